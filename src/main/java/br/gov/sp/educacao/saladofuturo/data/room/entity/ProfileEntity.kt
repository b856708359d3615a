package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One row per user and profile code.
 */
@Entity( tableName = "profiles", primaryKeys = ["CD_USER", "CD_PERFIL"] )
data class ProfileEntity(
	@ColumnInfo(name = "CD_USER") @JvmField val idUser: Long,
	@ColumnInfo(name = "CD_PERFIL") @JvmField val profileId: Int,
	@ColumnInfo(name = "NM_PERFIL") @JvmField val perfil: String,
	@ColumnInfo(name = "NR_COMPORTAMENTO") @JvmField val cdComportamento: Int,
	@ColumnInfo(name = "COMPORTAMENTO") @JvmField val comportamento: String,
)
