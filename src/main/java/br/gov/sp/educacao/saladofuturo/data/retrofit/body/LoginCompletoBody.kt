package br.gov.sp.educacao.saladofuturo.data.retrofit.body

import com.google.gson.annotations.SerializedName

/**
 * Request body for full login.
 *
 * @property login User login identifier.
 * @property senha User password.
 */
data class LoginCompletoBody(
    @SerializedName("user")
    private val login: String,

    @SerializedName("senha")
    private val senha: String,
)
