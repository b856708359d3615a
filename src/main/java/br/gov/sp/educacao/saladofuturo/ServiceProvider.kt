/*
 * Builds, on each invoke, the object that a numeric id selects. Ids 0 to 4 produce a Retrofit
 * ApiService with a fixed base URL, and any other id produces the app's private shared
 * preferences. The companion holds one provider per id, so callers pick a named instance and cast
 * the Any result to the type they expect.
 */
package br.gov.sp.educacao.saladofuturo

import android.content.Context
import br.gov.sp.educacao.saladofuturo.retrofit.ApiService
import br.gov.sp.educacao.saladofuturo.retrofit.createGson
import br.gov.sp.educacao.saladofuturo.retrofit.createOkHttpClient
import br.gov.sp.educacao.saladofuturo.retrofit.serverUrl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class ServiceProvider(private val factoryId: Int) : () -> Any {
    override fun invoke(): Any =
        when (factoryId) {
            0 -> createApiService("https://gateway.example/hub/api/")
            1 -> createApiService("https://tasks.example/core/api/")
            2 -> createApiService("https://tasks.example/core/api/")
            3 -> createApiService("https://gateway.example/credenciais/api/")
            4 -> createApiService("https://tasks.example/core/api/")
            // Any other id yields the app's shared preferences
            else -> MyApp.instance.getSharedPreferences("sala_futuro_pref", Context.MODE_PRIVATE)
        }

    /**
     * Each call builds a new Retrofit instance. Its base URL goes through serverUrl, it uses the
     * client from createOkHttpClient, and it converts JSON with the Gson from createGson.
     */
    private fun createApiService(baseUrl: String): ApiService =
        Retrofit.Builder()
            .baseUrl(serverUrl(baseUrl))
            .client(createOkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .build()
            .create(ApiService::class.java)

    companion object {
        val dependentesApi = ServiceProvider(0)
        val ncaApi = ServiceProvider(1)
        val ncaApiAlt = ServiceProvider(2)
        val credenciaisApi = ServiceProvider(3)
        val ncaApiFallback = ServiceProvider(4)
        val preferences = ServiceProvider(5)
    }
}
