/*
 * Holds the Gson-parsed user validation reply; token comes from outAutenticacao and erro from
 * outErro, and only these two are public.
 */
package br.gov.sp.educacao.saladofuturo.data.retrofit.response

import com.google.gson.annotations.SerializedName

data class ValidarUsuarioResponse(
    @SerializedName("outAutenticacao") val token: String = "",
    @SerializedName("outUsuario") private val login: String = "",
    @SerializedName("outRequestID") private val requestID: String = "",
    @SerializedName("outErro") val erro: String,
)
