package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Same columns as CategoriaEntity, but stored in its own componente table.
 */
@Entity(tableName = "componente")
data class ComponenteEntity(
    @PrimaryKey val id: Long,
    val idPai: Long?,
    val idExterno: Long?,
    val nome: String,
    val exibirNoFiltro: Boolean,
    val exibirNaLista: Boolean
)
