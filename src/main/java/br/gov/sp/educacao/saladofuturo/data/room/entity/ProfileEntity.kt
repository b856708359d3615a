package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Inserting with id 0 makes Room assign the key; idUser is not unique.
 */
@Entity( tableName = "profile" )
data class ProfileEntity(
	val idUser: Long,
	@PrimaryKey(autoGenerate = true) val profileId: Int,
	val perfil: String,
	val cdComportamento: Int,
	val comportamento: String,
)
