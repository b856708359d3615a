/*
 * Binds one TarefaQuestao into a row whose views come from a TaskListBinding. bindQuestao first
 * builds helper binders: a section binder for SECAO rows, otherwise a statement binder and a
 * resolution binder, plus an answer binder chosen by question type. It runs their teardown calls
 * and then sets the header, counter, required flag, points and annulled-state visibility. Next it
 * runs their bind calls and finally picks the header and points backgrounds by alert state. The
 * four binder references stay readable so the adapter can tear them down on recycling.
 */
package br.gov.sp.educacao.saladofuturo.ui.redacao

import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.data.model.*
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao
import br.gov.sp.educacao.saladofuturo.data.model.questao.CorrecaoRedacao
import br.gov.sp.educacao.saladofuturo.data.room.dao.ConfigDao
import br.gov.sp.educacao.saladofuturo.databinding.TaskListBinding
import br.gov.sp.educacao.saladofuturo.ui.components.AnswerListener
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.OrdenarPalavrasRenderer
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.PreencherLacunasLayout
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.QuestaoBinder
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.RedacaoTaskViewHolder
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.TarefaMidiaLayout
import java.text.DecimalFormat

internal class RedacaoViewHolder(
    val binding: TaskListBinding,
    private val tarefa: Tarefa?,
    private val fragmentManager: FragmentManager,
    private val corrigirOnline: androidx.sqlite.db.framework.b,
    private val activity: SyncDialogActivity,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Only bindQuestao replaces these, and the adapter reads them in onViewRecycled. questaoBinder
     * is null for types without an answer case, such as SECAO or INFORMATIVA.
     */
    var questaoBinder: AnswerListener? = null
        private set
    var enunciadoBinder: androidx.room.l? = null
        private set
    var secaoBinder: ConfigDao? = null
        private set
    var resolucaoBinder: QuestaoBinder? = null
        private set

    fun bindQuestao(questao: TarefaQuestao, redacao: CorrecaoRedacao?) {
        val tipoQuestao = questao.tipo
        // Section rows and ordinary questions use separate helpers. Each branch tears down and
        // drops the other kind's binders from the row's previous question, so afterwards either
        // secaoBinder alone or the other two are set.
        if (tipoQuestao == TipoQuestao.SECAO) {
            enunciadoBinder?.h()
            enunciadoBinder = null
            resolucaoBinder?.ocultarTudo()
            resolucaoBinder = null
            secaoBinder = ConfigDao(
                binding.layoutTarefaSecao,
                questao,
                R.color.borda_item_redacao,
            )
        } else {
            secaoBinder?.limpar()
            secaoBinder = null
            enunciadoBinder = androidx.room.l(
                binding.layoutTarefaEnunciado,
                questao,
            )
            // bindingAdapterPosition is read during binding, so it is the position being bound.
            // All five callback lambdas are empty.
            resolucaoBinder = QuestaoBinder(
                binding.layoutTarefaResolucaoComentarioResposta,
                questao,
                tarefa,
                bindingAdapterPosition,
                null,
                {},
                {},
                { _, _, _ -> },
                { _, _, _ -> },
                { _, _, _ -> },
            )
        }
        // A null task counts as A_FAZER. Only the REDACAO binder receives this status.
        val status = tarefa?.computeEffectiveStatus() ?: StatusTarefa.A_FAZER
        // Each answer binder gets its own include and a RedacaoQuestaoCallback whose integer
        // differs per type. tarefa?.isEncerrada == true treats a missing task as not closed. Types
        // with no case leave questaoBinder null.
        questaoBinder = when (questao.tipo) {
            TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_MULTIPLA -> androidx.room.l(
                binding.layoutQuestaoEscolhaMultipla,
                questao,
                tarefa?.isEncerrada == true,
                RedacaoQuestaoCallback(this, 4),
                3,
            )
            TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_UNICA -> androidx.room.l(
                binding.layoutQuestaoEscolhaUnica,
                questao,
                tarefa?.isEncerrada == true,
                RedacaoQuestaoCallback(this, 3),
                4,
            )
            TipoQuestao.ORDENAR_PALAVRAS -> OrdenarPalavrasRenderer(
                binding.layoutQuestaoOrdenarPalavra,
                questao,
                tarefa,
                RedacaoQuestaoCallback(this, 5),
            )
            TipoQuestao.ORDENAR_FRASES -> com.google.firebase.messaging.v(
                binding.layoutQuestaoOrdenarFrase,
                questao,
                tarefa,
                RedacaoQuestaoCallback(this, 6),
                15,
            )
            TipoQuestao.PREENCHER_LACUNAS -> PreencherLacunasLayout(
                binding.layoutQuestaoPreencherLacuna,
                questao,
                tarefa,
                RedacaoQuestaoCallback(this, 0),
            )
            TipoQuestao.DISCURSIVA -> com.google.firebase.messaging.v(
                binding.layoutQuestaoDiscursiva,
                questao,
                tarefa,
                RedacaoQuestaoCallback(this, 1),
                14,
            )
            TipoQuestao.MULTIMIDIA -> TarefaMidiaLayout(
                binding.layoutQuestaoMultimidia,
                questao,
                tarefa,
                RedacaoQuestaoCallback(this, 2),
                fragmentManager,
                activity,
            )
            TipoQuestao.REDACAO -> RedacaoTaskViewHolder(
                binding.layoutQuestaoRedacao,
                questao,
                status,
                redacao,
                bindingAdapterPosition,
                tarefa?.isNotificarNaoPreenchida,
                corrigirOnline,
            )
            else -> null
        }

        // Esconder todos os layouts.
        questaoBinder?.onDismiss()
        // These calls, with the one above, match onViewRecycled. They run on the binders just
        // built, before the visibility rules below and the bind calls at the end.
        enunciadoBinder?.h()
        secaoBinder?.limpar()
        resolucaoBinder?.ocultarTudo()
        // Reset because the annulled-and-closed and INFORMATIVA branches below set the container
        // to GONE, and a recycled row would keep that state.
        binding.container.visibility = View.VISIBLE

        // Exibe header para número da questão.
        if (tipoQuestao == TipoQuestao.SECAO) {
            binding.header.visibility = View.GONE
        } else {
            binding.header.visibility = View.VISIBLE
        }

        // Calcula a posição da questão considerando as questões anuladas.
        var diff = 0
        // Counts annulled questions at indices before this one: for posicao 4 with indices 1 and 3
        // annulled, diff is 2. getOrNull skips indices past the list end, and a null task counts
        // none.
        questao.posicao?.let { posicao ->
            for (i in 0 until posicao) {
                if (tarefa?.questoes?.getOrNull(i)?.isAnulada == true) {
                    diff++
                }
            }
        }
        var quantidadeQuestoesAnuladas = 0
        tarefa?.questoes?.orEmpty()?.forEach { item ->
            if (item.isAnulada) {
                quantidadeQuestoesAnuladas++
            }
        }

        // Exibe contador de questões.
        val countView = binding.subtitleLabel
        questao.posicao?.let { posicao ->
            val positionCount = posicao + 1 - diff - questao.idSecao
            val format = binding.root.context.getString(R.string.texto_contagem_redacao)
            val positionText = String.format("%02d", positionCount)
            val totalText = String.format(
                "%02d",
                (questao.quantidadeQuestoes - quantidadeQuestoesAnuladas),
            )
            countView.text = Html.fromHtml(String.format(format, positionText, totalText), Html.FROM_HTML_MODE_COMPACT)
            countView.visibility = View.VISIBLE
        } ?: run {
            // INVISIBLE, unlike GONE, keeps the counter's space in the header when the position is
            // null.
            countView.visibility = View.INVISIBLE
        }

        // Exibe label de obrigatório.
        val labelObrigatoria = binding.overlay
        // Reset first so a recycled row never keeps a previous question's required flag.
        labelObrigatoria.visibility = View.GONE
        if (questao.isObrigatoria) {
            labelObrigatoria.visibility = View.VISIBLE
        }

        // Exibe pontos da questão.
        val pontosView = binding.dateLabel
        pontosView.visibility = View.GONE
        // Exibe a pontuação obtida apenas em tarefas concluídas.
        val pontosObtidosView = binding.timeLabel
        pontosObtidosView.visibility = View.GONE
        questao
            .pontosTotal
            ?.toFloat()
            ?.let { valor ->
                pontosView.visibility = View.VISIBLE
                val formatoPontos = DecimalFormat("0.##").format(valor)
                // Singular below 2: 1.5 gives "1.5 ponto", 0 gives "0 ponto" and 2 gives "2
                // pontos". Separators follow the default locale.
                if (valor < 2f) {
                    pontosView.text = "$formatoPontos ponto"
                } else {
                    pontosView.text = "$formatoPontos pontos"
                }
                val obtidos = questao.pontosObtidos
                // Both point labels stay hidden when pontosTotal is null, because this check sits
                // inside the let. "0.0#" prints 7 as 7.0 and 7.25 as 7.25.
                if (tarefa?.computeEffectiveStatus() == StatusTarefa.CONCLUIDAS) {
                    pontosObtidosView.visibility = View.VISIBLE
                    pontosObtidosView.text = "Nota: ${DecimalFormat("0.0#").format(obtidos)}"
                }
            }

        // In an open task an annulled question only hides its header. In a closed task the
        // container and counter go, while the header, body and footer show with the annulled
        // background. With a null task, an annulled question falls through to the type checks.
        if (questao.isAnulada && tarefa != null && !tarefa.isEncerrada) {
            binding.header.visibility = View.GONE
        } else if (questao.isAnulada && tarefa != null && tarefa.isEncerrada) {
            binding.container.visibility = View.GONE
            countView.visibility = View.GONE
            binding.header.visibility = View.VISIBLE
            binding.header.background = ContextCompat.getDrawable(binding.header.context, br.gov.sp.educacao.saladofuturo.R.drawable.shape_tarefa_anulada)
            binding.body.visibility = View.VISIBLE
            binding.footer.visibility = View.VISIBLE
        } else if (questao.tipo == TipoQuestao.INFORMATIVA) {
            binding.container.visibility = View.GONE
        } else if (questao.tipo == TipoQuestao.SECAO) {
            binding.header.visibility = View.GONE
        } else {
            binding.header.visibility = View.VISIBLE
        }

        enunciadoBinder?.b()
        resolucaoBinder?.vincular()
        questaoBinder?.onConfirm()
        secaoBinder?.vincular()

        // Destaca questões obrigatórias ou discursivas ainda não preenchidas quando a tarefa notifica.
        val alerta =
            (
                questao.isObrigatoria &&
                    !questao.isAnulada &&
                    !questao.isRespondida &&
                    tarefa != null &&
                    tarefa.isNotificarNaoPreenchida
                ) ||
                (
                    (
                        questao.tipo == TipoQuestao.DISCURSIVA ||
                            questao.tipo == TipoQuestao.DISCURSIVA_IA
                    ) && !questao.isAnulada &&
                        !questao.isRespondida &&
                        tarefa != null &&
                        tarefa.isNotificarNaoPreenchida &&
                        !questao.isRespostaCompleta()
                )

        // alerta needs a task that notifies unfilled questions, plus either an unanswered,
        // non-annulled required question or an unanswered, non-annulled DISCURSIVA or
        // DISCURSIVA_IA question whose answer is incomplete. So an optional discursive question
        // left blank still raises it. The annulled-closed case wins over the alert and sets the
        // same drawable as the branch above.
        binding.header.background = ContextCompat.getDrawable(
            binding.header.context,
            when {
                questao.isAnulada && tarefa != null && tarefa.isEncerrada -> br.gov.sp.educacao.saladofuturo.R.drawable.shape_tarefa_anulada
                alerta -> br.gov.sp.educacao.saladofuturo.R.drawable.shape_tarefa_alerta
                else -> br.gov.sp.educacao.saladofuturo.R.drawable.shape_redacao
            },
        )

        // Follows the same alert state and is set even while the points label is hidden.
        pontosView.background = ContextCompat.getDrawable(
            binding.header.context,
            if (alerta) {
                br.gov.sp.educacao.saladofuturo.R.drawable.img_bg_pontos_tarefa_alerta
            } else {
                br.gov.sp.educacao.saladofuturo.R.drawable.img_bg_pontos_redacao
            },
        )
    }
}
