/*
 * Models a multiple-choice question. The constructor turns each entry of the answer-key object
 * into an alternative, using the entry's key parsed as an Int as its chave. recordAnswers then
 * adds the alternatives that the response marks true to alternativasRespondidas, and toAnswerMap
 * rebuilds a map from every alternative's chave to whether it was answered. Both lists can be read
 * but not reassigned from outside.
 */
package br.gov.sp.educacao.saladofuturo.data.model.questao

import br.gov.sp.educacao.saladofuturo.data.model.IQuestao
import com.google.gson.Gson

class MultiplaEscolha(gabarito: Any?) : IQuestao {

    var alternativas: List<AlternativasUnicaMultipla>? = null
        private set

    var alternativasRespondidas: MutableList<AlternativasUnicaMultipla>? = null
        private set

    init {
        val newGson = Gson().toJson(gabarito)
        // Every key must be a numeric string, because each one is parsed with toInt and a
        // non-numeric key throws.
        val jsonObj = Gson().fromJson<Map<String, Any>>(newGson, Map::class.java)

        val alternativasPreenchidas = jsonObj.entries.map { jsonFormatMultiplaEscolha ->
            val jsonContent = Gson().toJson(jsonFormatMultiplaEscolha.value)
            Gson()
                .fromJson<AlternativasUnicaMultipla.JsonFormat>(
                    jsonContent,
                    AlternativasUnicaMultipla.JsonFormat::class.java
                )
                .toAlternativaUnicaMultipla((jsonFormatMultiplaEscolha.key as String).toInt())
        }

        alternativas = alternativasPreenchidas

        alternativasRespondidas = mutableListOf()
    }

    fun hasAnswers(): Boolean {
        return alternativasRespondidas?.isNotEmpty() ?: false
    }

    fun recordAnswers(answersRaw: Any?) {
        // Keys are matched to alternatives by chave, and each value must be a Boolean or the cast
        // throws. For example, {"1": true, "2": false} adds only the alternative with chave 1.
        // Results are appended without clearing, so repeated calls accumulate.
        val alternativasRespondidasTemp = answersRaw
            ?.let { it as? Map<*, *> }
            ?.entries
            ?.mapNotNull { (indexTemp, respondida) ->
                val index = (indexTemp as String).toInt()
                val wasAnswered = respondida as Boolean

                alternativas
                    ?.let { alternativasTemp ->
                        alternativasTemp.filter {
                            it.chave == index && wasAnswered
                        }
                    }
            }
            ?.flatten()

        alternativasRespondidasTemp?.let {
            alternativasRespondidas?.addAll(it)
        }
    }

    fun toAnswerMap(): Any {

        val alternativasPreenchidas = mutableMapOf<Any, Boolean>()
        // Covers every alternative, not only the answered ones: with chaves 0, 1 and 2 and only 1
        // answered, the result is {0=false, 1=true, 2=false}. Membership is decided by the
        // alternative's equals.
        alternativas?.forEach { currentAlternativa ->
            val wasAnswered = alternativasRespondidas
                ?.let { alternativasRespondidasTemp ->
                    if (alternativasRespondidasTemp.isNotEmpty()) {
                        alternativasRespondidasTemp.contains(currentAlternativa)
                    } else {
                        false
                    }
                } ?: false

            alternativasPreenchidas[currentAlternativa.chave] = wasAnswered
        }

        return alternativasPreenchidas

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiplaEscolha) return false

        if (alternativas != other.alternativas) return false
        if (alternativasRespondidas != other.alternativasRespondidas) return false

        return true
    }

    override fun hashCode(): Int {
        return (alternativas?.hashCode() ?: 0) * 31 + (alternativasRespondidas?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "MultiplaEscolha(alternativas=$alternativas, alternativasRespondidas=$alternativasRespondidas)"
    }
}
