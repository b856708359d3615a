package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Entity

/**
 * Entidade Room de nicks de notificação dos dependentes.
 */
@Entity(
    tableName = "dependente_nick",
    primaryKeys = ["codigoAluno"]
)
/**
 * Keyed by codigoAluno alone, so each dependent keeps at most one nick row.
 */
data class DependentNickEntity(
    val codigoAluno: Int,
    val nick: String,
    val responsavelId: Long?
)
