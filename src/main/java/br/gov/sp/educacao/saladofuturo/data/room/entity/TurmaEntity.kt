package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import br.gov.sp.educacao.saladofuturo.data.model.Turma

/**
 * The column default of NULL lets the schema fill metaDados when a row omits it.
 */
@Entity( tableName = "turma" )
data class TurmaEntity(
	@PrimaryKey val codigo: String,
	val nome: String,
	val categoria: Long?,
	val grupos: Set<Long>?,
	val codigoUsuario:  Int,
	@ColumnInfo(defaultValue = "NULL")
	val metaDados: String?
) {

	/**
	 * grupos is null only when both the stored set and categoria are null; an empty stored set is
	 * kept, not derived.
	 */
	fun toTurma(): Turma =
		Turma(
			codigo = codigo,
			nome = nome,
			// Sem grupos salvos, deriva os grupos da categoria
			grupos = grupos
				?: categoria?.gruposPorCategoria(),
			metaDados = metaDados,
		)
}

/** A turma saved before grupos existed has its one categoria as its only grupo. */
private fun Long.gruposPorCategoria(): Set<Long> = setOf(this)
