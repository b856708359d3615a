package br.gov.sp.educacao.saladofuturo.data.model.questao

import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaOpcoesQuestao

import com.google.gson.annotations.SerializedName

/**
 * Representa uma alternativa de resposta para uma questão de Múltipla Escolha.
 *
 * @property chave O identificador desta alternativa.
 * @property texto O texto principal da alternativa.
 * @property textoAudioUrl URL para o arquivo de áudio da alternativa, se houver.
 * @property respostaCorreta Indica se esta é a alternativa correta.
 * @property midiaUrl URL para uma mídia associada à alternativa.
 * @property tipoMidia Define o tipo de mídia, validado pelo Enum [TipoMidiaOpcoesQuestao].
 */
data class AlternativasUnicaMultipla(
    val chave: Int,
    val texto: String,
    var textoAudioUrl: String?,
    val respostaCorreta: Boolean?,
    val midiaUrl: String?,
    val tipoMidia: TipoMidiaOpcoesQuestao?
) {
    /**
     * Mirrors the JSON of one alternative. The key is not part of that JSON, so the caller
     * supplies chave when converting. A missing statement_audio gives a null textoAudioUrl. A
     * media_type that is null, or that matches no TipoMidiaOpcoesQuestao name (ignoring case),
     * gives a null tipoMidia instead of an error.
     */
    data class JsonFormat(
        @SerializedName("statement")
        var texto: String,

        @SerializedName("statement_audio")
        private var statementAudio: StatementAudio? = null,

        @SerializedName("answer")
        private var respostaCorreta: Boolean? = null,

        @SerializedName("media_url")
        private var midiaUrl: String? = null,

        @SerializedName("media_type")
        private var tipoMidia: String? = null
    ) {
        /**
         * Converte este objeto de formato JSON para o modelo de dados [AlternativasUnicaMultipla].
         */
        fun toAlternativaUnicaMultipla(chave: Int) =
            AlternativasUnicaMultipla(
                chave = chave,
                texto = texto,
                textoAudioUrl = statementAudio?.url,
                respostaCorreta = respostaCorreta,
                midiaUrl = midiaUrl,
                tipoMidia = TipoMidiaOpcoesQuestao.entries.find { it.nome.equals(tipoMidia, ignoreCase = true) }
            )
    }

    /**
     * Representa um objeto JSON para o áudio do enunciado, que contém uma URL.
     */
    data class StatementAudio(
        var url: String
    )
}
