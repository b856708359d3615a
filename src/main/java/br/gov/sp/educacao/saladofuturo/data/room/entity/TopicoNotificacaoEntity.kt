package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Nothing makes topico unique, so equal strings can repeat.
 */
@Entity( tableName = "topico_notificacao" )
data class TopicoNotificacaoEntity(
	@PrimaryKey(autoGenerate = true)
	@JvmField val id: Int,

	@JvmField val topico: String,
)
