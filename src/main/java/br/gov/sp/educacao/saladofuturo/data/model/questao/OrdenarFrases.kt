/*
 * Models a sentence-ordering question read from an answer-key object. "incorrects" supplies the
 * sentences shown, "sentences" the expected order and "answer" any saved response. Two Gson shapes
 * are tried: first one where "sentences" holds objects with id and value, then, if that throws,
 * one where it holds plain strings. Both shapes reduce every entry to its text.
 * setFrasesRespondidas later replaces the saved response, and copyRespondidas hands out a snapshot
 * of it.
 */
package br.gov.sp.educacao.saladofuturo.data.model.questao

import br.gov.sp.educacao.saladofuturo.data.model.IQuestao
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class OrdenarFrases(gabarito: Any?) : IQuestao {

    var frases: List<String>? = null
        private set

    var frasesRespondidas: List<String>? = null
        private set

    var frasesGabarito: List<String>? = null
        private set

    init {
        val newGson = Gson().toJson(gabarito)

        // The first parse throws when "sentences" holds plain strings, because Gson cannot read a
        // string as JsonFormatFraseComId. It also throws when "incorrects" is missing, because
        // getIncorrectTexts reads the lateinit list.
        try {
            val jsonObj1 = Gson().fromJson<JsonFormat>(newGson, JsonFormat::class.java)

            frases = jsonObj1.getIncorrectTexts()
            frasesGabarito = jsonObj1.getSentenceTexts()
            frasesRespondidas = jsonObj1.frasesRespondidas
        } catch (e: Exception) {
            // "sentences" sem id: lista de textos simples
            val jsonObj2 =
                Gson().fromJson<JsonFormatSemIdSentence>(newGson, JsonFormatSemIdSentence::class.java)
            // The fallback is not guarded. "incorrects" must be present here too, since the frases
            // getter reads the lateinit frasesComId, so a key missing from both shapes escapes the
            // constructor.
            frases = jsonObj2.frases
            frasesGabarito = jsonObj2.frasesGabarito
            frasesRespondidas = jsonObj2.frasesRespondidas
        }

    }

    fun hasAnswers(): Boolean {
        return frasesRespondidas?.isNotEmpty() ?: false
    }

    /**
     * Replaces the response rather than merging into it. An argument that is not a List gives an
     * empty list, and any non-String element throws on the cast.
     */
    fun setFrasesRespondidas(respostas: Any?) {
        val resultado = mutableListOf<String>()
        (respostas as? List<*>)?.forEach { respondida ->
            resultado.add(respondida as String)
        }
        frasesRespondidas = resultado
    }

    /**
     * Returns a new list with the same texts, or null when frasesRespondidas is null.
     */
    fun copyRespondidas() = frasesRespondidas?.toList()

    class JsonFormat {
        @SerializedName("incorrects")
        private lateinit var frases: List<JsonFormatFraseComId>

        @SerializedName("sentences")
        private var frasesGabarito: List<JsonFormatFraseComId>? = null

        @SerializedName("answer")
        var frasesRespondidas: List<String>? = null

        // A missing "sentences" gives an empty list rather than null, so frasesGabarito is never
        // null when the first parse succeeds.
        fun getSentenceTexts(): List<String> {
            return frasesGabarito?.let { gabarito ->
                val resultado = mutableListOf<String>()
                gabarito.forEach { frase ->
                    resultado.add(frase.frase)
                }
                resultado
            } ?: emptyList()
        }

        fun getIncorrectTexts(): List<String> {
            val resultado = mutableListOf<String>()
            frases.forEach { frase ->
                resultado.add(frase.frase)
            }
            return resultado
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JsonFormat) return false

            if (frases != other.frases) return false
            if (frasesGabarito != other.frasesGabarito) return false
            if (frasesRespondidas != other.frasesRespondidas) return false

            return true
        }

        override fun hashCode(): Int {
            var result = frases.hashCode()
            result = 31 * result + (frasesGabarito?.hashCode() ?: 0)
            result = 31 * result + (frasesRespondidas?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "JsonFormat(frases=$frases, frasesGabarito=$frasesGabarito, frasesRespondidas=$frasesRespondidas)"
        }
    }

    /**
     * The id is used only by equals, hashCode and toString. The text under "value" is what both
     * formats keep.
     */
    class JsonFormatFraseComId {
        @SerializedName("id")
        private lateinit var id: String

        @SerializedName("value")
        lateinit var frase: String

        override fun toString(): String {
            return "JsonFormatFraseComId(id=$id, frase=$frase)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JsonFormatFraseComId) return false

            if (id != other.id) return false
            if (frase != other.frase) return false

            return true
        }

        override fun hashCode(): Int {
            return id.hashCode() * 31 + frase.hashCode()
        }
    }

    class JsonFormatSemIdSentence {
        @SerializedName("incorrects")
        private lateinit var frasesComId: List<JsonFormatFraseComId>

        @SerializedName("sentences")
        var frasesGabarito: List<String>? = null

        @SerializedName("answer")
        var frasesRespondidas: List<String>? = null

        /**
         * Computed on each access from the id-bearing incorrects, so both formats expose the same
         * plain texts.
         */
        val frases: List<String> get() {
            val resultado = mutableListOf<String>()
            frasesComId.forEach { frase ->
                resultado.add(frase.frase)
            }
            return resultado
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JsonFormatSemIdSentence) return false

            if (frasesComId != other.frasesComId) return false
            if (frasesGabarito != other.frasesGabarito) return false
            if (frasesRespondidas != other.frasesRespondidas) return false

            return true
        }

        override fun hashCode(): Int {
            var result = frasesComId.hashCode()
            result = 31 * result + (frasesGabarito?.hashCode() ?: 0)
            result = 31 * result + (frasesRespondidas?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "JsonFormatSemIdSentence(frases=$frasesComId, frasesGabarito=$frasesGabarito, frasesRespondidas=$frasesRespondidas)"
        }
    }

}
