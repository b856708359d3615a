package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import br.gov.sp.educacao.saladofuturo.data.model.Plataforma

/**
 * Keyed by urlPlataforma alone, so one URL can be stored for only one codigoTurma.
 */
@Entity(tableName = "plataforma")
data class PlataformaEntity(
        @PrimaryKey val urlPlataforma: String,
        val nome: String,
        val tipo: String,
        val urlIcone: String,
        val urlIconeDark: String?,
        val placeholder: List<String>?,
        val codigoTurma: String
) {
    /**
     * Copies every column into the domain model; urlIconeDark and placeholder stay null when
     * absent.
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
