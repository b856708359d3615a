package com.google.android.material.shape

import br.gov.sp.educacao.saladofuturo.data.retrofit.body.LoginCompletoBody
import br.gov.sp.educacao.saladofuturo.data.retrofit.response.login.LoginCompletoResponse
import br.gov.sp.educacao.saladofuturo.retrofit.ApiService
import br.gov.sp.educacao.saladofuturo.retrofit.createGson
import retrofit2.awaitResponse

/**
 * The app's credentials repository, under the name and package its callers use (LoginViewModel,
 * MasterViewModel and the login coroutines): signs in at the credentials gateway (LoginCompletoToken).
 */
class e(private val api: ApiService, private val subscriptionKey: String) {

    /**
     * The gateway's reply, a refusal too (its statusCode read from the error body, 401 for a wrong
     * password); null when no reply could be had.
     */
    suspend fun k(login: String, senha: String): LoginCompletoResponse? = try {
        val response = api.loginCompleto(subscriptionKey, LoginCompletoBody(login, senha)).awaitResponse()
        response.body() ?: response.errorBody()?.string()?.let { createGson().fromJson(it, LoginCompletoResponse::class.java) }
    } catch (ex: Exception) {
        null
    }
}
