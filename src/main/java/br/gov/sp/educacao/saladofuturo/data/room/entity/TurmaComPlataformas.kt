/*
 * Room relation result bundling a turma with the plataforma rows whose codigoTurma equals its
 * codigo.
 */
package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Embedded
import androidx.room.Relation

data class TurmaComPlataformas(
        @Embedded val turmaEntity: TurmaEntity,
        @Relation(parentColumn = "codigo", entityColumn = "codigoTurma")
        val listaPlataformaEntity: List<PlataformaEntity>?
)
