/*
 * Holds one signed-in user as a row of the Room table usuario, keyed by codigo. toUsuario turns
 * the row into the Usuario model by copying every column across and resolving the stored tipo text
 * into a TipoUsuario.
 */
package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Usuario

/**
 * Column names and nullability here must match the usuario CREATE statement and validateSchema in
 * RoomModule_Impl, or Room refuses to open the database.
 */
@Entity(tableName = "usuario")
data class UsuarioEntity(
    @PrimaryKey @JvmField val codigo: Int,
    @JvmField val nome: String,
    @JvmField val apelido: String,
    @JvmField val idSessao: String,
    @JvmField val chaveSessao: String,
    @JvmField val tokenSessao: String,
    @JvmField val whiteListDominios: List<String>?,
    @JvmField val ra: String?,
    @JvmField val digito: String?,
    @JvmField val uf: String?,
    @JvmField val senha: String?,
    @JvmField val foto: String?,
    @JvmField val ultimaAtualizacaoFoto: Long,
    @JvmField val email: String?,
    @JvmField val tipo: String?,
    @JvmField val loginSed: String?,
    @JvmField val codigoSed: Long?,
    @JvmField val tokenSessaoSed: String?,
    @JvmField val cpf: Long?
) {

    /**
     * tipo is compared case-insensitively with each TipoUsuario value, and a null or unmatched
     * tipo becomes ALUNO.
     */
    fun toUsuario() = Usuario(
        codigo = codigo,
        nome = nome,
        apelido = apelido,
        email = email,
        idSessao = idSessao,
        chaveSessao = chaveSessao,
        tokenSessao = tokenSessao,
        whiteListDominios = whiteListDominios,
        ra = ra,
        digito = digito,
        uf = uf,
        senha = senha,
        foto = foto,
        ultimaAtualizacaoFoto = ultimaAtualizacaoFoto,
        tipo = TipoUsuario.values().firstOrNull { it.value.equals(tipo, ignoreCase = true) } ?: TipoUsuario.ALUNO,
        loginSed = loginSed,
        codigoSed = codigoSed,
        tokenSessaoSed = tokenSessaoSed,
        cpf = cpf
    )
}
