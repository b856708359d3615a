/*
 * Binds one question or section of a task into a recycled RecyclerView row built on
 * LottieSplashBinding. bindQuestao first builds either a section controller or a statement view
 * plus a resolution binder, then picks an answer component by the ordinal of the question type and
 * sends every answer change to the resolution binder's atualizarVerificacao. It then resets the
 * renderers held in the fields and drops those the row doesn't use. Next it sets numbering,
 * points, grade and annulled-question visibility, and only then asks the renderers to draw. The
 * answer, AI-agreement and attempt callbacks given to the constructor reach the outside only
 * through the resolution binder.
 */
package br.gov.sp.educacao.saladofuturo.ui.tarefa

import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.data.model.*
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao
import br.gov.sp.educacao.saladofuturo.data.model.questao.VerificacaoRespostaQuestao
import br.gov.sp.educacao.saladofuturo.data.room.dao.ConfigDao
import br.gov.sp.educacao.saladofuturo.databinding.LottieSplashBinding
import br.gov.sp.educacao.saladofuturo.ui.components.AnswerListener
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.OrdenarPalavrasRenderer
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.PreencherLacunasLayout
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.PreencherLetrasController
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.QuestaoBinder
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.TarefaMidiaLayout
import java.text.DecimalFormat

/**
 * The three function parameters are handed unchanged to QuestaoBinder, and fragmentManager and
 * activity are used only by the multimedia layout; a null tarefa makes every task-dependent check
 * below fall to its default.
 */
