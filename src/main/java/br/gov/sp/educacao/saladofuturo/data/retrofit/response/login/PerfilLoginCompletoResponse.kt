/*
 * Holds one profile from the login user's PERFIS list: the profile code and name, and the
 * behaviour number and text.
 */
package br.gov.sp.educacao.saladofuturo.data.retrofit.response.login

import com.google.gson.annotations.SerializedName

data class PerfilLoginCompletoResponse(
    @SerializedName("CD_PERFIL") val cdPerfil: Int,
    @SerializedName("NM_PERFIL") val perfil: String,
    @SerializedName("NR_COMPORTAMENTO") val cdComportamento: Int,
    @SerializedName("COMPORTAMENTO") val comportamento: String,
)
