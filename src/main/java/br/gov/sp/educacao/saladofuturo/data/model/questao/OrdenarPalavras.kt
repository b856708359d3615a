/*
 * Models a word-ordering question. The constructor takes the words shown from "words" and the
 * expected ids from "ids" of the answer-key object, and setPalavrasRespondidas stores the
 * response. copyRespondidas hands out a copy of that response. Equality covers all three lists,
 * the response included.
 */
package br.gov.sp.educacao.saladofuturo.data.model.questao

import br.gov.sp.educacao.saladofuturo.data.model.IQuestao
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class OrdenarPalavras(gabarito: Any?) : IQuestao {

    var palavras: List<String>? = null
        private set
    /**
     * Starts as an empty list, so hasAnswers is false and copyRespondidas returns an empty list,
     * not null, before any response is set.
     */
    var palavrasRespondidas: MutableList<String>? = mutableListOf()
        private set

    var palavrasGabarito: List<String>? = null
        private set

    /**
     * "words" is required, since reading palavras throws when it is absent. "ids" goes into
     * palavrasGabarito. "answer" is not read, so palavrasRespondidas starts empty (the words
     * answered are added to it) and hasAnswers is false until one is.
     */
    init {
        val newGson = Gson().toJson(gabarito)
        // Round-tripping through JSON lets a map or any other Gson-serializable object be read as
        // JsonFormat.
        val jsonObj = Gson().fromJson<OrdenarPalavras.JsonFormat>(newGson, OrdenarPalavras.JsonFormat::class.java)
        palavras = jsonObj.palavras
        palavrasGabarito = jsonObj.palavrasGabarito
    }

    class JsonFormat {
        @SerializedName("words")
        lateinit var palavras: List<String>

        @SerializedName("ids")
        var palavrasGabarito: List<String>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JsonFormat) return false

            if (palavras != other.palavras) return false
            if (palavrasGabarito != other.palavrasGabarito) return false

            return true
        }

        override fun hashCode(): Int {
            return palavras.hashCode() * 31 + (palavrasGabarito?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "JsonFormat(palavras=$palavras, palavrasGabarito=$palavrasGabarito)"
        }
    }

    fun hasAnswers(): Boolean {
        return palavrasRespondidas?.isNotEmpty() ?: false
    }

    /**
     * Replaces the whole response on each call. A non-List argument leaves it empty, and a
     * non-String element throws on the cast. For example, storing ["b", "a"] twice leaves ["b",
     * "a"], not four words.
     */
    fun setPalavrasRespondidas(respostas: Any?) {
        val resultado = mutableListOf<String>()
        (respostas as? List<*>)?.forEach { respondida ->
            resultado += (respondida as String)
        }

        palavrasRespondidas = resultado
    }

    fun copyRespondidas() = palavrasRespondidas?.toList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrdenarPalavras) return false

        if (palavras != other.palavras) return false
        if (palavrasRespondidas != other.palavrasRespondidas) return false
        if (palavrasGabarito != other.palavrasGabarito) return false

        return true
    }

    override fun hashCode(): Int {
        var result = palavras?.hashCode() ?: 0
        result = 31 * result + (palavrasRespondidas?.hashCode() ?: 0)
        result = 31 * result + (palavrasGabarito?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrdenarPalavras(palavras=$palavras, palavrasRespondidas=$palavrasRespondidas, palavrasGabarito=$palavrasGabarito)"
    }

}
