/*
 * Turns a loosely typed question payload into a fill-in-the-gaps model by serializing it with Gson
 * and parsing the JSON back as JsonFormatPreencherLacunas. The init block resolves the type, with
 * SELECAO as the fallback, converts each phrase fragment into a TrechoSentenca, and takes the
 * non-blank selector values as the answer key. Answers arrive later through setPalavrasRespondidas
 * as an index-keyed map. isAllAnswered and hasNonBlankAnswers compare that map with the number of
 * SELETOR fragments.
 */
package br.gov.sp.educacao.saladofuturo.data.model.questao

import br.gov.sp.educacao.saladofuturo.data.model.IQuestao
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Fill the gaps question model - it is initialized with an 'Any?' type, so it is possible to map
 * it to the correct question item and its content.
 */
class PreencherLacunas(questao: Any?) : IQuestao {
    /**
     * Nested classes for JSON backend format control.
     */
    data class JsonFormatPreencherLacunas(
        @SerializedName("type") val tipo: String?,
        @SerializedName("phrase") val sentenca: List<JsonFormatTrechoSentenca>,
        @SerializedName("items") val palavras: List<String>?,
        @SerializedName("incorrect") val palavrasIncorretas: List<String>?
    ) {
        /**
         * Collects the value of each SELETOR fragment in phrase order and skips blank values, so
         * the fragments text "I", select "am", select " " yield ["am"].
         */
        fun getSelectorValues(): ArrayList<String> {
            val selectors = ArrayList<String>()
            sentenca.forEach {
                if (TipoTrechoSentenca.of(it.tipo) == TipoTrechoSentenca.SELETOR && !it.valor.isBlank()) {
                    selectors.add(it.valor)
                }
            }
            return selectors
        }
    }

    data class JsonFormatTrechoSentenca(
        @SerializedName("type") val tipo: String,
        @SerializedName("value") val valor: String
    ) {
        /**
         * The type goes through TipoTrechoSentenca.of, which returns null for an unrecognized
         * type, so the resulting fragment's tipo may be null.
         */
        fun toTrechoSentenca() = TrechoSentenca(TipoTrechoSentenca.of(tipo), valor)
    }

    enum class TipoPreencherLacunas(val nome: String) {
        ARRASTAR_SOLTAR("drag"), SELECAO("select");

        companion object
    }

    enum class TipoTrechoSentenca(val nome: String) {
        TEXTO("text"), SELETOR("select");

        companion object {
            /**
             * Matching checks whether the enum's nome contains the given text rather than testing
             * equality, so "sel" resolves to SELETOR. The first match in declaration order wins,
             * and null is returned when nothing matches.
             */
            fun of(tipo: String) = values().firstOrNull { it.nome.contains(tipo) }
        }
    }

    data class TrechoSentenca(val tipo: TipoTrechoSentenca?, val texto: String?)

    /**
     * Fill the gaps question implementation
     */
    val tipo: TipoPreencherLacunas?
    val palavras: List<String>?
    val sentenca: List<TrechoSentenca>?
    var palavrasRespondidas: MutableMap<Int, String?>? = null
    /**
     * Selector values are in phrase order, so entry i is the expected word for the i-th selector.
     */
    val palavrasGabarito: List<String>?
    private var palavrasIncorretas: List<String>? = null
    var palavrasParaExibirSelecao: ArrayList<String>? = null

    init {
        // The round trip lets any object Gson can serialize, such as a map, be read back with the
        // SerializedName keys.
        val jsonString = Gson().toJson(questao)
        JsonFormatPreencherLacunas::class.java.also {
            Gson().fromJson(jsonString, it).also { json ->
                tipo = TipoPreencherLacunas.values().firstOrNull {
                    // This uses the same containment match, so "drag" gives ARRASTAR_SOLTAR. A
                    // null type makes every check false, which falls back to SELECAO.
                    it.nome.contains(json.tipo ?: return@firstOrNull false)
                } ?: TipoPreencherLacunas.SELECAO

                palavras = json.palavras
                sentenca = json.sentenca.map { it.toTrechoSentenca() }
                palavrasGabarito = json.getSelectorValues()
                palavrasIncorretas = json.palavrasIncorretas
            }
        }
    }

    fun isAllAnswered(): Boolean {
        val selectors = sentenca?.filter { it.tipo == TipoTrechoSentenca.SELETOR }?.size ?: 0
        // Only the map size is compared, so a list with one entry per selector counts as fully
        // answered even when some entries are null.
        return palavrasRespondidas?.size == selectors
    }

    fun hasNonBlankAnswers(): Boolean {
        val selectors = sentenca?.filter { it.tipo == TipoTrechoSentenca.SELETOR }?.size ?: 0
        // Null values still count as responded here, since filterValues drops only entries equal
        // to "".
        val respondedSelectors = palavrasRespondidas?.filterValues { it != "" }?.size ?: 0
        return respondedSelectors == selectors
    }

    /**
     * Replaces the whole map, keyed by list position. Non-String items are stored as null, so
     * ["am", 3] gives {0: "am", 1: null}, and a non-list value gives an empty map.
     */
    fun setPalavrasRespondidas(value: Any?) {
        palavrasRespondidas = mutableMapOf<Int, String?>().also { hashMap ->
            (value as? List<*>)?.forEachIndexed { index, item ->
                hashMap[index] = item as? String
            }
        }
    }

    /**
     * Returns every answered value ordered by index, not just one: {1: "b", 0: "a"} gives ["a",
     * "b"].
     */
    fun getFirstAnsweredWord() = palavrasRespondidas?.toSortedMap()?.values?.toList()

    /**
     * Compares all seven properties, the same set that hashCode combines, so the result changes
     * once answers are set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreencherLacunas) return false
        if (tipo != other.tipo) return false
        if (palavras != other.palavras) return false
        if (sentenca != other.sentenca) return false
        if (palavrasRespondidas != other.palavrasRespondidas) return false
        if (palavrasGabarito != other.palavrasGabarito) return false
        if (palavrasIncorretas != other.palavrasIncorretas) return false
        if (palavrasParaExibirSelecao != other.palavrasParaExibirSelecao) return false
        return true
    }

    override fun hashCode(): Int {
        var result = tipo?.hashCode() ?: 0
        result = 31 * result + (palavras?.hashCode() ?: 0)
        result = 31 * result + (sentenca?.hashCode() ?: 0)
        result = 31 * result + (palavrasRespondidas?.hashCode() ?: 0)
        result = 31 * result + (palavrasGabarito?.hashCode() ?: 0)
        result = 31 * result + (palavrasIncorretas?.hashCode() ?: 0)
        result = 31 * result + (palavrasParaExibirSelecao?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PreencherLacunas(tipo=$tipo, palavras=$palavras, sentenca=$sentenca" +
            ", palavrasRespondidas=$palavrasRespondidas, palavrasGabarito=$palavrasGabarito" +
            ", palavrasIncorretas=$palavrasIncorretas, palavrasParaExibirSelecao=" +
            "$palavrasParaExibirSelecao)"
}
