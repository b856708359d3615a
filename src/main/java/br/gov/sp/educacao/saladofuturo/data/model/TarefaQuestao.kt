/*
 * Models one question of a task: metadata fixed at construction, per-student grading state such as
 * score, feedback and AI comment, and one answer holder chosen by tipo. setResposta creates the
 * holder for the question's tipo, and applyAnswer then fills it along with the grading fields from
 * a QuestionAnswer, so applyAnswer's holder updates do nothing until setResposta has run.
 * hasAnswers, isRespondidaCorretamente and getResposta delegate to that holder and yield false or
 * null when it is missing. equals, hashCode and toString cover one shared field set that leaves
 * out view handles and UI flags.
 */
package br.gov.sp.educacao.saladofuturo.data.model

import br.gov.sp.educacao.saladofuturo.custom.TaskPdfView
import br.gov.sp.educacao.saladofuturo.data.model.questao.CertoErrado
import br.gov.sp.educacao.saladofuturo.data.model.questao.Discursiva
import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia
import br.gov.sp.educacao.saladofuturo.data.model.questao.MultiplaEscolha
import br.gov.sp.educacao.saladofuturo.data.model.questao.OrdenarFrases
import br.gov.sp.educacao.saladofuturo.data.model.questao.OrdenarPalavras
import br.gov.sp.educacao.saladofuturo.data.model.questao.PreencherLacunas
import br.gov.sp.educacao.saladofuturo.data.model.questao.PreencherLetras
import br.gov.sp.educacao.saladofuturo.data.model.questao.Redacao
import br.gov.sp.educacao.saladofuturo.data.model.questao.VerificacaoRespostaQuestao
import br.gov.sp.educacao.saladofuturo.ui.components.ComponentHandle

import okhttp3.internal.platform.l

import tv.ip.realmssdk.model.QuestionAnswer
import tv.ip.realmssdk.model.QuestionType

/**
 * pontosTotal, enunciadoAudioUrl and resolucaoAudioUrl are plain constructor parameters that the
 * body re-declares as properties with private setters, so outside code can read them but not
 * assign them.
 */
