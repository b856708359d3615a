/*
 * Models one task, deriving an effective status from the stored status, the task type, the vencida
 * flag and the expiration timestamp compared against the device clock. That derived status decides
 * whether the timer and the minimum-time rule apply. The class also turns question answers into an
 * ordered map keyed by question id for the SDK's UserQuestionAnswer type, and projects itself into
 * a TarefaLista. equals and hashCode cover every constructor field plus vencida, but neither
 * notificarNaoPreenchida nor tempoAtual.
 */
package br.gov.sp.educacao.saladofuturo.data.model

import android.text.format.DateFormat

import java.util.Date

import tv.ip.realmssdk.model.QuestionType
import tv.ip.realmssdk.model.UserQuestionAnswer

/**
 * Several fields are var and feed hashCode, so changing idResposta, status, exibirResolucao,
 * permiteAudio, totalPontosObtidos, questoes or vencida changes the hash; a Tarefa held in a
 * hash-based collection must not be mutated in those fields.
 */
class Tarefa(

    val id: Long,

    var idResposta: Long?,

    val titulo: String,

    val descricao: String?,

    val publicadoPor: String?,

    val nomeDestino: String?,

    private val idDestino: String?,

    private val tipoDestino: String?,

    val autor: String?,

    val tipo: TipoTarefa,

    var status: StatusTarefa?,

    var exibirResolucao: Boolean?,

    val permiteVerificarResposta: Boolean,

    val maximoVerificacoes: Long?,

    var permiteAudio: Boolean,

    private val dataCriacaoTs: Long?,

    private val dataExpiracaoTs: Long?,

    private val dataPublicacaoTs: Long?,

    private val dataAtualizacaoTs: Long?,

    private val dataEntregueEmTs: Long?,

    private val dataExibirGabaritoEmTs: Long?,

    val duracao: Float,

    val consideracoesFinais: String?,

    val corFundo: String?,

    var totalPontosObtidos: Float?,

    val embaralhar: Boolean,

    var questoes: List<TarefaQuestao>?,

    private val idQuestoesAnuladas: List<Long>,

    val tempoMinimo: Long?,

    private val exibirCronometro: Boolean,

    private val dataPrimeiroAcessoTs: Long?,

    private val dataAtualTs: Long?

) {

    /**
     * Not part of equals, hashCode or toString, so toggling it does not change identity.
     */
    var notificarNaoPreenchida: Boolean = false

    /**
     * When non-null, this flag takes precedence over the expiration timestamp in
     * computeEffectiveStatus; it is also compared in equals and hashCode.
     */
    var vencida: Boolean? = null

    /**
     * Excluded from equals and hashCode; when set, elapsedTime returns it directly instead of
     * computing from timestamps.
     */
    var tempoAtual: Long? = null

    /**
     * Falls back to the difference of the two timestamps, in their own unit; for example, first
     * access 1000 and current 4000 with tempoAtual null gives 3000, and if either timestamp is
     * missing the result is 0.
     */
    val elapsedTime: Long
        get() = when {
            tempoAtual != null -> {
                val elapsedTime = tempoAtual

                elapsedTime ?: 0
            }
            dataPrimeiroAcessoTs != null && dataAtualTs != null -> {
                val elapsedTime = dataAtualTs - dataPrimeiroAcessoTs

                elapsedTime
            }
            else -> 0
        }

    /**
     * A closed task (concluded or expired) never shows the timer, whatever exibirCronometro says.
     */
    fun shouldShowCronometro(): Boolean {
        return when {
            isEncerrada() -> false
            else -> exibirCronometro
        }
    }

    /**
     * Same gate as the timer: the minimum time is only enforced while the task is still open.
     */
    fun isMinimumTimeApplicable(): Boolean {
        return when {
            isEncerrada() -> false
            else -> hasTempoMinimo()
        }
    }

    /** The same check under the property form the question renderers read. */
    @get:JvmName("encerrada")
    val isEncerrada: Boolean get() = isEncerrada()

    /**
     * Calls computeEffectiveStatus up to twice, and each call reads the current clock.
     */
    fun isEncerrada(): Boolean {
        return computeEffectiveStatus() == StatusTarefa.CONCLUIDAS || computeEffectiveStatus() == StatusTarefa.VENCIDAS
    }

    /**
     * Returns null when there is no expiration; the Date is formatted in the device's default time
     * zone, as is the hour in formatHoraExpiracao.
     */
    fun formatDataExpiracao(): String? {
        return dataExpiracaoTs?.let {
            val dataExpiracao = Date(it)
            DateFormat.format("dd/MM/yyyy", dataExpiracao).toString()
        }
    }

    fun formatHoraExpiracao(): String? {
        return dataExpiracaoTs?.let {
            val dataExpiracao = Date(it)
            DateFormat.format("HH:mm:ss", dataExpiracao).toString()
        }
    }

    /**
     * Arguments are positional, and several adjacent ones are Long? timestamps, so a reordering in
     * TarefaLista's constructor would compile yet silently swap dates; nomeDestino, idDestino,
     * tipoDestino, questoes and the other unlisted fields are not carried over.
     */
    fun toListItem(): TarefaLista = TarefaLista(
        id, titulo, descricao, publicadoPor, autor, null, dataPublicacaoTs,
        dataAtualizacaoTs, dataExpiracaoTs, dataEntregueEmTs, dataExibirGabaritoEmTs,
        dataAtualTs, duracao, status, null, idResposta, exibirResolucao,
        totalPontosObtidos, vencida, false, tipo
    )

    /**
     * A tempoMinimo of zero still counts as present; only null disables it.
     */
    fun hasTempoMinimo(): Boolean {
        return tempoMinimo != null
    }

    /**
     * A null questoes list yields false because of the comparison with true.
     */
    fun anyQuestionMatches(): Boolean {
        return questoes?.any { it.isModificada } == true
    }

    /**
     * The linked map keeps question order; if two questions share an id, the later value wins but
     * the entry keeps its first position.
     */
    fun buildUserAnswersMap(completedOnly: Boolean): LinkedHashMap<Long, UserQuestionAnswer> {
        val answers = linkedMapOf<Long, UserQuestionAnswer>()

        questoes?.forEach { question ->
            if (question.hasAnswers() || (question.isRespostaCompleta() && (completedOnly || !question.isObrigatoria))) {
                // The when over TipoQuestao is an expression, so it must be exhaustive; adding an
                // enum constant will not compile until it gets a QuestionType here.
                answers[question.id] = UserQuestionAnswer(
                    question.id,
                    when (question.tipo) {
                        TipoQuestao.PREENCHER_LACUNAS -> QuestionType.FILL_WORDS
                        TipoQuestao.PREENCHER_LETRAS -> QuestionType.FILL_LETTERS
                        TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_UNICA -> QuestionType.SINGLE
                        TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_MULTIPLA -> QuestionType.MULTI
                        TipoQuestao.CERTO_ERRADO -> QuestionType.TRUE_FALSE
                        TipoQuestao.DISCURSIVA -> QuestionType.TEXT
                        TipoQuestao.DISCURSIVA_IA -> QuestionType.TEXT_AI
                        TipoQuestao.ORDENAR_FRASES -> QuestionType.ORDER_SENTENCES
                        TipoQuestao.ORDENAR_PALAVRAS -> QuestionType.CLOUD
                        TipoQuestao.INFORMATIVA -> QuestionType.INFO
                        TipoQuestao.SECAO -> QuestionType.SECTION
                        TipoQuestao.REDACAO -> QuestionType.ESSAY
                        TipoQuestao.MULTIMIDIA -> QuestionType.MEDIA
                    }, question.getResposta()
                )
            }
        }

        return answers
    }

    fun computeEffectiveStatus(): StatusTarefa {
        // Local copy of the var property so the null check smart-casts.
        val status = status

        return if (status != null) {
            when (tipo) {
                // For PROVA and REDACAO, the flag or a past expiration overrides even a stored
                // CONCLUIDAS; other types keep their stored status unchanged.
                TipoTarefa.PROVA, TipoTarefa.REDACAO -> {
                    // The check is strict: with expiration 1000 and now 1000, the task is not yet
                    // expired here and keeps its stored status.
                    if (vencida == true || (dataExpiracaoTs != null && dataExpiracaoTs < Date().time)) {
                        StatusTarefa.VENCIDAS
                    } else {
                        status
                    }
                }
                else -> status
            }
        } else {
            val vencida = vencida

            when {
                // A non-null flag decides alone: true gives VENCIDAS except for TAREFA, which
                // stays A_FAZER; false gives A_FAZER even after the expiration date.
                vencida != null -> if (vencida && tipo != TipoTarefa.TAREFA) StatusTarefa.VENCIDAS else StatusTarefa.A_FAZER
                dataExpiracaoTs == null -> StatusTarefa.A_FAZER
                // Unlike the stored-status branch, equality counts as expired: with expiration
                // 1000 and now 1000 this is false, so the result falls through to VENCIDAS.
                Date().time < dataExpiracaoTs -> StatusTarefa.A_FAZER
                else -> StatusTarefa.VENCIDAS
            }
        }
    }

    /**
     * Folds the same fields equals compares, in the same order, with multiplier 31, keeping equal
     * objects at equal hashes; the questoes term depends on TarefaQuestao's own hashCode.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + (idResposta?.hashCode() ?: 0)
        result = result * 31 + titulo.hashCode()
        result = result * 31 + (descricao?.hashCode() ?: 0)
        result = result * 31 + (publicadoPor?.hashCode() ?: 0)
        result = result * 31 + (nomeDestino?.hashCode() ?: 0)
        result = result * 31 + (idDestino?.hashCode() ?: 0)
        result = result * 31 + (tipoDestino?.hashCode() ?: 0)
        result = result * 31 + (autor?.hashCode() ?: 0)
        result = result * 31 + tipo.hashCode()
        result = result * 31 + (status?.hashCode() ?: 0)
        result = result * 31 + (exibirResolucao?.hashCode() ?: 0)
        result = result * 31 + (if (permiteVerificarResposta) 1 else 0)
        result = result * 31 + (maximoVerificacoes?.hashCode() ?: 0)
        result = result * 31 + (if (permiteAudio) 1 else 0)
        result = result * 31 + (dataCriacaoTs?.hashCode() ?: 0)
        result = result * 31 + (dataExpiracaoTs?.hashCode() ?: 0)
        result = result * 31 + (dataPublicacaoTs?.hashCode() ?: 0)
        result = result * 31 + (dataAtualizacaoTs?.hashCode() ?: 0)
        result = result * 31 + (dataEntregueEmTs?.hashCode() ?: 0)
        result = result * 31 + (dataExibirGabaritoEmTs?.hashCode() ?: 0)
        result = result * 31 + duracao.hashCode()
        result = result * 31 + (consideracoesFinais?.hashCode() ?: 0)
        result = result * 31 + (corFundo?.hashCode() ?: 0)
        result = result * 31 + (totalPontosObtidos?.hashCode() ?: 0)
        result = result * 31 + (if (embaralhar) 1 else 0)
        result = result * 31 + (questoes?.hashCode() ?: 0)
        result = result * 31 + idQuestoesAnuladas.hashCode()
        result = result * 31 + (vencida?.hashCode() ?: 0)
        result = result * 31 + (tempoMinimo?.hashCode() ?: 0)
        result = result * 31 + (if (exibirCronometro) 1 else 0)
        result = result * 31 + (dataPrimeiroAcessoTs?.hashCode() ?: 0)
        result = result * 31 + (dataAtualTs?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints private fields and the full questoes list, so the output can be long.
     */
    override fun toString(): String {
        return "Tarefa(id=$id, idResposta=$idResposta, titulo=$titulo, descricao=$descricao, " +
            "publicadoPor=$publicadoPor, nomeDestino=$nomeDestino, idDestino=$idDestino, " +
            "tipoDestino=$tipoDestino, autor=$autor, tipo=$tipo, status=$status, " +
            "exibirResolucao=$exibirResolucao, permiteVerificarResposta=$permiteVerificarResposta, " +
            "maximoVerificacoes=$maximoVerificacoes, permiteAudio=$permiteAudio, " +
            "dataCriacaoTs=$dataCriacaoTs, dataExpiracaoTs=$dataExpiracaoTs, " +
            "dataPublicacaoTs=$dataPublicacaoTs, dataAtualizacaoTs=$dataAtualizacaoTs, " +
            "dataEntregueEmTs=$dataEntregueEmTs, dataExibirGabaritoEmTs=$dataExibirGabaritoEmTs, " +
            "duracao=$duracao, consideracoesFinais=$consideracoesFinais, corFundo=$corFundo, " +
            "totalPontosObtidos=$totalPontosObtidos, embaralhar=$embaralhar, questoes=$questoes, " +
            "idQuestoesAnuladas=$idQuestoesAnuladas, vencida=$vencida, tempoMinimo=$tempoMinimo, " +
            "exibirCronometro=$exibirCronometro, dataPrimeiroAcessoTs=$dataPrimeiroAcessoTs, " +
            "dataAtualTs=$dataAtualTs)"
    }

    /**
     * Compares every constructor field plus vencida, one by one, returning at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tarefa) return false
        if (id != other.id) return false
        if (idResposta != other.idResposta) return false
        if (titulo != other.titulo) return false
        if (descricao != other.descricao) return false
        if (publicadoPor != other.publicadoPor) return false
        if (nomeDestino != other.nomeDestino) return false
        if (idDestino != other.idDestino) return false
        if (tipoDestino != other.tipoDestino) return false
        if (autor != other.autor) return false
        if (tipo != other.tipo) return false
        if (status != other.status) return false
        if (exibirResolucao != other.exibirResolucao) return false
        if (permiteVerificarResposta != other.permiteVerificarResposta) return false
        if (maximoVerificacoes != other.maximoVerificacoes) return false
        if (permiteAudio != other.permiteAudio) return false
        if (dataCriacaoTs != other.dataCriacaoTs) return false
        if (dataExpiracaoTs != other.dataExpiracaoTs) return false
        if (dataPublicacaoTs != other.dataPublicacaoTs) return false
        if (dataAtualizacaoTs != other.dataAtualizacaoTs) return false
        if (dataEntregueEmTs != other.dataEntregueEmTs) return false
        if (dataExibirGabaritoEmTs != other.dataExibirGabaritoEmTs) return false
        // compareTo is used instead of the == operator so that NaN equals NaN, matching
        // Float.hashCode; it also treats 0.0 and -0.0 as different.
        if (duracao.compareTo(other.duracao) != 0) return false
        if (consideracoesFinais != other.consideracoesFinais) return false
        if (corFundo != other.corFundo) return false
        if (totalPontosObtidos != other.totalPontosObtidos) return false
        if (embaralhar != other.embaralhar) return false
        if (questoes != other.questoes) return false
        if (idQuestoesAnuladas != other.idQuestoesAnuladas) return false
        if (vencida != other.vencida) return false
        if (tempoMinimo != other.tempoMinimo) return false
        if (exibirCronometro != other.exibirCronometro) return false
        if (dataPrimeiroAcessoTs != other.dataPrimeiroAcessoTs) return false
        if (dataAtualTs != other.dataAtualTs) return false
        return true
    }
}
