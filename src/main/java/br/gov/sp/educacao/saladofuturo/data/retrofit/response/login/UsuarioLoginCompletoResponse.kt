/*
 * Holds the login user object read from DadosUsuario and turns it into the app's Usuario model.
 * toUsuario takes name, nickname, email and CPF from this record and adds the password, login and
 * session token the caller passes in. It sets the session id and key to empty strings and leaves
 * the domain whitelist null.
 */
package br.gov.sp.educacao.saladofuturo.data.retrofit.response.login

import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Usuario

import com.google.gson.annotations.SerializedName

/**
 * In toUsuario, Usuario.codigoSed takes idUsuario (CD_USUARIO), while the codigoSed argument is
 * stored as tokenSessaoSed.
 */
data class UsuarioLoginCompletoResponse(
    @SerializedName("CD_USUARIO") val idUsuario: Long,
    @SerializedName("LOGIN") val login: String,
    @SerializedName("NAME") val nome: String,
    @SerializedName("NR_CPF") val cpf: Long,
    @SerializedName("EMAIL") private val email: String,
    @SerializedName("NM_NICK") private val apelido: String,
    @SerializedName("PERFIS") val perfis: List<PerfilLoginCompletoResponse>,
) {
    /**
     * The login parameter shadows the LOGIN property, so Usuario gets the caller's value.
     * The type is always RESPONSAVEL, and perfis is not passed.
     */
    fun toUsuario(
        codigoSed: String?,
        senha: String,
        login: String,
        tokenSessao: String,
    ) = Usuario(
        nome = nome,
        apelido = apelido,
        email = email,
        idSessao = "",
        chaveSessao = "",
        tokenSessao = tokenSessao,
        whiteListDominios = null,
        senha = senha,
        tipo = TipoUsuario.RESPONSAVEL,
        loginSed = login,
        codigoSed = idUsuario,
        tokenSessaoSed = codigoSed,
        cpf = this.cpf
    )
}
