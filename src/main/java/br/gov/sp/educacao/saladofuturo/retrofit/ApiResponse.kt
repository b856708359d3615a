/*
 * Gson fills the JSON keys code, message and data into these private fields.
 */
package br.gov.sp.educacao.saladofuturo.retrofit

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("code")
    private var code: Int,
    @SerializedName("message")
    private var message: String?,
    @SerializedName("data")
    private var data: T
)
