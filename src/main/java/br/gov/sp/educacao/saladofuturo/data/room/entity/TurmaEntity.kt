package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import br.gov.sp.educacao.saladofuturo.data.model.Turma

/**
 * The column default of NULL lets the schema fill categoria and grupos when a row omits them.
 */
@Entity(
	tableName = "turma",
	foreignKeys = [ForeignKey(entity = UsuarioEntity::class, parentColumns = ["codigo"], childColumns = ["codigoUsuario"], onDelete = ForeignKey.CASCADE)]
)
data class TurmaEntity(
	@PrimaryKey @JvmField val codigo: String,
	@JvmField val nome: String,
	@ColumnInfo(defaultValue = "NULL")
	@JvmField val categoria: Long?,
	@ColumnInfo(defaultValue = "NULL")
	@JvmField val grupos: Set<Long>?,
	@JvmField val codigoUsuario:  Int,
	@JvmField val metaDados: String?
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
