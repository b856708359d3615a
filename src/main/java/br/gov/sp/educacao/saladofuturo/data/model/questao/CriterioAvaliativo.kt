/*
 * Holds one weighted assessment criterion, with an optional comment and score.
 */
package br.gov.sp.educacao.saladofuturo.data.model.questao

data class CriterioAvaliativo(
    val id: Int,
    val titulo: String?,
    val descricao: String?,
    var comentario: String? = null,
    val peso: Int,
    var pontos: Float? = null
)
