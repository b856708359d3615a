/*
 * Stores each turma's plataformas in Room and maps a row back to the Plataforma model. Rows depend
 * on TurmaEntity through codigoTurma, and TurmaComPlataformas gathers them per turma.
 */
package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import br.gov.sp.educacao.saladofuturo.data.model.Plataforma

/**
 * Keyed by urlPlataforma, nome, urlIcone and codigoTurma; deleting the turma deletes its rows.
 */
@Entity(
        tableName = "plataforma",
        primaryKeys = ["urlPlataforma", "nome", "urlIcone", "codigoTurma"],
        foreignKeys = [ForeignKey(entity = TurmaEntity::class, parentColumns = ["codigo"], childColumns = ["codigoTurma"], onDelete = ForeignKey.CASCADE)]
)
/**
 * tipo, urlIconeDark and placeholder are outside the key, so rows that differ only in them share
 * one key.
 */
data class PlataformaEntity(
        @JvmField val urlPlataforma: String,
        @JvmField val nome: String,
        @JvmField val tipo: String,
        @JvmField val urlIcone: String,
        @JvmField val urlIconeDark: String?,
        @JvmField val placeholder: List<String>?,
        @JvmField val codigoTurma: String
) {
    /**
     * Copies each of the seven fields one to one, with no defaults or conversion.
     */
    fun toPlataforma(): Plataforma =
            Plataforma(
                    nome = nome,
                    tipo = tipo,
                    urlPlataforma = urlPlataforma,
                    urlIcone = urlIcone,
                    urlIconeDark = urlIconeDark,
                    placeholder = placeholder,
                    codigoTurma = codigoTurma
            )
}
