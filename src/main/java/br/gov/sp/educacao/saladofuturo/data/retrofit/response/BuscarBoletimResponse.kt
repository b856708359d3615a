/*
 * Holds the Gson-parsed bulletin lookup reply: a success flag, a request id and a list of report
 * cards, each with class, teaching type, school year and PDF.
 */
package br.gov.sp.educacao.saladofuturo.data.retrofit.response

import com.google.gson.annotations.SerializedName

/**
 * erro has no SerializedName, so Gson reads it from a JSON key named erro.
 */
data class BuscarBoletimResponse(
    @SerializedName("outSucesso") private val sucesso: String = "",
    @SerializedName("outRequestID") private val requestID: String = "",
    @SerializedName("outListaBoletins") val dados: List<ListaBoletim> = emptyList(),
    private val erro: String,
) {
    data class ListaBoletim(
        @SerializedName("outNomeTurma") val turma: String,
        @SerializedName("outNomeTipoEnsino") val tipoEnsino: String,
        @SerializedName("outAnoLetivo") val anoLetivo: String,
        @SerializedName("outArquivoPDF") val pdf: String,
    )
}
