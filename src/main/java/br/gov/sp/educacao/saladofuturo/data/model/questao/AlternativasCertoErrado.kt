/*
 * Represents one true/false answer option of a question. Gson reads it from JSON into the nested
 * JsonFormat, and toModel converts that into the model, taking the chave from its caller. The
 * nested StatementAudio carries the option's audio URL, and a UI handle can be attached to the
 * model afterwards.
 */
package br.gov.sp.educacao.saladofuturo.data.model.questao

import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaOpcoesQuestao
import br.gov.sp.educacao.saladofuturo.ui.components.ComponentHandle
import com.google.gson.annotations.SerializedName

data class AlternativasCertoErrado(
    val chave: Int,
    val texto: String,
    var textoAudioUrl: String?,
    val respostaCorreta: Boolean?,
    val midiaUrl: String?,
    val tipoMidia: TipoMidiaOpcoesQuestao?
) {

    /**
     * Declared in the body, so it is left out of the data class equals, hashCode, copy and
     * toString.
     */
    var enunciadoRichTextView: ComponentHandle? = null

    fun clearTextoAudioUrl() {
        this.textoAudioUrl = null
    }

    data class JsonFormat(
        @SerializedName("statement") private var texto: String,
        @SerializedName("statement_audio") private var statementAudio: StatementAudio?,
        @SerializedName("answer") private var respostaCorreta: Boolean?,
        @SerializedName("media_url") private var midiaUrl: String?,
        @SerializedName("media_type") private var tipoMidia: String?
    ) {
        fun toModel(chave: Int): AlternativasCertoErrado {
            // Media type is matched case-insensitively against the known values
            val tipoMidia = TipoMidiaOpcoesQuestao.values().find {
                it.nome.equals(this.tipoMidia, ignoreCase = true)
            }
            return AlternativasCertoErrado(
                chave = chave,
                texto = texto,
                textoAudioUrl = statementAudio?.url,
                respostaCorreta = respostaCorreta,
                midiaUrl = midiaUrl,
                tipoMidia = tipoMidia
            )
        }
    }

    data class StatementAudio(
        var url: String
    )
}
