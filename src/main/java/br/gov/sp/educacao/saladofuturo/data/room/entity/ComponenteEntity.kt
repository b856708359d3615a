/*
 * Room entity for table componente, one row per id, with the same columns as CategoriaEntity.
 */
package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * idPai and idExterno are nullable, so a row may have neither.
 */
@Entity(tableName = "componente")
data class ComponenteEntity(
    @PrimaryKey @JvmField val id: Long,
    @JvmField val idPai: Long?,
    @JvmField val idExterno: Long?,
    @JvmField val nome: String,
    @JvmField val exibirNoFiltro: Boolean,
    @JvmField val exibirNaLista: Boolean
)
