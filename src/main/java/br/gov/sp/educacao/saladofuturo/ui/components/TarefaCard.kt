/*
 * Fills the task header described by a TaskHeaderBinding from a Tarefa and its TarefaLista.
 * bindCard picks the background from the redacao and prova flags and fills the course, title,
 * description, student, author, minimum-time, expiry and id labels. It starts the stopwatch once
 * and shows grade, duration and target labels according to the task's effective status. Finally it
 * wires the expand and collapse buttons to CardToggleListener and ends in the collapsed state
 * through resetCardHeight. While the stopwatch runs, atualizarTempo writes each reported time back
 * into the task.
 */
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
import java.text.DecimalFormat
import java.util.Locale

/**
 * The binding, task, list, user name and activity are held as Any and cast to TaskHeaderBinding,
 * Tarefa, TarefaLista, String and AppCompatActivity where they are used. Any other runtime type
 * makes that cast throw ClassCastException.
 */
class TarefaCard(
    private var redacao: Boolean,
    private var prova: Boolean,
    val binding: Any,
    val tarefa: Any?,
    private val lista: Any?,
    private val userName: Any?,
    private val activity: Any
) {

    /**
     * Busca os dados da tarefa e mostra na tela
     */
    fun bindCard() {
        // Shows the target label only when nomeDestino is not blank. Its text depends on
        // publicadoPor being room, category or member, and any other value makes the label visible
        // without changing its text.
        fun bindTurmaLabel(binding: TaskHeaderBinding) {
            val t = tarefa as Tarefa?
            if (!t?.nomeDestino.isNullOrBlank()) {
                binding.lblTurma.visibility = View.VISIBLE
                val tipo = t?.publicadoPor
                val act = activity as AppCompatActivity
                if (tipo == "room") {
                    binding.lblTurma.text = HtmlCompat.fromHtml(act.getString(R.string.turma_, t?.nomeDestino),HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else if (tipo == "category") { //Se publicado por categoria
                    binding.lblTurma.text = HtmlCompat.fromHtml(act.getString(R.string.categoria_, t?.nomeDestino), HtmlCompat.FROM_HTML_MODE_COMPACT)
                } else if (tipo == "member") { //Se publicado para indivíduo
                    binding.lblTurma.text = HtmlCompat.fromHtml(act.getString(R.string.turma_, act.getString(R.string.publicacao_individualizada)),HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            } else {
                binding.lblTurma.visibility = View.GONE
            }
        }

        // If either the task or the list is null, the method returns before touching any view.
        val tarefa = tarefa as Tarefa?
        val curso = lista as TarefaLista?
        if(tarefa == null || curso == null) return
        (binding as TaskHeaderBinding).apply {
            rootLayout.visibility = View.VISIBLE
            val r = root.resources
            rootLayout.background =
                if (redacao)
                    ResourcesCompat.getDrawable(r, R.drawable.shape_redacao_detalhes, null)
                else if (prova) {
                    ResourcesCompat.getDrawable(r, R.drawable.shape_prova_detalhes, null)
                } else {
                    ResourcesCompat.getDrawable(r, R.drawable.shape_tarefa_detalhes, null)
                }

            // The target label starts hidden and comes back only through bindTurmaLabel, which is
            // called in the to-do, expired, review and draft branches.
            lblTurma.visibility = View.GONE

            val componente = curso.componente
            this.txtComponenteCurricular.text = componente?.nome

            this.txtNomeTarefa.text = tarefa.titulo

            if (!tarefa.descricao.isNullOrBlank()) this.txtDescricaoTarefa.text = tarefa.descricao else this.txtDescricaoTarefa.visibility = View.GONE
            val activity = activity as AppCompatActivity

            this.lblNomeAluno.text = 
                HtmlCompat.fromHtml(activity.getString(R.string.usuario_, this@TarefaCard.userName as String?),
                    HtmlCompat.FROM_HTML_MODE_COMPACT)

            tarefa.autor?.let {
                this.lblNomeAutor.text =
                    HtmlCompat.fromHtml(activity.getString(R.string.autor_, tarefa.autor),
                        HtmlCompat.FROM_HTML_MODE_COMPACT)
            } ?: run {
                this.lblNomeAutor.visibility = View.GONE
            }

            // The stopwatch is set up when it should be shown or when a minimum time applies, so
            // it can run while hidden just to track time.
            if (tarefa.shouldShowCronometro() || tarefa.isMinimumTimeApplicable()) {
                this.viewCronometro.setTipo(redacao, prova)
                this.viewCronometro.setTempoMilissegundos(tarefa.elapsedTime)
                // Each time the stopwatch reports, this callback stores the time in the task's
                // tempoAtual through atualizarTempo.
                val aoAtualizarTempo = { time: Long -> atualizarTempo(this@TarefaCard, time) }
                //Inicia o cronômetro uma única vez
                if (!this.viewCronometro.running) {
                    this.viewCronometro.running = true
                    // The start mark comes from elapsedRealtime, which is monotonic, so changes to
                    // the wall clock do not shift the count.
                    val inicio = SystemClock.elapsedRealtime()
                    this.viewCronometro.timerHandler.post(CronometroStarter(inicio, this.viewCronometro, aoAtualizarTempo))
                }
                this.viewCronometro.setFragmentManager((activity).supportFragmentManager)
                if (tarefa.shouldShowCronometro())
                    this.viewCronometro.visibility = View.VISIBLE
                else
                    this.viewCronometro.visibility = View.GONE
            } else this.viewCronometro.visibility = View.GONE

            if (tarefa.hasTempoMinimo()) {
                // The minimum time is split as a count of seconds: 3725 gives h=1, m=2 and s=5,
                // which prints "01:02:05". Locale.US keeps the digits ASCII.
                val tempoMinimo = tarefa.tempoMinimo ?: 0L
                val s = tempoMinimo % 60
                val m = tempoMinimo / 60 % 60
                val h = tempoMinimo / 3600

                this.lblTempoMinimo.text = HtmlCompat.fromHtml(activity.getString(R.string.tempo_minimo_, String.format(Locale.US, "%02d:%02d:%02d", h, m, s)), HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
                this.lblTempoMinimo.visibility = View.GONE
            }

            if (tarefa.formatDataExpiracao() != null) {
               // An expired effective status picks the "expired on" wording, and any other status
               // picks "expires on".
               this.lblDataExpiracao.text = HtmlCompat.fromHtml(activity.getString(if(tarefa.computeEffectiveStatus()== StatusTarefa.VENCIDAS) R.string.expirada_em_  else R.string.expira_em_, tarefa.formatDataExpiracao(), tarefa.formatHoraExpiracao()), HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
               this.lblDataExpiracao.visibility = View.GONE
            }

           this.lblIdAtividade.text = HtmlCompat.fromHtml(activity.getString(R.string.id_da_atividade_, tarefa.id.toString()), HtmlCompat.FROM_HTML_MODE_COMPACT)

            // Only the listed statuses touch the grade and duration labels, so any other status
            // leaves them as they were.
            if (tarefa.computeEffectiveStatus() == StatusTarefa.A_FAZER || tarefa.computeEffectiveStatus() == StatusTarefa.VENCIDAS) {//Status a fazer ou expirada
                this.lblDuracao.visibility = View.GONE
                this.lblNota.visibility = View.GONE
                bindTurmaLabel(this)
            } else if (tarefa.computeEffectiveStatus() == StatusTarefa.REVISAR || tarefa.computeEffectiveStatus() == StatusTarefa.RASCUNHOS) {
                this.lblNota.visibility = View.GONE

                bindTurmaLabel(this)

                if(curso.duracao > 0) {
                   this.lblDuracao.text = HtmlCompat.fromHtml(activity.getString(R.string.duracao_, curso.duracaoFormatada), HtmlCompat.FROM_HTML_MODE_COMPACT)
                   this.lblDuracao.visibility = View.VISIBLE
                }else this.lblDuracao.visibility = View.GONE

            } else if (tarefa.computeEffectiveStatus() == StatusTarefa.CONCLUIDAS) {
               this.lblNota.visibility = View.VISIBLE
                val pontosRaw = tarefa.totalPontosObtidos
                // A missing score is shown as 0.
                val pontos: Float = if(pontosRaw!=null) pontosRaw else 0f
                //Arredondar para um número
                val df = DecimalFormat("0.0#")
                pontos.let {
                   this.lblNota.text = HtmlCompat.fromHtml(activity.getString(R.string.nota_, df.format(pontos)), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }

                //Se a classe tiver um tempo válido cadastrado
                if(curso.duracao > 0) {
                   this.lblDuracao.text = HtmlCompat.fromHtml(activity.getString(R.string.duracao_, curso.duracaoFormatada), HtmlCompat.FROM_HTML_MODE_COMPACT)
                   this.lblDuracao.visibility = View.VISIBLE
                }else this.lblDuracao.visibility = View.GONE
            }

            rootLayout.visibility = View.VISIBLE

            //Ajusta altura do card
            btnExpandeCabecalho.setOnClickListener(CardToggleListener(this@TarefaCard,0))
            btnRecolheCabecalho.setOnClickListener(CardToggleListener(this@TarefaCard,1))
            // Every bind ends with the header collapsed, whatever state it was left in before.
            resetCardHeight()
        }
    }

    /**
     * Collapses the header to a fixed 100 dp, which is 300 px at density 3, keeps the title and
     * description to one line each, and shows only the expand button. It undoes what mode 0 of
     * CardToggleListener does.
     */
    fun resetCardHeight() {
        (binding as TaskHeaderBinding).let {
            it.rootLayout.layoutParams.also { lp ->
                lp.height = (100 * (activity as AppCompatActivity).resources.displayMetrics.density).toInt()
                it.rootLayout.layoutParams = lp
            }
            it.btnRecolheCabecalho.visibility = View.GONE
            it.btnExpandeCabecalho.visibility = View.VISIBLE
            it.txtNomeTarefa.isSingleLine = true
            it.txtDescricaoTarefa.isSingleLine = true
        }
    }

}

/** androidx.datastore.core.r kind 5: the clock's time becomes the task's current time, which elapsedTime prefers. */
fun atualizarTempo(e: TarefaCard, time: Long) {
    (e.tarefa as Tarefa).tempoAtual = time
}
