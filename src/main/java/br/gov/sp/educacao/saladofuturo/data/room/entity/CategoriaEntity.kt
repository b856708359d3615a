/*
 * Room entity for table categoria, one row per id.
 */
package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * TurmaComCategorias loads these rows through turma_categoria, matching their id column.
 */
@Entity(tableName = "categoria")
data class CategoriaEntity(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val idPai: Long?,
    @JvmField val idExterno: Long?,
    @JvmField val nome: String,
    @JvmField val exibirNoFiltro: Boolean,
    @JvmField val exibirNaLista: Boolean
)
