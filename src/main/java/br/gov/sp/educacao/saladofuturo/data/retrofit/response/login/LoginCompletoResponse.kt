/*
 * Holds the full-login reply: a status code and text, plus a token and DadosUsuario user, both
 * nullable, so either may be absent.
 */
package br.gov.sp.educacao.saladofuturo.data.retrofit.response.login

import com.google.gson.annotations.SerializedName

data class LoginCompletoResponse(
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("statusRetorno") val statusRetorno: String,
    @SerializedName("token") val token: String?,
    @SerializedName("DadosUsuario") val usuario: UsuarioLoginCompletoResponse?,
)
