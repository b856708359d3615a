package br.gov.sp.educacao.saladofuturo.data.retrofit.body

import com.google.gson.annotations.SerializedName

/**
 * Request body for fetching a student's photograph.
 *
 * @property ra Student's RA number.
 * @property digito RA check digit.
 * @property uf State code.
 */
data class BuscarFotoAlunoBody(
    @SerializedName("inNumRA")
    private val ra: String,

    @SerializedName("inDigitoRA")
    private val digito: String,

    @SerializedName("inSiglaUFRA")
    private val uf: String,
)