class TarefaViewHolder(
    val binding: LottieSplashBinding,
    private val tarefa: Tarefa?,
    private val verificarRespostaQuestao: (position: Any?, questaoId: Any?, respostaEnvio: Any?) -> Unit,
    private val verificacaoAgreedResolucaoIA: (position: Any?, questaoId: Any?, checkIA: Any?) -> Unit,
    private val incrementCurrentQuestionChecks: (tarefaId: Any?, questaoId: Any?, position: Any?) -> Unit,
    private val fragmentManager: FragmentManager,
    private val activity: SyncDialogActivity
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Value of estadoAlerta when the row shows no alert; bindQuestao sets it to 1 to switch
         * the body and points backgrounds to their alert shapes.
         */
        const val INITIAL_STATE: Int = 0
    }

    /**
     * These are reassigned on each bind and keep the renderers of the last bound question; those
     * that a section or a question doesn't use are cleared.
     */
    var questaoComponent: AnswerListener? = null
    var enunciadoView: androidx.room.l? = null
    var secaoController: ConfigDao? = null
    var resolucaoView: QuestaoBinder? = null

    /**
     * Must be called on every bind, since it resets visibility, texts and backgrounds that a
     * recycled row may still carry from another question.
     */
    fun bindQuestao(
        questao: TarefaQuestao,
        verificacao: VerificacaoRespostaQuestao?
    ) {
        /**
         * Renderização da seção
         */
        if (questao.tipo == TipoQuestao.SECAO) {
            // Only the section controller is rebuilt here; enunciadoView and resolucaoView still
            // hold the previous row's objects until the cleanup further down hides and nulls them.
            binding.layoutTarefaSecao.let { dao ->
                secaoController = ConfigDao(
                    binding = dao,
                    secao = questao
                )
            }
        } else {
            /**
             * Renderização do enunciado da questão
             */
            binding.layoutTarefaEnunciado.let { layout ->
                enunciadoView = androidx.room.l(layout, questao)
            }

            /**
             * Renderização da resolução da questão
             */
            binding.layoutTarefaResolucaoComentarioResposta.let { layout ->
                resolucaoView = QuestaoBinder(
                    binding = layout,
                    questao = questao,
                    tarefa = tarefa,
                    posicao = bindingAdapterPosition,
                    verificacao = verificacao,
                    onCorreta = {
                        binding.animation.apply {
                            // Makes the animation view visible and attaches a listener bound to
                            // this holder before the delayed runnable is posted 200 ms later.
                            visibility = View.VISIBLE
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            addAnimatorListener(AnimatorListener(this@TarefaViewHolder))
                        }
                        Handler(Looper.getMainLooper()).postDelayed(
                            androidx.activity.d(9, this@TarefaViewHolder), 200
                        )
                    },
                    onIncorreta = {
                        val handler = Handler(Looper.getMainLooper())
                        // Carrega e executa a animação de feedback de erro
                        val feedbackAnimation = AnimationUtils.loadAnimation(
                            binding.root.context, R.anim.tremer
                        )
                        handler.postDelayed(
                            androidx.appcompat.view.menu.f(
                                kotlin.jvm.internal.Ref.IntRef(),
                                this@TarefaViewHolder,
                                feedbackAnimation,
                                handler
                            ),
                            0
                        )
                    },
                    onResposta = { position, questaoId, respostaEnvio ->
                        verificarRespostaQuestao(position, questaoId, respostaEnvio)
                    },
                    onEvento = { position, questaoId, checkIA ->
                        verificacaoAgreedResolucaoIA(position, questaoId, checkIA)
                    },
                    onRegistrarTentativa = { tarefaId, questaoId, position ->
                        incrementCurrentQuestionChecks(tarefaId, questaoId, position)
                    }
                )
            }
        }


        /**
         * Restaurar estado padrão da questão
         */
        var estadoAlerta = INITIAL_STATE

        // Restored on every bind because two branches of the type selection below hide it; all
        // other types leave it visible.
        binding.overlay.apply {
            visibility = View.VISIBLE


        }

        // Seleção do layout pela posição do tipo da questão na enumeração
        questaoComponent = when (questao.tipo.ordinal) {
            // Escolha única
            0 -> androidx.room.l(
                binding.layoutQuestaoEscolhaUnica,
                questao,
                tarefa?.isEncerrada ?: false,
                { resposta: TarefaQuestao ->
                    resolucaoView?.atualizarVerificacao(resposta)
                },
                4
            )
            // Escolha múltipla
            1 -> androidx.room.l(
                binding.layoutQuestaoEscolhaMultipla,
                questao,
                tarefa?.isEncerrada ?: false,
                { resposta: TarefaQuestao ->
                    resolucaoView?.atualizarVerificacao(resposta)
                },
                3
            )
            // Ordenar palavra
            4 -> OrdenarPalavrasRenderer(
                binding = binding.layoutQuestaoOrdenarPalavra,
                questao = questao,
                tarefa = tarefa,
                onChange = { resposta ->
                    resolucaoView?.atualizarVerificacao(resposta)
                }
            )
            // Ordenar frase
            7 -> com.google.firebase.messaging.v(
                binding.layoutQuestaoOrdenarFrase,
                questao,
                tarefa,
                { resposta: TarefaQuestao ->
                    resolucaoView?.atualizarVerificacao(resposta)
                },
                15
            )
            // Preencher lacuna
            5 -> PreencherLacunasLayout(
                binding = binding.layoutQuestaoPreencherLacuna,
                questao = questao,
                tarefa = tarefa,
                onComplete = { resposta ->
                    resolucaoView?.atualizarVerificacao(resposta)
                },
            )
            // Certo ou errado
            8 -> androidx.room.l(
                binding.layoutQuestaoCertoErrado,
                questao,
                tarefa?.isEncerrada ?: false,
                { resposta: TarefaQuestao ->
                    resolucaoView?.atualizarVerificacao(resposta)
                },
                2
            )
            // Discursiva
            2, 3 -> com.google.firebase.messaging.v(
                binding.layoutQuestaoDiscursiva,
                questao,
                tarefa,
                { resposta: TarefaQuestao ->
                    resolucaoView?.atualizarVerificacao(resposta)
                },
                14
            )
            // Multimídia
            9 -> TarefaMidiaLayout(
                binding = binding.layoutQuestaoMultimidia,
                tarefaQuestao = questao,
                tarefa = tarefa,
                onChange = { resposta ->
                    resolucaoView?.atualizarVerificacao(resposta)
                },
                fragmentManager = fragmentManager,
                activity = activity
            )
            // Preencher letras
            6 -> {
                binding.overlay.visibility = View.GONE
                PreencherLetrasController(
                    binding = binding.layoutQuestaoPreencherLetras,
                    question = questao,
                    tarefa = tarefa,
                    onComplete = { resposta ->
                        resolucaoView?.atualizarVerificacao(resposta)
                    }
                )
            }
            else -> {
                binding.overlay.visibility = View.GONE
                null
            }
        }


        // These calls act on the fields as they stand. For a section they clear the statement view
        // and resolution binder left from the previous bind before those fields are nulled. For a
        // question they clear the previous section controller. questaoComponent was just
        // reassigned, so onDismiss runs on the new component.
        questaoComponent?.onDismiss()
        enunciadoView?.h()
        secaoController?.limpar()
        resolucaoView?.ocultarTudo()
        if (questao.tipo == TipoQuestao.SECAO) {
            enunciadoView = null
            resolucaoView = null
        } else secaoController = null
        binding.actionBar.visibility = View.VISIBLE

        // This is a first pass at body visibility; the annulled and type checks further down can
        // override it.
        if (questao.tipo == TipoQuestao.SECAO) binding.body.visibility = View.GONE
        else binding.body.visibility = View.VISIBLE

        // Counts annulled questions at indices below this one's posicao so they are skipped in its
        // number; getOrNull leaves out indices past the end of the list, and a null tarefa gives
        // zero.
        var totalQuestaoAnulada = 0
        if (questao.posicao != null) {
            repeat(questao.posicao!!) {
                if (tarefa?.questoes?.getOrNull(it)?.isAnulada == true) totalQuestaoAnulada++
            }
        }

        var totalAnuladas = 0
        // Counts every annulled question in the task, to take them out of the displayed total.
        tarefa?.questoes?.forEach { if (it.isAnulada) totalAnuladas++ }

        if (questao.posicao != null) {
            // Example: posicao 5 with one annulled question before it and idSecao 1 gives 5 + 1 -
            // 1 - 1 = 4, shown as "04".
            val textoCard = String.format(
                "%02d",
                questao.posicao!! + 1 - totalQuestaoAnulada - questao.idSecao
            )
            // Example: quantidadeQuestoes 10 with 2 annulled gives "08".
            val textoCardTotal = String.format(
                "%02d",
                questao.quantidadeQuestoes - totalAnuladas
            )

            val valor = String.format(
                binding.root.context.getString(R.string.texto_contagem_questao),
                textoCard,
                textoCardTotal
            )

            // The formatted string resource is parsed as HTML, so markup in it is styled rather
            // than shown as text.
            val cs: CharSequence = Html.fromHtml(valor, Html.FROM_HTML_MODE_COMPACT)
            binding.titleLabel.text = cs
            binding.titleLabel.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE, so the title keeps its space when the question has no
            // position.
            binding.titleLabel.visibility = View.INVISIBLE
        }

        binding.image.visibility = View.GONE
        // The image is shown only for required questions; it is hidden first so a recycled row
        // doesn't keep it.
        if (questao.estaObrigatoria) binding.image.visibility = View.VISIBLE

        // Both labels start hidden and are shown again below only when there are points, or a
        // grade, to display.
        binding.subtitleLabel.visibility = View.GONE
        binding.timeLabel.visibility = View.GONE

        val valorMaximoQuestao = questao.pontosTotal
        if (valorMaximoQuestao != null) {
            val valor = questao.pontosTotal!!.toFloat()
            binding.subtitleLabel.visibility = View.VISIBLE
            // The pattern drops trailing zeros: 2.0 becomes "2" and 1.50 becomes "1.5". Values
            // under 2, such as 1.5, take the singular "ponto".
            val valorFormatado = DecimalFormat("0.##").format(valor)

            if (valor < 2) binding.subtitleLabel.text = "$valorFormatado ponto"
            else binding.subtitleLabel.text = "$valorFormatado pontos"

            // The grade appears only when the task's computed status is CONCLUIDAS and the
            // question has pontosObtidos; it always keeps at least one decimal, so 8 shows as
            // "Nota: 8.0".
            if (tarefa?.computeEffectiveStatus() == StatusTarefa.CONCLUIDAS) {
                val valorObtido = questao.pontosObtidos
                if (valorObtido != null) {
                    binding.timeLabel.visibility = View.VISIBLE
                    val valorObtidoFormatado = DecimalFormat("0.0#").format(valorObtido.toFloat())
                    binding.timeLabel.text = "Nota: $valorObtidoFormatado"
                }
            }
        }

        // An annulled question in an open task is hidden. In a closed task it is still shown, with
        // its number and action bar removed and the annulled background applied, so the later
        // background step skips it.
        if (questao.isAnulada && tarefa != null && !tarefa.isEncerrada) binding.body.visibility =
            View.GONE
        else if (questao.isAnulada && tarefa != null && tarefa.isEncerrada) {
            binding.actionBar.visibility = View.GONE
            binding.titleLabel.visibility = View.GONE
            binding.body.apply {
                visibility = View.VISIBLE
                background = ContextCompat.getDrawable(
                    context, R.drawable.shape_tarefa_anulada
                )
            }

            binding.footer.visibility = View.VISIBLE
            binding.content.visibility = View.VISIBLE

        } else if (questao.tipo == TipoQuestao.INFORMATIVA) {
            // An informative question keeps its body but has no action bar.
            binding.actionBar.visibility = View.GONE
        } else if (questao.tipo == TipoQuestao.SECAO) binding.body.visibility = View.GONE
        else binding.body.visibility = View.VISIBLE

        // The renderers draw only after all visibility has been set; fields nulled above are
        // skipped by the safe calls.
        enunciadoView?.b()
        resolucaoView?.vincular()
        questaoComponent?.onConfirm()
        secaoController?.vincular()

        // A required, unanswered, non-annulled question in a task that asks to flag unfilled
        // questions gets the alert.
        if (questao.estaObrigatoria && !questao.isAnulada && !questao.isRespondida && tarefa != null && tarefa.isNotificarNaoPreenchida) estadoAlerta = 1
        else if (questao.tipo == TipoQuestao.DISCURSIVA || questao.tipo == TipoQuestao.DISCURSIVA_IA) {
            if (!questao.isAnulada && !questao.isRespondida && tarefa != null && tarefa.isNotificarNaoPreenchida && !questao.estahRespostaCompleta) estadoAlerta = 1
        }

        // Both backgrounds are set on every bind, so a recycled view drops an earlier alert look;
        // the body of an annulled question in a closed task keeps its annulled background.
        if (!(questao.isAnulada && tarefa != null && tarefa.isEncerrada)) binding.body.background = ContextCompat.getDrawable(
            binding.body.context,
            if (estadoAlerta == 1) R.drawable.shape_tarefa_alerta else R.drawable.shape_tarefa
        )
        // The points label background follows the same alert state as the body, including for
        // annulled questions.
        binding.subtitleLabel.background = ContextCompat.getDrawable(
            binding.body.context,
            if (estadoAlerta == 1) R.drawable.img_bg_pontos_tarefa_alerta else R.drawable.img_bg_pontos_tarefa
        )
    }

}
