package br.gov.sp.educacao.saladofuturo.data.model.questao

import br.gov.sp.educacao.saladofuturo.data.model.IQuestao
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.Locale
import java.util.regex.Pattern

/**
 * Fill the gaps with letters question model - it is initialized with an 'Any?' type, so it is
 * possible to map it to the correct question item and its content.
 */
class PreencherLetras(questao: Any?) : IQuestao {
    /**
     * Nested class for JSON backend format control.
     */
    data class JsonFormat(
        @SerializedName("letters") val quantidadeLetras: Int?,
        @SerializedName("answer") private val letrasGabarito: String?
    ) {
        /**
         * Locale.ROOT keeps the uppercase result independent of the device locale.
         */
        fun getLetrasGabarito() = letrasGabarito?.uppercase(Locale.ROOT)?.run {
            when (length) {
                0 -> emptyList()
                1 -> listOf(get(0))
                else -> toList()
            }
        }
    }

    /**
     * Fill the gaps with letters question implementation
     */
    var quantidadeLetras: Int?
        private set
    var letrasRespondidas: MutableList<Char>?
    val letrasGabarito: List<Char>?

    init {
        val jsonString = Gson().toJson(questao)

        JsonFormat::class.java.also {
            Gson().fromJson(jsonString, it).also { json ->
                quantidadeLetras = json.quantidadeLetras
                letrasGabarito = json.getLetrasGabarito()

                // When the letter count is missing or zero, it is derived from the answer: "casa"
                // gives 4.
                if (letrasGabarito != null && quantidadeLetras in arrayOf(null, 0)) {
                    quantidadeLetras = letrasGabarito?.size
                }
            }

            letrasRespondidas = null
        }
    }

    /**
     * Char.MIN_VALUE placeholders fail isValidLetter, so empty slots never count.
     */
    fun hasValidLetters() = (letrasRespondidas?.filter { isValidLetter(it) }?.size ?: 0) != 0

    fun matchesLetterCount() = letrasRespondidas?.filter { isValidLetter(it) }?.size == quantidadeLetras

    fun setLetrasRespondidas(value: Any?) {
        // Build one slot per expected letter, each holding the uppercase letter received at that
        // position, or Char.MIN_VALUE where none was given.
        val letrasCount = quantidadeLetras ?: 0
        val valorLetras = value as? String

        // One slot per expected letter. With a count of 4 and the value "ab", this gives A, B,
        // MIN_VALUE, MIN_VALUE. Characters beyond the count are dropped.
        letrasRespondidas = MutableList(letrasCount) { index ->
            when (valorLetras) {
                null -> null
                else -> try {
                  // An index past the end of the string throws. That slot then becomes
                  // Char.MIN_VALUE.
                  valorLetras[index].uppercaseChar()
                } catch (e: Exception) {
                    null
                }
            } ?: Char.MIN_VALUE
        }
    }

    fun getAnswerText() = letrasRespondidas?.run {
        // Placeholders and invalid characters are dropped, so the text can be shorter than the
        // count.
        filter { isValidLetter(it) }.joinToString("").uppercase(Locale.ROOT)
    }

    companion object {
        /**
         * Accepts one ASCII letter in either case, a hyphen, a space or one of the listed accented
         * letters.
         */
        fun isValidLetter(letter: Char) = Pattern
            .compile("(?iu)([a-z- áàâãéèêíïóôõöúçñ])")
            .matcher(letter.toString()).find()
    }
}
