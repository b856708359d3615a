package br.gov.sp.educacao.saladofuturo.ui.components

import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.CronometroStarter
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.databinding.TaskHeaderBinding
import java.io.IOException
import java.text.DecimalFormat
import java.util.Locale
import okhttp3.EventListener
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.connection.ExchangeFinder
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.ResponseBodySource
import okhttp3.internal.http.ExchangeCodec
import okhttp3.internal.http.RealResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import okio.Okio

/**
 * Fields are typed Any and cast where used. A wrong type fails with ClassCastException in the
 * method that casts, not at construction.
 */
class TarefaCard(
    private var redacao: Boolean,
    private var prova: Boolean,
    val binding: Any,
    private val tarefa: Any?,
    private val lista: Any?,
    private val userName: Any?,
    private val activity: Any
) {

    /**
     * binding holds the RealCall, lista the ExchangeFinder, userName the codec and activity the
     * codec's connection. finishCall, openResponseBody, readResponseHeaders and recordFailure read
     * them in these roles.
     */
    constructor(
        realCall: okhttp3.internal.connection.RealCall,
        exchangeFinder: okhttp3.internal.connection.ExchangeFinder,
        exchangeCodec: okhttp3.internal.http.ExchangeCodec
    ) : this(
        redacao = false,
        prova = false,
        binding = realCall,
        tarefa = EventListener.NONE,
        lista = exchangeFinder,
        userName = exchangeCodec,
        activity = exchangeCodec.connection
    )

        /**
         * The failure is recorded before messageDone runs, and messageDone's result is returned as
         * is.
         */
        fun finishCall(requestDone: Boolean, responseDone: Boolean, e: java.io.IOException?): IOException? {
        if (e != null) {
            recordFailure(e)
        }
        val realCall = binding as okhttp3.internal.connection.RealCall

        return realCall.messageDone(this, responseDone, requestDone, e)
    }

    /**
     * Busca os dados da tarefa e mostra na tela
     */
    fun bindCard() {
        // The label is shown only for a non-blank nomeDestino. A publicadoPor other than room,
        // category or member makes it visible without setting its text.
        fun bindTurmaLabel(binding: TaskHeaderBinding) {
            val t = tarefa as Tarefa?
            if (!t?.nomeDestino.isNullOrBlank()) {
                binding.labelTurma.visibility = View.VISIBLE
                val tipo = t?.publicadoPor
                val act = activity as AppCompatActivity
                if (tipo == "room") {
                    binding.labelTurma.text = HtmlCompat.fromHtml(act.getString(R.string.turma_, t?.nomeDestino),HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else if (tipo == "category") { //Se publicado por categoria
                    binding.labelTurma.text = HtmlCompat.fromHtml(act.getString(R.string.categoria_, t?.nomeDestino), HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else if (tipo == "member") { //Se publicado para indivíduo
                    binding.labelTurma.text = HtmlCompat.fromHtml(act.getString(R.string.turma_, act.getString(R.string.publicacao_individualizada)),HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            } else {
                binding.labelTurma.visibility = View.GONE
            }
        }

        // If either value is null, this returns without touching the card.
        val tarefa = tarefa as Tarefa?
        val curso = lista as TarefaLista?
        if(tarefa == null || curso == null) return
        (binding as TaskHeaderBinding).apply {
            card.visibility = View.VISIBLE
            val r = root.resources
            // redacao wins over prova when both are true.
            card.background =
                if (redacao)
                    ResourcesCompat.getDrawable(r, R.drawable.shape_redacao_detalhes, null)
                else if (prova) {
                    ResourcesCompat.getDrawable(r, R.drawable.shape_prova_detalhes, null)
                } else {
                    ResourcesCompat.getDrawable(r, R.drawable.shape_tarefa_detalhes, null)
                }

            // Hidden by default. Only the A_FAZER, VENCIDAS, REVISAR and RASCUNHOS branches show
            // it, through bindTurmaLabel.
            labelTurma.visibility = View.GONE

            val componente = curso.componente
            this.componente.text = componente?.nome

            this.titulo.text = tarefa.titulo

            if (!tarefa.descricao.isNullOrBlank()) this.descricao.text = tarefa.descricao else this.descricao.visibility = View.GONE
            val activity = activity as AppCompatActivity

            this.userName.text = 
                HtmlCompat.fromHtml(activity.getString(R.string.usuario_, this@TarefaCard.userName as String?),
                    HtmlCompat.FROM_HTML_MODE_COMPACT)

            tarefa.autor?.let {
                this.autor.text =
                    HtmlCompat.fromHtml(activity.getString(R.string.autor_, tarefa.autor),
                        HtmlCompat.FROM_HTML_MODE_COMPACT)
            } ?: run {
                this.autor.visibility = View.GONE
            }

            // The timer is set up when either condition holds, but it is only visible when
            // shouldShowCronometro is true.
            if (tarefa.shouldShowCronometro() || tarefa.isMinimumTimeApplicable()) {
                this.cronometro.setTipo(redacao, prova)
                this.cronometro.setTempoMilissegundos(tarefa.getElapsedTime())
                val aoAtualizarTempo = { }
                //Inicia o cronômetro uma única vez
                if (!this.cronometro.running) {
                    this.cronometro.running = true
                    val inicio = SystemClock.elapsedRealtime()
                    this.cronometro.timerHandler.post(CronometroStarter(inicio, this.cronometro, aoAtualizarTempo))
                }
                this.cronometro.setFragmentManager((activity).supportFragmentManager)
                if (tarefa.shouldShowCronometro())
                    this.cronometro.visibility = View.VISIBLE
                else
                    this.cronometro.visibility = View.GONE
            } else this.cronometro.visibility = View.GONE

            if (tarefa.hasTempoMinimo()) {
                // Read as seconds, so 3725 is shown as 01:02:05. Locale.US keeps the digits ASCII.
                val tempoMinimo = tarefa.tempoMinimo ?: 0L
                val s = tempoMinimo % 60
                val m = tempoMinimo / 60 % 60
                val h = tempoMinimo / 3600

                this.tempoMinimo.text = HtmlCompat.fromHtml(activity.getString(R.string.tempo_minimo_, String.format(Locale.US, "%02d:%02d:%02d", h, m, s)), HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
                this.tempoMinimo.visibility = View.GONE
            }

            if (tarefa.formatDataExpiracao() != null) {
               this.expiracao.text = HtmlCompat.fromHtml(activity.getString(if(tarefa.computeEffectiveStatus()== StatusTarefa.VENCIDAS) R.string.expirada_em_  else R.string.expira_em_, tarefa.formatDataExpiracao(), tarefa.formatHoraExpiracao()), HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
               this.expiracao.visibility = View.GONE
            }

           this.idAtividade.text = HtmlCompat.fromHtml(activity.getString(R.string.id_da_atividade_, tarefa.getId().toString()), HtmlCompat.FROM_HTML_MODE_COMPACT)

            // A status outside the four handled groups leaves nota, duracao and labelTurma as they
            // were set above.
            if (tarefa.computeEffectiveStatus() == StatusTarefa.A_FAZER || tarefa.computeEffectiveStatus() == StatusTarefa.VENCIDAS) {//Status a fazer ou expirada
                this.duracao.visibility = View.GONE
                this.nota.visibility = View.GONE
                bindTurmaLabel(this)
            } else if (tarefa.computeEffectiveStatus() == StatusTarefa.REVISAR || tarefa.computeEffectiveStatus() == StatusTarefa.RASCUNHOS) {
                this.nota.visibility = View.GONE

                bindTurmaLabel(this)

                if(curso.duracao > 0) {
                   this.duracao.text = HtmlCompat.fromHtml(activity.getString(R.string.duracao_, curso.getDuracaoFormatada()), HtmlCompat.FROM_HTML_MODE_COMPACT)
                   this.duracao.visibility = View.VISIBLE
                }else this.duracao.visibility = View.GONE

            } else if (tarefa.computeEffectiveStatus() == StatusTarefa.CONCLUIDAS) {
               this.nota.visibility = View.VISIBLE
                val pontosRaw = tarefa.totalPontosObtidos
                // A missing score is shown as 0.0.
                val pontos: Float = if(pontosRaw!=null) pontosRaw else 0f
                //Arredondar para um número
                val df = DecimalFormat("0.0#")
                pontos.let {
                   this.nota.text = HtmlCompat.fromHtml(activity.getString(R.string.nota_, df.format(pontos)), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }

                //Se a classe tiver um tempo válido cadastrado
                if(curso.duracao > 0) {
                   this.duracao.text = HtmlCompat.fromHtml(activity.getString(R.string.duracao_, curso.getDuracaoFormatada()), HtmlCompat.FROM_HTML_MODE_COMPACT)
                   this.duracao.visibility = View.VISIBLE
                }else this.duracao.visibility = View.GONE
            }

            card.visibility = View.VISIBLE

            //Ajusta altura do card
            btnMostrar.setOnClickListener(CardToggleListener(this@TarefaCard,0))
            btnOcultar.setOnClickListener(CardToggleListener(this@TarefaCard,1))
            // Every bind ends with the card collapsed.
            resetCardHeight()
        }
    }

    /**
     * Any IOException while opening the body is recorded, then rethrown. The body source is tied
     * to this exchange and to the reported length.
     */
    fun openResponseBody(response: Response): ResponseBody {
        val exchangeCodec = userName as ExchangeCodec
        try {
            val contentType = response.header("Content-Type")
            val contentLength = exchangeCodec.reportedContentLength(response)
            return RealResponseBody(contentType, contentLength, source = Okio.buffer(
                ResponseBodySource(this, exchangeCodec.openResponseBodySource(response), contentLength)
                ))
        } catch (e: java.io.IOException) {
            recordFailure(e)
            throw e
        }
    }

    fun readResponseHeaders(expectContinue: Boolean): Response.Builder? {
        return try {
            (userName as ExchangeCodec).readResponseHeaders(expectContinue)?.also {
                // Attaches this exchange to the builder before it is returned.
                it.exchange = this
            }
        } catch (e: java.io.IOException) {
            recordFailure(e)
            throw e
        }
    }

    fun resetCardHeight() {
        (binding as TaskHeaderBinding).let {
            it.card.layoutParams.also { lp ->
                lp.height = (100 * (activity as AppCompatActivity).resources.displayMetrics.density).toInt()
                it.card.layoutParams = lp
            }
            it.btnOcultar.visibility = View.GONE
            it.btnMostrar.visibility = View.VISIBLE
            it.titulo.isSingleLine = true
            it.descricao.isSingleLine = true
        }
    }

    /**
     * This also sets prova to true, so a later bindCard uses the prova background unless redacao
     * is set.
     */
    fun recordFailure(e: IOException) {
        prova = true
        (lista as ExchangeFinder).trackFailure(e)
        val codec: ExchangeCodec = userName as ExchangeCodec
        codec.connection.apply {
            val call: RealCall = binding as RealCall
            // Counters and flags change under the connection's own lock.
            synchronized(this) {
                if (e is StreamResetException) {
                    // A single REFUSED_STREAM is tolerated. From the second one on, the connection
                    // takes no new exchanges and counts a route failure.
                    if (e.errorCode === ErrorCode.REFUSED_STREAM) {
                        refusedStreamCount++
                        if (refusedStreamCount > 1) {
                            noNewExchanges = true
                            routeFailureCount++
                        }
                    } else if (e.errorCode !== ErrorCode.CANCEL || !call.isCanceled()) {
                        noNewExchanges = true
                        routeFailureCount++
                    }
                } else if (http2Connection == null || e is ConnectionShutdownException) {
                    noNewExchanges = true
                    // No call has succeeded on this connection yet
                    if (successCount == 0) {
                        connectFailed(call.client, route, e)
                        routeFailureCount++
                    }
                }
            }
        }
    }

}
