package br.gov.sp.educacao.saladofuturo.retrofit

import com.google.gson.GsonBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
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
    // NONE keeps request lines, headers and bodies out of the device log.
    logging.level = HttpLoggingInterceptor.Level.NONE
    httpClient.interceptors().add(logging)

    return httpClient.build()
}

/**
 * The one setting that points the app's backends elsewhere: when the JVM system property
 * "saladofuturo.server" is set (e.g. "http://127.0.0.1:8080", the stand-in server in stubs/),
 * every base URL keeps its path and takes that scheme, host and port. Unset, the code's own URL stays.
 */
fun serverUrl(url: String): String {
    val server = System.getProperty("saladofuturo.server") ?: return url
    return server.trimEnd('/') + url.toHttpUrl().encodedPath
}
