package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Entity

/**
 * Links a turma (codigo) to a categoria (id); the composite key blocks duplicate pairs.
 */
@Entity(
    tableName = "turma_categoria",
    primaryKeys = ["codigo", "id"]
)
data class TurmaCategoriaEntity(
    @JvmField val codigo: String,
    @JvmField val id: Long,
)
