package br.gov.sp.educacao.saladofuturo.data.room.entity

import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Usuario

/**
 * Stored form of a user. tipo is kept as plain text and becomes a TipoUsuario only in toUsuario.
 */
data class UsuarioEntity(
    val codigo: Int,
    val nome: String,
    val apelido: String,
    val idSessao: String,
    val chaveSessao: String,
    val tokenSessao: String,
    val whiteListDominios: List<String>?,
    val ra: String?,
    val digito: String?,
    val uf: String?,
    val senha: String?,
    val foto: String?,
    val ultimaAtualizacaoFoto: Long,
    val email: String?,
    val tipo: String?,
    val loginSed: String?,
    val codigoSed: Long?,
    val tokenSessaoSed: String?,
    val cpf: Long?
) {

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
