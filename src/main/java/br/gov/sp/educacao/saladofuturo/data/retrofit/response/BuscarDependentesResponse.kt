/*
 * Holds the Gson-parsed dependents reply, which is a list under the data key.
 */
package br.gov.sp.educacao.saladofuturo.data.retrofit.response

import com.google.gson.annotations.SerializedName

data class BuscarDependentesResponse(
    @SerializedName("data") val dados: List<ListaDependentes> = emptyList(),
    private val erro: String,
) {
    /**
     * Each entry maps PascalCase JSON keys; only codigoAluno is exposed, and the three name fields
     * stay private.
     */
    data class ListaDependentes(
        @SerializedName("NomeAluno") private val nomeAluno: String,
        @SerializedName("NomeSocial") private val socialName: String,
        @SerializedName("CodigoAluno") val codigoAluno: String,
        @SerializedName("NomeAfetivo") private val nomeAfetivo: String,
    )
}
