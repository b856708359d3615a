package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is supplied by the caller; Room never auto-generates it.
 */
@Entity(tableName = "categoria")
data class CategoriaEntity(
    @PrimaryKey val id: Long,
    val idPai: Long?,
    val idExterno: Long?,
    val nome: String,
    val exibirNoFiltro: Boolean,
    val exibirNaLista: Boolean
)
