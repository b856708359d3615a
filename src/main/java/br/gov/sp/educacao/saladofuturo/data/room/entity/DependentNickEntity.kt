package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Entidade Room de nicks de notificação dos dependentes.
 */
@Entity(
    tableName = "dependent_nick",
    primaryKeys = ["codigoAluno"]
)
/**
 * Keyed by codigoAluno alone, so each dependent keeps at most one nick row.
 */
data class DependentNickEntity(
    @JvmField val codigoAluno: Int,
    @JvmField val nick: String,
    @ColumnInfo(name = "responsavel_id") @JvmField val responsavelId: Long?
)
