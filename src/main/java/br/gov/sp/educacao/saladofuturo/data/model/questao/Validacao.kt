/*
 * An immutable value holding a field, two positions, a message, a group and optional replacements.
 */
package br.gov.sp.educacao.saladofuturo.data.model.questao

data class Validacao(
    val campo: CampoValidacao,
    val posicaoInicial: Int,
    val posicaoFinal: Int,
    val mensagem: String,
    val grupoValidacao: GrupoValidacao,
    val substituicoes: List<String>?,
)
