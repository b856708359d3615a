package br.gov.sp.educacao.saladofuturo.data.room.entity

/**
 * Nick de notificação de um dependente.
 *
 * @param codigoAluno Identificador do dependente.
 * @param nick Nick de notificação.
 * @param responsavelId Id do responsável.
 */
data class DependentNick(
    val codigoAluno: Int,
    val nick: String,
    val responsavelId: Long?
)
