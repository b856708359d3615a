/*
 * Holds a free-text answer along with minimum and maximum lengths read from the raw question. The
 * constructor pulls the two limits out through a Gson round trip. The answer is set directly or
 * from a map, and its validity is checked against the trimmed length. getRespostaMap turns the
 * answer back into a map.
 */
package br.gov.sp.educacao.saladofuturo.data.model.questao

import br.gov.sp.educacao.saladofuturo.data.model.IQuestao

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class Discursiva(
    questaoRaw: Any?
) : IQuestao {
    data class JsonFormat(
        @SerializedName("max_text_count")
        var maxTextCount: Int? = null,

        @SerializedName("min_text_count")
        var minTextCount: Int? = null
    )

    var maxTextCount: Int? = null
        private set
    var minTextCount: Int? = null
        private set
    var resposta: String? = null

    init {
        val questaoJson = Gson().toJson(questaoRaw)
        // A null raw question yields a null format, which leaves both limits null so any length
        // passes.
        val format = Gson().fromJson(questaoJson, JsonFormat::class.java) as JsonFormat?
        maxTextCount = format?.maxTextCount
        minTextCount = format?.minTextCount
    }

    val hasResposta: Boolean
        get() = !resposta.isNullOrBlank()

    val isRespostaValida: Boolean
        get() = !resposta.isNullOrBlank() && isWithinTextLimits

    /**
     * Counts the trimmed text, so surrounding spaces never help reach the minimum: with limits
     * 5..10, "  abc  " counts 3 and is not valid.
     */
    val textCount: Int
        get() = resposta?.trim()?.length ?: 0

    // Usa o valor da primeira entrada do mapa como resposta
    fun setRespostaFromMap(respostasRaw: Any?) {
        // Input that is not a map is ignored silently. An empty map throws, and a value that is
        // not a String makes the cast throw.
        val respostas = respostasRaw as? Map<*, *> ?: return
        val primeira = respostas.entries.firstOrNull()
            ?: throw NoSuchElementException("No element of the map was transformed to a non-null value.")
        resposta = primeira.value as String
    }

    // Sem os dois limites definidos, qualquer tamanho é aceito
    val isWithinTextLimits: Boolean
        get() = minTextCount == null || maxTextCount == null ||
            (textCount in (minTextCount ?: 0)..(maxTextCount ?: 0))

    /**
     * Returns null when there is no answer, otherwise the trimmed text under key 0.
     */
    fun getRespostaMap(): Any? =
        resposta?.let {
            mutableMapOf<Int, String>().also { respostas -> respostas[0] = it.trim() }
        }

    /**
     * Only the answer is compared; the length limits affect neither equality nor hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Discursiva) return false

        if (resposta != other.resposta) return false

        return true
    }

    override fun hashCode(): Int {
        return resposta?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Discursiva(resposta=$resposta)"
    }
}