class TarefaQuestao(
    val id: Long,
    val posicaoOriginal: Int,
    var posicao: Int?,
    val idSecao: Int,
    pontosTotal: Float?,
    val tipo: TipoQuestao,
    val isObrigatoria: Boolean,
    val isAnulada: Boolean,
    val isEmbaralhar: Boolean,
    val enunciado: String,
    enunciadoAudioUrl: String?,
    val tipoMidia: TipoMidiaQuestao?,
    val midiaUrl: String?,
    val resolucao: String?,
    resolucaoAudioUrl: String?,
    val maximoVerificacoes: Long?,
) {
    var pdfView: TaskPdfView? = null
    var quantidadeQuestoes = 0

    var pontosTotal = pontosTotal
        private set

    /**
     * Stays null until applyAnswer receives a non-null score; a later answer without a score keeps
     * the previous value rather than clearing it.
     */
    var pontosObtidos: Float? = null
        private set

    var enunciadoAudioUrl = enunciadoAudioUrl
        private set
    /**
     * Written by applyAnswer, which sets it to null when the answer is null, and cleared by
     * clearFeedbackAudioUrl.
     */
    var feedbackAudioUrl: String? = null
        private set

    var resolucaoAudioUrl = resolucaoAudioUrl
        private set

    var enunciadoRichTextView: ComponentHandle? = null
    var resolucaoRichTextView: ComponentHandle? = null
    var quantVerificacoesAtual = 0L
    var jaAcertou: Boolean? = null
    var verificacaoRespostaQuestao: VerificacaoRespostaQuestao? = null
    /**
     * Not part of equals or hashCode, so toggling it never changes equality; the same is true of
     * pdfView, both rich text handles and verificacaoRespostaQuestao.
     */
    var isModificada = false

    var resolucaoDB: String? = null
    var feedback: String? = null

        private set
    var comentarioIA: String? = null
        private set
    var aceitouCorrecaoIA: Boolean? = null
        private set

    /**
     * Only the holder matching tipo is assigned by setResposta. Both multiple-choice tipos share
     * multiplaEscolha, and both discursive tipos share discursiva.
     */
    var multiplaEscolha: MultiplaEscolha? = null
        private set
    var discursiva: Discursiva? = null
        private set
    var ordenarPalavras: OrdenarPalavras? = null
        private set
    var preencherLacunas: PreencherLacunas? = null
        private set
    var certoErrado: CertoErrado? = null
        private set
    var redacao: Redacao? = null
        private set
    var ordenarFrases: OrdenarFrases? = null
        private set
    var multimidia: Multimidia? = null
        private set
    var preencherLetras: PreencherLetras? = null
        private set

    /**
     * Default to open and are left out of equality and toString.
     */
    var isComentarioAberto = true
    var isComentarioIAAberto = true


    /**
     * Asks the tipo's holder whether anything was entered. For example, a PREENCHER_LACUNAS
     * question needs isAllAnswered, so one empty gap gives false. SECAO and INFORMATIVA are never
     * answerable and always give false.
     */
    fun hasAnswers(): Boolean {
        return when (tipo) {
            TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_UNICA,
            TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_MULTIPLA -> multiplaEscolha?.hasAnswers() ?: false

            TipoQuestao.PREENCHER_LACUNAS -> preencherLacunas?.isAllAnswered() ?: false

            TipoQuestao.ORDENAR_PALAVRAS -> ordenarPalavras?.hasAnswers() ?: false

            TipoQuestao.DISCURSIVA,
            TipoQuestao.DISCURSIVA_IA -> discursiva?.hasResposta ?: false

            TipoQuestao.ORDENAR_FRASES -> ordenarFrases?.hasAnswers() ?: false

            TipoQuestao.PREENCHER_LETRAS -> preencherLetras?.hasValidLetters() ?: false

            TipoQuestao.CERTO_ERRADO -> certoErrado?.hasAlternativasRespondidas ?: false

            TipoQuestao.REDACAO -> redacao?.hasTitleOrBody() ?: false

            TipoQuestao.MULTIMIDIA -> multimidia?.hasContent() ?: false

            TipoQuestao.INFORMATIVA,
            TipoQuestao.SECAO -> false
        }
    }

    /**
     * Uses a different check per tipo than hasAnswers in several branches: non-blank gaps instead
     * of all gaps, isRespostaValida for discursive text, matchesLetterCount for letters,
     * isTodasRespondidas for true/false, and a length check for redacao. A missing holder gives
     * false.
     */
    fun isRespondidaCorretamente(): Boolean {
        return when (tipo) {
            TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_UNICA,
            TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_MULTIPLA -> multiplaEscolha?.hasAnswers() ?: false

            TipoQuestao.PREENCHER_LACUNAS -> preencherLacunas?.hasNonBlankAnswers() ?: false

            TipoQuestao.ORDENAR_PALAVRAS -> ordenarPalavras?.hasAnswers() ?: false

            TipoQuestao.DISCURSIVA,
            TipoQuestao.DISCURSIVA_IA -> discursiva?.isRespostaValida ?: false

            TipoQuestao.ORDENAR_FRASES -> ordenarFrases?.hasAnswers() ?: false

            TipoQuestao.PREENCHER_LETRAS -> preencherLetras?.matchesLetterCount() ?: false

            TipoQuestao.CERTO_ERRADO -> certoErrado?.isTodasRespondidas ?: false

            TipoQuestao.REDACAO -> redacao?.isLengthValid() ?: false

            TipoQuestao.MULTIMIDIA -> multimidia?.isComplete() ?: false

            TipoQuestao.INFORMATIVA,
            TipoQuestao.SECAO -> false
        }
    }

    /**
     * Only the discursive tipos can return false. They do so only when the question is optional,
     * the text is non-blank and isWithinTextLimits is not true. For example, optional text "abc"
     * outside the limits gives false, while the same text on an obligatory question gives true. A
     * missing holder has a null resposta and so gives true.
     */
    fun isRespostaCompleta(): Boolean {
        return when (tipo) {
            TipoQuestao.DISCURSIVA_IA,
            TipoQuestao.DISCURSIVA -> (isObrigatoria || discursiva?.resposta.isNullOrBlank()
                    || discursiva?.isWithinTextLimits == true)

            TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_UNICA,
            TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_MULTIPLA,
            TipoQuestao.PREENCHER_LACUNAS,
            TipoQuestao.ORDENAR_PALAVRAS,
            TipoQuestao.CERTO_ERRADO,
            TipoQuestao.SECAO,
            TipoQuestao.INFORMATIVA,
            TipoQuestao.MULTIMIDIA,
            TipoQuestao.PREENCHER_LETRAS,
            TipoQuestao.ORDENAR_FRASES,
            TipoQuestao.REDACAO -> true
        }
    }

    /**
     * The returned shape depends on the holder, such as a map, a copied list or text, so callers
     * must know tipo to read it. The result is null for SECAO, INFORMATIVA or when no holder
     * exists yet.
     */
    fun getResposta(): Any? {
        return when (tipo) {
            TipoQuestao.DISCURSIVA,
            TipoQuestao.DISCURSIVA_IA -> discursiva?.getRespostaMap()

            TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_UNICA,
            TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_MULTIPLA -> multiplaEscolha?.toAnswerMap()

            TipoQuestao.ORDENAR_PALAVRAS -> ordenarPalavras?.copyRespondidas()

            TipoQuestao.PREENCHER_LACUNAS -> preencherLacunas?.getFirstAnsweredWord()

            TipoQuestao.CERTO_ERRADO -> certoErrado?.getRespostasOrdenadas()

            TipoQuestao.MULTIMIDIA -> multimidia?.toJsonMap()

            TipoQuestao.PREENCHER_LETRAS -> preencherLetras?.getAnswerText()

            TipoQuestao.ORDENAR_FRASES -> ordenarFrases?.copyRespondidas()

            TipoQuestao.REDACAO -> redacao?.toMap()

            TipoQuestao.SECAO,
            TipoQuestao.INFORMATIVA -> null
        }
    }

    /**
     * True only for the seven objective tipos listed first, and only while the question is not
     * annulled. Discursive, essay, multimedia, section and informative questions always give
     * false.
     */
    fun isRespondivel(): Boolean {
        return when (tipo) {
            TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_UNICA,
            TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_MULTIPLA,
            TipoQuestao.PREENCHER_LACUNAS,
            TipoQuestao.ORDENAR_PALAVRAS,
            TipoQuestao.ORDENAR_FRASES,
            TipoQuestao.PREENCHER_LETRAS,
            TipoQuestao.CERTO_ERRADO -> !isAnulada

            TipoQuestao.DISCURSIVA_IA,
            TipoQuestao.DISCURSIVA,
            TipoQuestao.SECAO,
            TipoQuestao.INFORMATIVA,
            TipoQuestao.MULTIMIDIA,
            TipoQuestao.REDACAO -> false
        }
    }

    /**
     * Builds a fresh holder from resposta and replaces any existing one, discarding state that
     * applyAnswer had loaded into it. SECAO and INFORMATIVA fall to else and leave all holders
     * untouched.
     */
    fun setResposta(resposta: Any?) {
        when (tipo) {
            TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_UNICA,
            TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_MULTIPLA -> multiplaEscolha = MultiplaEscolha(resposta)

            TipoQuestao.DISCURSIVA,
            TipoQuestao.DISCURSIVA_IA -> discursiva = Discursiva(resposta)

            TipoQuestao.ORDENAR_PALAVRAS -> ordenarPalavras = OrdenarPalavras(resposta)

            TipoQuestao.PREENCHER_LACUNAS -> preencherLacunas = PreencherLacunas(resposta)

            TipoQuestao.REDACAO -> redacao = Redacao(resposta)

            TipoQuestao.ORDENAR_FRASES -> ordenarFrases = OrdenarFrases(resposta)

            TipoQuestao.CERTO_ERRADO -> certoErrado = CertoErrado(resposta)

            TipoQuestao.MULTIMIDIA -> multimidia = Multimidia(resposta)

            TipoQuestao.PREENCHER_LETRAS -> preencherLetras = PreencherLetras(resposta)

            else -> {}
        }
    }

    /**
     * With a null answer, feedback, feedbackAudioUrl and aceitouCorrecaoIA become null,
     * pontosObtidos and comentarioIA keep their values, and each existing holder receives a null
     * payload.
     */
    fun applyAnswer(answer: QuestionAnswer?) {
        feedback = answer?.feedback
        feedbackAudioUrl = answer?.feedbackAudioUrl
        answer?.score?.let { pontosObtidos = it.toFloat() }
        aceitouCorrecaoIA = answer?.agreed

        (answer?.iaValidation as? Map<*, *>)?.let {
            if (it.containsKey("validation")) {
                comentarioIA = it["validation"] as? String
            }
        }

        // The server's questionType takes priority over tipo. MULTI or SINGLE always goes to
        // multiplaEscolha, and answer is non-null inside that branch because its questionType
        // matched. Any other value, including null, routes by the local tipo.
        when(answer?.questionType){
            QuestionType.MULTI, QuestionType.SINGLE -> multiplaEscolha?.recordAnswers(answer.answer)
            else -> {
                when (tipo) {
                    TipoQuestao.DISCURSIVA,
                    TipoQuestao.DISCURSIVA_IA -> discursiva?.setRespostaFromMap(answer?.answer)

                    TipoQuestao.ORDENAR_PALAVRAS -> ordenarPalavras?.setPalavrasRespondidas(answer?.answer)

                    TipoQuestao.PREENCHER_LACUNAS -> preencherLacunas?.setPalavrasRespondidas(answer?.answer)

                    TipoQuestao.CERTO_ERRADO -> certoErrado?.addRespostas(answer?.answer)

                    TipoQuestao.MULTIMIDIA -> multimidia?.loadFromMap(answer?.answer)

                    TipoQuestao.REDACAO -> {
                        redacao?.loadFromMap(answer?.answer)
                        // Replaced entirely on each call, and set to null when answer or its
                        // validation list is null.
                        redacao?.validacoes = answer?.validation?.map { l.O(it) }
                        // Each evaluation criterion is looked up by its id in assessedSkills. A
                        // criterion with no entry gets a null comment and null points, overwriting
                        // earlier values.
                        redacao?.criteriosAvaliativos?.forEach {
                            val skill = answer?.assessedSkills?.get(it.id)
                            it.comentario = skill?.comment
                            it.pontos = skill?.score
                        }
                    }

                    TipoQuestao.ORDENAR_FRASES -> ordenarFrases?.setFrasesRespondidas(answer?.answer)

                    TipoQuestao.PREENCHER_LETRAS -> preencherLetras?.setLetrasRespondidas(answer?.answer)

                    // The multiple-choice tipos only reach this branch when questionType is not
                    // MULTI or SINGLE, in which case nothing is recorded.
                    TipoQuestao.SECAO,
                    TipoQuestao.INFORMATIVA,
                    TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_UNICA,
                    TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_MULTIPLA -> {}
                }
            }
        }
    }

    /**
     * Nulling this URL also changes equals and hashCode, because both include it.
     */
    fun clearEnunciadoAudioUrl() {
        enunciadoAudioUrl = null;
    }

    /**
     * Like clearEnunciadoAudioUrl, this affects equality.
     */
    fun clearResolucaoAudioUrl() {
        resolucaoAudioUrl = null;
    }

    /**
     * applyAnswer sets this field again on the next answer it receives.
     */
    fun clearFeedbackAudioUrl() {
        feedbackAudioUrl = null;
    }
    /**
     * Combines the same fields equals compares, multiplying by 31 at each step, with null as 0 and
     * booleans as 1 or 0. For example, id 5 gives 5, and posicaoOriginal 2 makes it 31*5+2=157.
     * Because mutable fields such as posicao and the holders are included, the hash changes
     * whenever they do.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + posicaoOriginal
        result = 31 * result + (posicao?.hashCode() ?: 0)
        result = 31 * result + quantidadeQuestoes
        result = 31 * result + idSecao
        result = 31 * result + (pontosTotal?.hashCode() ?: 0)
        result = 31 * result + (pontosObtidos?.hashCode() ?: 0)
        result = 31 * result + tipo.hashCode()
        result = 31 * result + (if (isObrigatoria) 1 else 0)
        result = 31 * result + (if (isAnulada) 1 else 0)
        result = 31 * result + (if (isEmbaralhar) 1 else 0)
        result = 31 * result + enunciado.hashCode()
        result = 31 * result + (enunciadoAudioUrl?.hashCode() ?: 0)
        result = 31 * result + (tipoMidia?.hashCode() ?: 0)
        result = 31 * result + (midiaUrl?.hashCode() ?: 0)
        result = 31 * result + (resolucao?.hashCode() ?: 0)
        result = 31 * result + (resolucaoAudioUrl?.hashCode() ?: 0)
        result = 31 * result + (maximoVerificacoes?.hashCode() ?: 0)
        result = 31 * result + quantVerificacoesAtual.hashCode()
        result = 31 * result + (jaAcertou?.hashCode() ?: 0)
        result = 31 * result + (resolucaoDB?.hashCode() ?: 0)
        result = 31 * result + (feedback?.hashCode() ?: 0)
        result = 31 * result + (feedbackAudioUrl?.hashCode() ?: 0)
        result = 31 * result + (comentarioIA?.hashCode() ?: 0)
        result = 31 * result + (aceitouCorrecaoIA?.hashCode() ?: 0)
        result = 31 * result + (multiplaEscolha?.hashCode() ?: 0)
        result = 31 * result + (discursiva?.hashCode() ?: 0)
        result = 31 * result + (ordenarPalavras?.hashCode() ?: 0)
        result = 31 * result + (preencherLacunas?.hashCode() ?: 0)
        result = 31 * result + (certoErrado?.hashCode() ?: 0)
        result = 31 * result + (redacao?.hashCode() ?: 0)
        result = 31 * result + (ordenarFrases?.hashCode() ?: 0)
        result = 31 * result + (multimidia?.hashCode() ?: 0)
        result = 31 * result + (preencherLetras?.hashCode() ?: 0)
        return result
    }

    /**
     * Booleans are printed without their "is" prefix, and the full enunciado text is included.
     */
    override fun toString(): String {
        return "TarefaQuestao(id=$id, posicaoOriginal=$posicaoOriginal, posicao=$posicao, quantidadeQuestoes=$quantidadeQuestoes, idSecao=$idSecao, pontosTotal=$pontosTotal, pontosObtidos=$pontosObtidos, tipo=$tipo, obrigatoria=$isObrigatoria, anulada=$isAnulada, embaralhar=$isEmbaralhar, enunciado=$enunciado, enunciadoAudioUrl=$enunciadoAudioUrl, tipoMidia=$tipoMidia, midiaUrl=$midiaUrl, resolucao=$resolucao, resolucaoAudioUrl=$resolucaoAudioUrl, maximoVerificacoes=$maximoVerificacoes, quantVerificacoesAtual=$quantVerificacoesAtual, jaAcertou=$jaAcertou, resolucaoDB=$resolucaoDB, feedback=$feedback, feedbackAudioUrl=$feedbackAudioUrl, comentarioIA=$comentarioIA, aceitouCorrecaoIA=$aceitouCorrecaoIA, multiplaEscolha=$multiplaEscolha, discursiva=$discursiva, ordenarPalavras=$ordenarPalavras, preencherLacunas=$preencherLacunas, certoErrado=$certoErrado, redacao=$redacao, ordenarFrases=$ordenarFrases, multimidia=$multimidia, preencherLetras=$preencherLetras)"
    }

    /**
     * Compares the same field set as hashCode, so equal objects always hash alike. Holders are
     * compared through their own equals, and the checks stop at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TarefaQuestao) return false

        if (id != other.id) return false
        if (posicaoOriginal != other.posicaoOriginal) return false
        if (posicao != other.posicao) return false
        if (quantidadeQuestoes != other.quantidadeQuestoes) return false
        if (idSecao != other.idSecao) return false
        if (pontosTotal != other.pontosTotal) return false
        if (pontosObtidos != other.pontosObtidos) return false
        if (tipo != other.tipo) return false
        if (isObrigatoria != other.isObrigatoria) return false
        if (isAnulada != other.isAnulada) return false
        if (isEmbaralhar != other.isEmbaralhar) return false
        if (enunciado != other.enunciado) return false
        if (enunciadoAudioUrl != other.enunciadoAudioUrl) return false
        if (tipoMidia != other.tipoMidia) return false
        if (midiaUrl != other.midiaUrl) return false
        if (resolucao != other.resolucao) return false
        if (resolucaoAudioUrl != other.resolucaoAudioUrl) return false
        if (maximoVerificacoes != other.maximoVerificacoes) return false
        if (quantVerificacoesAtual != other.quantVerificacoesAtual) return false
        if (jaAcertou != other.jaAcertou) return false
        if (resolucaoDB != other.resolucaoDB) return false
        if (feedback != other.feedback) return false
        if (feedbackAudioUrl != other.feedbackAudioUrl) return false
        if (comentarioIA != other.comentarioIA) return false
        if (aceitouCorrecaoIA != other.aceitouCorrecaoIA) return false
        if (multiplaEscolha != other.multiplaEscolha) return false
        if (discursiva != other.discursiva) return false
        if (ordenarPalavras != other.ordenarPalavras) return false
        if (preencherLacunas != other.preencherLacunas) return false
        if (certoErrado != other.certoErrado) return false
        if (redacao != other.redacao) return false
        if (ordenarFrases != other.ordenarFrases) return false
        if (multimidia != other.multimidia) return false
        if (preencherLetras != other.preencherLetras) return false

        return true
    }
}
