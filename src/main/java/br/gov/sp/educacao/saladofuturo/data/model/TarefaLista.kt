/*
 * Holds one task as read from JSON by Gson, and derives its status, formatted dates and counters
 * from nullable epoch-millisecond timestamps. Every time-based property reads tempoAtual. When the
 * payload carries a reference time, tempoAtual advances it by the monotonic time elapsed since
 * initialTime; otherwise it uses the device clock. Status, remaining days, progress and answer-key
 * availability are computed on each read, so they change as time passes without the object being
 * rebuilt.
 */
package br.gov.sp.educacao.saladofuturo.data.model

import android.os.SystemClock
import com.google.gson.Gson

data class TarefaLista(
    val id: Long,
    val titulo: String,
    val descricao: String?,
    val publicadoPor: String?,
    val autor: String?,

    val codigoTurma: String?,
    
    private val dataPublicacaoTs: Long?,
    private val dataUltimaAtualizacaoTs: Long?,
    private val dataExpiracaoTs: Long?,
    private val dataEntregueEmTs: Long?,
    private val dataExibirGabaritoEmTs: Long?,
    // Horário de referência usado como base em tempoAtual
    private val dataAtualTs: Long?,
    
    var duracao: Float,

    val status: StatusTarefa?,
    val categorias: List<Long>?,
    val idResposta: Long?,
    private val permiteExibirResposta: Boolean?,
    val totalPontosObtidos: Float?,
    val vencida: Boolean?,
    val validacaoPendente: Boolean,
    val tipo: TipoTarefa
) {

    /**
     * Declared outside the primary constructor, so the data class equals, hashCode, toString and
     * copy ignore it, and a copy starts with null here.
     */
    var componente: Componente? = null

    companion object {
        /**
         * Builds a new Gson instance on every call.
         */
        fun fromJson(json: String): TarefaLista = Gson().fromJson(json, TarefaLista::class.java)
    }

    // Relógio monotônico para calcular o tempo decorrido desde a criação do objeto
    private val initialTime = SystemClock.elapsedRealtime()

    val isPublicacaoFutura: Boolean
        get() {
            // A missing publication time means not future; otherwise the task is future only while
            // its publication instant is strictly later than tempoAtual.
            return (dataPublicacaoTs ?: return false) > tempoAtual
        }

    val statusEfetivo: StatusTarefa
        get() = when {
            // A server status wins, except that PROVA and REDACAO tasks not yet CONCLUIDAS become
            // VENCIDAS once expired. For example, a PROVA with status A_FAZER, vencida false and
            // an expiry 1000 ms before tempoAtual yields VENCIDAS.
            status != null -> {
                when {
                    // Provas/Redacoes exigem checagem de expiração mesmo que 'vencida' seja false
                    (tipo == TipoTarefa.PROVA || tipo == TipoTarefa.REDACAO) && 
                    (vencida == true || (dataExpiracaoTs != null && dataExpiracaoTs < tempoAtual)) && 
                    status != StatusTarefa.CONCLUIDAS -> StatusTarefa.VENCIDAS
                    else -> status
                }
            }
            vencida != null -> if (vencida) StatusTarefa.VENCIDAS else StatusTarefa.A_FAZER
            dataExpiracaoTs == null -> StatusTarefa.A_FAZER
            // An expiry exactly equal to tempoAtual falls through to VENCIDAS.
            tempoAtual < dataExpiracaoTs -> StatusTarefa.A_FAZER
            else -> StatusTarefa.VENCIDAS
        }

    /**
     * Uses the same fallback chain as statusEfetivo but returns a present status unchanged, with
     * no expiry override for provas.
     */
    val statusInicial: StatusTarefa
        get() = when {
            status != null -> status
            vencida != null -> if (vencida) StatusTarefa.VENCIDAS else StatusTarefa.A_FAZER
            dataExpiracaoTs == null -> StatusTarefa.A_FAZER
            tempoAtual < dataExpiracaoTs -> StatusTarefa.A_FAZER
            else -> StatusTarefa.VENCIDAS
        }

    val isFinalizada: Boolean
        get() = statusEfetivo == StatusTarefa.CONCLUIDAS || statusEfetivo == StatusTarefa.VENCIDAS

    val tempoAtual: Long
        get() {
            return if (dataAtualTs != null) {
                // For example, dataAtualTs 1_000_000 read 5000 ms after creation gives 1_005_000,
                // regardless of changes to the device clock.
                dataAtualTs + (SystemClock.elapsedRealtime() - initialTime)
            } else {
                java.util.Date().time
            }
        }

    val dataEntregueFormatada: String?
        get() = dataEntregueEmTs?.let { android.text.format.DateFormat.format("dd/MM/yyyy - HH:mm:ss", java.util.Date(it)).toString() }

    val dataExibirGabaritoFormatada: String?
        get() = dataExibirGabaritoEmTs?.let { android.text.format.DateFormat.format("dd/MM/yyyy - HH:mm:ss", java.util.Date(it)).toString() }

    val dataExpiracaoFormatada: String
        get() {
            // Never returns null: with no expiry it shows the date of tempoAtual.
            return if (dataExpiracaoTs != null) {
                android.text.format.DateFormat.format("dd/MM/yyyy", java.util.Date(dataExpiracaoTs)).toString()
            } else {
                // Sem data de expiração, usa a data calculada a partir do horário atual
                android.text.format.DateFormat.format("dd/MM/yyyy", java.util.Date(tempoAtual)).toString()
            }
        }

    val dataPublicacaoFormatada: String?
        get() = dataPublicacaoTs?.let { android.text.format.DateFormat.format("dd/MM/yyyy", java.util.Date(it)).toString() }
    
    val dataAtualizacaoFormatada: String?
        get() = dataUltimaAtualizacaoTs?.let { android.text.format.DateFormat.format("dd/MM/yyyy - HH:mm:ss", java.util.Date(it)).toString() }

    val diasRestantes: Int
        get() {
            val hoje = java.util.Date(tempoAtual)
            val exp = dataExpiracaoTs ?: hoje.time
            val diff = exp - hoje.time
            // Whole days by truncating division, so 36 hours left gives 1. A past expiry gives 0,
            // and so does a missing expiry, because exp then equals hoje.
            return if (diff < 0) 0 else (diff / 1000 / 60 / 60 / 24).toInt()
        }

    /**
     * duracao is split as seconds, so 3725 gives 01:02:05.
     */
    val duracaoFormatada: String
        get() = String.format("%02d:%02d:%02d", 
            (duracao / 3600).toInt(),
            ((duracao % 3600) / 60).toInt(),
            (duracao % 60).toInt()
        )

    val progresso: Int
        get() {
            if (dataPublicacaoTs == null) return 0
            val hoje = java.util.Date(tempoAtual)
            val exp = (dataExpiracaoTs ?: hoje.time)
            val total = exp - dataPublicacaoTs
            val atual = hoje.time - dataPublicacaoTs
            // Percent of the publication-to-expiry span already elapsed, with no clamping. For
            // example, publication 0, expiry 200_000 and now 50_000 give 25. Before publication it
            // is negative, after expiry it exceeds 100, and with no expiry it is 100.
            return ((atual.toFloat() / total) * 100).toInt()
        }

    val isGabaritoDisponivel: Boolean
        get() {
            // Only an explicit false blocks the answer key; a null flag counts as allowed, and a
            // missing release date (0L) makes it available immediately.
            if (permiteExibirResposta == false) return false
            val inicio = dataExibirGabaritoEmTs ?: 0L
            return inicio <= tempoAtual
        }
}
