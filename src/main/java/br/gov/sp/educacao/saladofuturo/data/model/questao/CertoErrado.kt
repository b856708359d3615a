/*
 * Reads the alternatives of a right/wrong question from a loosely typed raw value and tracks which
 * ones have been answered. The constructor serializes the raw value with Gson into a map keyed by
 * numeric strings and builds one alternative per entry. addRespostas then merges answers into the
 * answered map, and getRespostasOrdenadas returns them ordered by key.
 */
package br.gov.sp.educacao.saladofuturo.data.model.questao

import br.gov.sp.educacao.saladofuturo.data.model.IQuestao

import com.google.gson.Gson

import java.util.TreeMap

class CertoErrado(
    questaoRaw: Any?
) : IQuestao {
    var alternativas: List<AlternativasCertoErrado>? = null
        private set

    var alternativasRespondidas: MutableMap<Int, Boolean>? = null
        private set

    init {
        val alternativaJson = Gson().toJson(questaoRaw)
        // A null raw question becomes the JSON "null", so this cast fails. Gson yields string
        // keys, which is why each key is parsed below.
        val alternativasMap = Gson().fromJson(alternativaJson, Map::class.java) as Map<*, *>
        val listaAlternativas = mutableListOf<AlternativasCertoErrado>()

        // Cada chave do mapa é a posição da alternativa
        alternativasMap.entries.forEach {
            val alternativasItemRaw = Gson().toJson(it.value)
            // A key that is not a decimal integer makes parseInt throw and aborts construction.
            listaAlternativas.add(
                (Gson().fromJson(alternativasItemRaw, AlternativasCertoErrado.JsonFormat::class.java) as AlternativasCertoErrado.JsonFormat)
                    .toModel(chave = Integer.parseInt(it.key as String))
            )
        }

        alternativas = listaAlternativas
        alternativasRespondidas = mutableMapOf()
    }

    val hasAlternativasRespondidas: Boolean
        get() = alternativasRespondidas?.isEmpty() == false

    /**
     * Compares counts only: three alternatives and three answered keys give true whatever those
     * keys are.
     */
    val isTodasRespondidas: Boolean
        get() = alternativas?.size == alternativasRespondidas?.size

    /**
     * Input that is not a map is ignored. Keys must be numeric strings and values Boolean, or the
     * casts throw. A repeated key overwrites the earlier answer.
     */
    fun addRespostas(respostasRaw: Any?) {
        val newAlternativasRespondidas = mutableMapOf<Int, Boolean>()
        (respostasRaw as? Map<*, *>)?.forEach {
            newAlternativasRespondidas[Integer.parseInt(it.key as String)] = it.value as Boolean
        }
        alternativasRespondidas?.putAll(newAlternativasRespondidas)
    }

    /**
     * TreeMap sorts by key and the insertion-ordered copy keeps that order, so {2=true, 0=false}
     * comes back as {0=false, 2=true}.
     */
    fun getRespostasOrdenadas(): Any =
        mutableMapOf<Int, Boolean>().also {
            alternativasRespondidas?.let { respondidas -> it.putAll(TreeMap(respondidas)) }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CertoErrado) return false

        if (alternativas != other.alternativas) return false
        if (alternativasRespondidas != other.alternativasRespondidas) return false

        return true
    }

    override fun hashCode(): Int {
        var result = alternativas?.hashCode() ?: 0
        result = 31 * result + (alternativasRespondidas?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CertoErrado(alternativas=$alternativas, alternativasRespondidas=$alternativasRespondidas)"
    }
}
