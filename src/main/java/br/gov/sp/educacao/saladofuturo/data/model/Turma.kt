/*
 * Represents a class group whose school metadata stays a raw JSON string, parsed only when
 * nomeEscola is read, and converts it into a Room entity tied to a user code.
 */
package br.gov.sp.educacao.saladofuturo.data.model

import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaEntity
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class Turma(
    val codigo: String,
    val nome: String,
    val grupos: Set<Long>?,
    private val metaDados: String?
) {
    data class MetaDadosTurma(
        @SerializedName("cd_escola") var cdEscola: Int? = null,
        @SerializedName("nome_escola") var nomeEscola: String? = null,
        @SerializedName("cd_diretoria") var cdDiretoria: Int? = null,
        @SerializedName("nome_diretoria") var nomeDiretoria: String? = null
    )

    /**
     * Parses metaDados on every read. A null string, a missing field or malformed JSON all give
     * null instead of throwing.
     */
    val nomeEscola: String? get() {
        return try {
            metaDados?.let {
                Gson().fromJson(it, MetaDadosTurma::class.java)?.nomeEscola
            }
        } catch (e: Exception) { null }
    }

    /**
     * The third entity argument is always passed as null, and metaDados is stored unparsed.
     */
    fun toEntity(codigoUsuario: Int): TurmaEntity {
        return TurmaEntity(
            codigo,
            nome,
            null,
            grupos,
            codigoUsuario,
            metaDados
        )
    }
}
