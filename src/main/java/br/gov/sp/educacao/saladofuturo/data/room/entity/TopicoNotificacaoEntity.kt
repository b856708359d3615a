package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity( tableName = "topic" )
data class TopicoNotificacaoEntity(
	@PrimaryKey
	val id: Int,

	val topico: String,
)
