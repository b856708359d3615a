/*
 * Holds the Gson-parsed student photo reply, with the image string nested under
 * outAluno.outImagem.
 */
package br.gov.sp.educacao.saladofuturo.data.retrofit.response

import com.google.gson.annotations.SerializedName

data class BuscarFotoAlunoResponse(
    @SerializedName("outSucesso") private val sucesso: String = "",
    @SerializedName("outRequestID") private val requestID: String = "",
    @SerializedName("outAluno") val dados: DadosFotoAlunoResponse = DadosFotoAlunoResponse(),
    private val erro: String,
) {
    /**
     * Only outImagem is mapped, so Gson ignores any other keys inside outAluno.
     */
    data class DadosFotoAlunoResponse(
        @SerializedName("outImagem") val fotoAluno: String = ""
    )
}
