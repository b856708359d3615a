package br.gov.sp.educacao.saladofuturo.retrofit

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

fun createGson() = GsonBuilder().create()

fun createOkHttpClient(): OkHttpClient {
    val httpClient = OkHttpClient.Builder()
    // Connecting and reading may each wait up to 50 seconds before the call fails.
    httpClient.connectTimeout(50, TimeUnit.SECONDS)
    httpClient.readTimeout(50, TimeUnit.SECONDS)
    val logging = HttpLoggingInterceptor()
    // BODY logs headers and full request and response bodies for every call.
    logging.level = HttpLoggingInterceptor.Level.BODY
    httpClient.interceptors().add(logging)

    return httpClient.build()
}
