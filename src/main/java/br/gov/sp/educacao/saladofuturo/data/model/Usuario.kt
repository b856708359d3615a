/*
 * Holds a user's identity, session credentials and optional profile and SED data in memory, and
 * converts it with toEntity into the Room entity used for storage. Most profile fields are vars,
 * so they can be filled in after the session fields are set.
 */
package br.gov.sp.educacao.saladofuturo.data.model

import br.gov.sp.educacao.saladofuturo.data.room.entity.UsuarioEntity

/**
 * codigo defaults to 1, so a Usuario built without it maps to an entity with codigo 1.
 */
data class Usuario(
    val codigo: Int = 1,
    val nome: String?,
    val apelido: String,
    val email: String?,
    val idSessao: String,
    val chaveSessao: String,
    val tokenSessao: String,
    val whiteListDominios: List<String>?,
    var ra: String? = null,
    var digito: String? = null,
    var uf: String? = null,
    var senha: String? = null,
    var foto: String? = null,
    var ultimaAtualizacaoFoto: Long = 0L,
    var tipo: TipoUsuario? = null,
    var loginSed: String? = null,
    var codigoSed: Long? = null,
    var tokenSessaoSed: String? = null,
    var cpf: Long? = null
) {
    fun toEntity(): UsuarioEntity {
        // A null nome is stored as an empty string, and tipo is reduced to its value, staying null
        // when tipo is null; every other field passes through unchanged.
        return UsuarioEntity(
            codigo = codigo,
            nome = nome ?: "",
            apelido = apelido,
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
            email = email,
            tipo = tipo?.value,
            loginSed = loginSed,
            codigoSed = codigoSed,
            tokenSessaoSed = tokenSessaoSed,
            cpf = cpf
        )
    }
}
