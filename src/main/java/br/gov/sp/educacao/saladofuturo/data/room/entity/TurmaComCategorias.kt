/*
 * Room relation result pairing a turma with its categorias through the turma_categoria junction.
 */
package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Room matches turma.codigo to the junction's codigo, then the junction's id to
 * CategoriaEntity.id, collecting every match.
 */
data class TurmaComCategorias(
    @Embedded val turma: TurmaEntity,

    @Relation(
        parentColumn = "codigo",
        entity = CategoriaEntity::class,
        entityColumn = "id",
        associateBy = Junction(
            value = TurmaCategoriaEntity::class,
            parentColumn = "codigo",
            entityColumn = "id",
        )
    )
    val categorias: List<CategoriaEntity>?
)
