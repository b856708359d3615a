package br.gov.sp.educacao.saladofuturo.data.retrofit.body

import com.google.gson.annotations.SerializedName

/**
 * Request body for fetching a student's report card (boletim).
 *
 * @property ra Student's RA number.
 * @property digito RA check digit.
 * @property uf State code.
 * @property ano Academic year.
 * @property dataNasc Student's date of birth.
 */
data class BuscarBoletimBody(
    @SerializedName("inNumRA")
    private var ra: String,

    @SerializedName("inDigitoRA")
    private var digito: String,

    @SerializedName("inSiglaUFRA")
    private var uf: String,

    @SerializedName("inAnoletivo")
    private var ano: String,

    @SerializedName("inDataNascimento")
    private var dataNasc: String,
)
