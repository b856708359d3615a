package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key blocks duplicate pairs; codigo gets its own index because the key starts with
 * id.
 */
@Entity(
    tableName = "turma_categoria",
    primaryKeys = ["id", "codigo"],
    indices = [Index("codigo")]
)
data class TurmaCategoriaEntity(
    val codigo: String,
    val id: Long,
)
