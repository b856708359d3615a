/*
 * Shows a bottom-sheet map of a task's questions, with one tappable cell per question that reports
 * the tapped position back to the caller. The caller must set tarefa and listaQuestao, and may set
 * onQuestaoSelected, before the sheet starts. onCreateView checks that the layout has every
 * required view and builds the binding from it. onStart then rebuilds the cells from listaQuestao
 * on each start, styling each one from the task's closed state and the question's flags, points
 * and answers, and finally switches between two sets of legend entries. Tapping a cell sends its
 * list position through ClickHandler to onClickNavegarQuestao, which calls onQuestaoSelected.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.ClickHandler
import br.gov.sp.educacao.saladofuturo.custom.DialogShowListener
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao
import br.gov.sp.educacao.saladofuturo.databinding.DialogMapaQuestaoBinding

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.messaging.v

/**
 * indexAtual is a position in listaQuestao, not a question's posicao. It is fixed at construction,
 * so the highlighted cell cannot change while the sheet is shown. When the Kotlin compiler sees
 * that every constructor parameter has a default, it also generates a no-argument constructor,
 * which the fragment system can use.
 */
class MapaQuestaoDialog(
    private val indexAtual: Int = 0
) : BottomSheetDialogFragment() {

    /**
     * Supplies the closed state, status, notification flag and full question list that onStart
     * reads. It must be assigned before onStart, or the sheet dismisses itself.
     */
    lateinit var tarefa: Tarefa
    /**
     * Assigned only in onCreateView, which the fragment lifecycle runs before onStart, where every
     * binding access happens.
     */
    lateinit var binding: DialogMapaQuestaoBinding
    /**
     * Receives the listaQuestao position of the tapped cell. When it is null, taps do nothing.
     */
    var onQuestaoSelected: ((index: Int) -> Unit)? = null
    /**
     * The list that drives the cells, one per element, in list order. It is lateinit, so reading
     * it in onStart before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var listaQuestao: List<TarefaQuestao>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called here and not
        // in a later callback.
        setStyle(STYLE_NORMAL, R.style.DialogListaSelecaoTheme)
    }

    /** A chosen cell (ClickHandler's kind 1): the exam moves to question [index]. */
    fun onClickNavegarQuestao(index: Int) {
        // This only forwards the index. The sheet itself is not dismissed here.
        onQuestaoSelected?.invoke(index)
    }

    override fun onStart() {
        super.onStart()
        // Caller-set lateinit fields are not restored when the system recreates the fragment. This
        // check turns that case into a dismissal rather than a crash. listaQuestao is not checked.
        if (!this@MapaQuestaoDialog::tarefa.isInitialized) {
            dismiss()
            return
        }
        val layoutInflater = LayoutInflater.from(requireContext())
        // onStart can run several times for the same view, for example when the app returns to the
        // foreground. Clearing the container first stops the cells from being duplicated.
        binding.fbMapa.removeAllViews()
        // The close and cancel buttons get the same listener type and differ only in the second
        // argument.
        binding.btnClose.setOnClickListener(DialogClickListener(this, 0))
        binding.btnCancelar.setOnClickListener(DialogClickListener(this, 1))
        // index is the element's position in listaQuestao. It is used both for the current-cell
        // highlight and as the value reported on tap.
        listaQuestao.forEachIndexed { index, questao ->
            val questaoLayout = v.H(layoutInflater, binding.fbMapa)

            // posicao is nullable. When it is null, the annulled count is 0 and the number text is
            // left as the inflated layout set it.
            val numero: Int? = questao.posicao
            // Counts the annulled questions before this one so they can be left out of the shown
            // number. Only indices 0 until posicao of tarefa.questoes are checked.
            val anuladas = numero?.run {
                var quantidadeAnuladas = 0
                for (i in 0 until numero) {
                    // The count reads tarefa.questoes, not listaQuestao. getOrNull ignores indices
                    // past its end, and a null questoes list gives a count of 0.
                    tarefa.questoes?.getOrNull(i)?.let { if (it.isAnulada) quantidadeAnuladas++ }
                }
                quantidadeAnuladas
            } ?: 0

            val numeroQuestao = questaoLayout.s_2 as TextView
            if (questao.isAnulada) {
                // Annulled questions show no number. The styling block below clears the text again
                // in both of its annulled branches.
                numeroQuestao.text = ""
            } else if (numero != null) {
                // Example: posicao 4, with questions 1 and 3 annulled and idSecao 0, gives 4 + 1 -
                // 2 - 0 = 3.
                numeroQuestao.text = String.format("%d", (numero + 1) - anuladas - questao.idSecao)
            }

            val icone = questaoLayout.r as ImageView
            val itemQuestao = questaoLayout.e_2 as ConstraintLayout
            val fundoQuestao = questaoLayout.i_2 as ConstraintLayout
            // return@mapa leaves only this styling block. The click listener and addView below
            // still run for every question, whatever branch styled it.
            run mapa@{
                // Questão anulada.
                if (questao.isAnulada) {
                    // Se está na questão atual.
                    if (indexAtual == index) {
                        // Annulled is checked first, so it overrides every graded or answered
                        // style. Only the background differs between the current and other cells.
                        fundoQuestao.background = ContextCompat.getDrawable(
                            fundoQuestao.context,
                            R.drawable.shape_questao_anulada_atual
                        )
                        // Ícone de anulada.
                        icone.background = ContextCompat.getDrawable(
                            icone.context,
                            R.drawable.shape_anulada
                        )
                        icone.isVisible = true
                        numeroQuestao.text = ""
                    } else {
                        fundoQuestao.background = ContextCompat.getDrawable(
                            fundoQuestao.context,
                            R.drawable.shape_questao_anulada
                        )
                        // Ícone de anulada.
                        icone.background = ContextCompat.getDrawable(
                            icone.context,
                            R.drawable.shape_anulada
                        )
                        icone.isVisible = true
                        numeroQuestao.text = ""
                    }
                    // An annulled cell never reaches the closed-task or answering branches below.
                    return@mapa
                }
                when {
                    // Apenas validar o status quando estiver encerrada.
                    tarefa.isEncerrada() && tarefa.status != StatusTarefa.RASCUNHOS -> {
                        // This branch runs only when the task is closed and its status is not
                        // RASCUNHOS, the same condition that picks the legend set at the end. A
                        // VENCIDAS effective status gives the unanswered look with a blue number.
                        // Any other effective status gets graded styling.
                        when (tarefa.computeEffectiveStatus()) {
                            // Não respondida - Encerrada
                            StatusTarefa.VENCIDAS -> {
                                // Se está na questão atual.
                                if (indexAtual == index) {
                                    // The VENCIDAS branch leaves the icon untouched, so it keeps
                                    // whatever visibility the inflated layout gave it.
                                    fundoQuestao.background = ContextCompat.getDrawable(
                                        fundoQuestao.context,
                                        R.drawable.shape_mapa_questao_atual_nao_respondida
                                    )

                                    // Número azul.
                                    numeroQuestao.setTextColor(
                                        ContextCompat.getColor(
                                            fundoQuestao.context,
                                            R.color.azul_mapa_questao_7BB6BE
                                        )
                                    )
                                } else {
                                    fundoQuestao.background = ContextCompat.getDrawable(
                                        fundoQuestao.context,
                                        R.drawable.shape_mapa_questao_nao_respondida
                                    )

                                    // Número azul.
                                    numeroQuestao.setTextColor(
                                        ContextCompat.getColor(
                                            fundoQuestao.context,
                                            R.color.azul_mapa_questao_7BB6BE
                                        )
                                    )
                                }
                            }
                            else -> {

                                // Número branco.
                                numeroQuestao.setTextColor(
                                    ContextCompat.getColor(fundoQuestao.context, R.color.white)
                                )

                                // Questão informativa.
                                if (questao.tipo == TipoQuestao.INFORMATIVA) {

                                    // Se está na questão atual.
                                    if (indexAtual == index) {

                                        // Informative questions in a graded task get the answered
                                        // background and the support icon, skip the points checks,
                                        // and keep the white number set just above.
                                        fundoQuestao.background = ContextCompat.getDrawable(
                                            fundoQuestao.context,
                                            R.drawable.shape_mapa_questao_atual_respondida
                                        )

                                        // Ícone de apoio.
                                        icone.background = ContextCompat.getDrawable(
                                            icone.context,
                                            R.drawable.shape_mapa_de_apoio
                                        )

                                        // Ícone de apoio visível.
                                        icone.isVisible = true
                                    } else {

                                        fundoQuestao.background = ContextCompat.getDrawable(
                                            fundoQuestao.context,
                                            R.drawable.shape_mapa_questao_respondida
                                        )

                                        // Ícone de apoio.
                                        icone.background = ContextCompat.getDrawable(
                                            icone.context,
                                            R.drawable.shape_mapa_de_apoio
                                        )

                                        // Ícone de apoio visível.
                                        icone.isVisible = true
                                    }

                                    // Retorna
                                    return@mapa
                                }

                                // Verifica se a questão foi corrigida totalmente.
                                if (questao.run { pontosObtidos?.equals(pontosTotal) == true }) {

                                    // Se está na questão atual.
                                    if (indexAtual == index) {
                                        // Full marks means pontosObtidos equals pontosTotal
                                        // through equals(). If pontosObtidos is null, the safe
                                        // call gives null, the comparison with true fails, and the
                                        // cell falls through to the next check.
                                        fundoQuestao.setBackgroundResource(
                                            R.drawable.shape_mapa_questao_correta_atual
                                        )
                                    } else {
                                        fundoQuestao.setBackgroundResource(
                                            R.drawable.shape_mapa_questao_correta
                                        )
                                    }
                                } else {
                                    // Verifica se a questão foi corrigida totalmente errada.
                                    if (questao.pontosObtidos?.equals(0f) == true) {

                                        // Se está na questão atual.
                                        if (indexAtual == index) {
                                            // Zero points is tested with equals(0f). A null
                                            // pontosObtidos fails this test too, so a question
                                            // with no points recorded gets the partially-correct
                                            // style.
                                            fundoQuestao.setBackgroundResource(
                                                R.drawable.shape_mapa_questao_errada_atual
                                            )
                                        } else {
                                            fundoQuestao.setBackgroundResource(
                                                R.drawable.shape_mapa_questao_errada
                                            )
                                        }
                                    } else {

                                        // Se está na questão atual.
                                        if (indexAtual == index) {
                                            // This is the fallback for every graded question that
                                            // is neither full marks nor exactly zero, including
                                            // the null-points case.
                                            fundoQuestao.setBackgroundResource(
                                                R.drawable.shape_mapa_questao_meio_certa_atual
                                            )
                                        } else {
                                            fundoQuestao.setBackgroundResource(
                                                R.drawable.shape_mapa_questao_meio_certa
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Closed, non-draft tasks stop here, so the answering styles below never
                        // apply to them.
                        return@mapa
                    }
                    // Obrigatória não respondida.
                    questao.isObrigatoria && !questao.isAnulada && !questao.hasAnswers() && tarefa.notificarNaoPreenchida -> {
                        // Se está na questão atual.
                        if (indexAtual == index) {
                            // A mandatory question without answers is flagged only when the task's
                            // notificarNaoPreenchida is true. Otherwise it falls through to the
                            // plain unanswered or informative styles below.
                            fundoQuestao.background = ContextCompat.getDrawable(
                                fundoQuestao.context,
                                R.drawable.shape_mapa_questao_obrigatoria_nao_respondida_atual
                            )

                            // Número branco.
                            numeroQuestao.setTextColor(
                                ContextCompat.getColor(fundoQuestao.context, R.color.white)
                            )

                        } else {
                            fundoQuestao.background = ContextCompat.getDrawable(
                                fundoQuestao.context,
                                R.drawable.shape_mapa_questao_obrigatoria_nao_respondida
                            )

                            // Número branco.
                            numeroQuestao.setTextColor(
                                ContextCompat.getColor(fundoQuestao.context, R.color.white)
                            )
                        }
                        // Ends styling for the flagged mandatory case so the second when does not
                        // overwrite this background.
                        return@mapa
                    }
                    else -> Unit
                }
                when {
                    // Respondida Completa.
                    questao.hasAnswers() -> {
                        // Se está na questão atual.
                        if (indexAtual == index) {
                            // Having answers takes precedence over isModificada and the
                            // informative type. The current cell always gets the current-answered
                            // background, whether or not it was modified.
                            fundoQuestao.background = ContextCompat.getDrawable(
                                itemQuestao.context,
                                R.drawable.shape_mapa_questao_atual_respondida
                            )
                            // Número branco.
                            numeroQuestao.setTextColor(
                                ContextCompat.getColor(itemQuestao.context, R.color.white)
                            )
                        } else {
                            // Se possui modificações.
                            if (questao.isModificada) {
                                // Modified answered cells that are not current get the not-saved
                                // background, which matches the legendaMapaRespondidaNaoSalva
                                // entry shown for open tasks.
                                fundoQuestao.background = ContextCompat.getDrawable(
                                    itemQuestao.context,
                                    R.drawable.shape_mapa_questao_respondida_nao_salva
                                )
                                // Número branco.
                                numeroQuestao.setTextColor(
                                    ContextCompat.getColor(itemQuestao.context, R.color.white)
                                )
                            } else {
                                fundoQuestao.background = ContextCompat.getDrawable(
                                    itemQuestao.context,
                                    R.drawable.shape_mapa_questao_respondida
                                )
                                // Número branco.
                                numeroQuestao.setTextColor(
                                    ContextCompat.getColor(itemQuestao.context, R.color.white)
                                )
                            }
                        }
                    }
                    // Respondida Incompleta.
                    questao.isModificada -> {
                        // Se está na questão atual.
                        if (indexAtual == index) {
                            // Reached only when there are no answers but the question is modified.
                            // When not current, the cell looks the same as a modified answered
                            // one.
                            fundoQuestao.background = ContextCompat.getDrawable(
                                itemQuestao.context,
                                R.drawable.shape_mapa_questao_atual_respondida
                            )
                            // Número branco.
                            numeroQuestao.setTextColor(
                                ContextCompat.getColor(itemQuestao.context, R.color.white)
                            )
                        } else {
                            fundoQuestao.background = ContextCompat.getDrawable(
                                itemQuestao.context,
                                R.drawable.shape_mapa_questao_respondida_nao_salva
                            )
                            // Número branco.
                            numeroQuestao.setTextColor(
                                ContextCompat.getColor(itemQuestao.context, R.color.white)
                            )
                        }
                    }
                    // Informativa.
                    questao.tipo == TipoQuestao.INFORMATIVA -> {
                        // Se está na questão atual.
                        if (indexAtual == index) {
                            // Informative questions with no answers and no modification get the
                            // answered background plus the support icon, as in the graded branch.
                            fundoQuestao.background = ContextCompat.getDrawable(
                                fundoQuestao.context,
                                R.drawable.shape_mapa_questao_atual_respondida
                            )
                            // Ícone de apoio.
                            icone.background = ContextCompat.getDrawable(
                                icone.context,
                                R.drawable.shape_mapa_de_apoio
                            )
                            // Ícone de apoio visível.
                            icone.isVisible = true
                        } else {
                            fundoQuestao.background = ContextCompat.getDrawable(
                                fundoQuestao.context,
                                R.drawable.shape_mapa_questao_respondida
                            )
                            // Ícone de apoio.
                            icone.background = ContextCompat.getDrawable(
                                icone.context,
                                R.drawable.shape_mapa_de_apoio
                            )
                            // Ícone de apoio visível.
                            icone.isVisible = true
                        }
                    }
                    else -> {
                        // Se está na questão atual.
                        if (indexAtual == index) {
                            // Default for open tasks: no answers, not modified, not informative,
                            // and not caught by the mandatory check. The number is blue, the same
                            // as in the VENCIDAS branch.
                            fundoQuestao.background = ContextCompat.getDrawable(
                                itemQuestao.context,
                                R.drawable.shape_mapa_questao_atual_nao_respondida
                            )
                            // Número azul.
                            numeroQuestao.setTextColor(
                                ContextCompat.getColor(
                                    itemQuestao.context,
                                    R.color.azul_mapa_questao_7BB6BE
                                )
                            )
                        } else {
                            fundoQuestao.background = ContextCompat.getDrawable(
                                itemQuestao.context,
                                R.drawable.shape_mapa_questao_nao_respondida
                            )
                            // Número azul.
                            numeroQuestao.setTextColor(
                                ContextCompat.getColor(
                                    itemQuestao.context,
                                    R.color.azul_mapa_questao_7BB6BE
                                )
                            )
                        }
                    }
                }
            }
            // Define a ação para as questões.
            fundoQuestao.setOnClickListener(ClickHandler(index, 1, this))
            // Adiciona a questão ao mapa.
            binding.fbMapa.addView(itemQuestao)
        }

        // Verifica se está encerrada.
        if (tarefa.isEncerrada() && tarefa.status != StatusTarefa.RASCUNHOS) {
            // The legend matches the cell styling. A closed, non-draft task shows the graded and
            // annulled entries, and any other task shows the answering entries. Legends checked in
            // onCreateView but not kept in the binding are never toggled here.
            binding.legendaMapaCorreta.isVisible = true
            binding.legendaMapaCorretaAtual.isVisible = true
            binding.legendaMapaMeioCerta.isVisible = true
            binding.legendaMapaMeioCertaAtual.isVisible = true
            binding.legendaMapaErrada.isVisible = true
            binding.legendaMapaErradaAtual.isVisible = true
            binding.legendaAnulada.isVisible = true
            binding.legendaAnuladaAtual.isVisible = true
            binding.legendaMapaRespondida.isVisible = false
            binding.legendaMapaRespondidaAtual.isVisible = false
            binding.legendaMapaObrigatoriaNaoRespondida.isVisible = false
            binding.legendaMapaObrigatoriaNaoRespondidaAtual.isVisible = false
            binding.legendaMapaRespondidaNaoSalva.isVisible = false
        } else {
            binding.legendaMapaCorreta.isVisible = false
            binding.legendaMapaCorretaAtual.isVisible = false
            binding.legendaMapaMeioCerta.isVisible = false
            binding.legendaMapaMeioCertaAtual.isVisible = false
            binding.legendaMapaErrada.isVisible = false
            binding.legendaMapaErradaAtual.isVisible = false
            binding.legendaAnulada.isVisible = false
            binding.legendaAnuladaAtual.isVisible = false
            binding.legendaMapaRespondida.isVisible = true
            binding.legendaMapaRespondidaAtual.isVisible = true
            binding.legendaMapaObrigatoriaNaoRespondida.isVisible = true
            binding.legendaMapaObrigatoriaNaoRespondidaAtual.isVisible = true
            binding.legendaMapaRespondidaNaoSalva.isVisible = true
        }
    }

    /**
     * Builds the binding by hand. Each required view is checked in a fixed order, and the first
     * one missing stops the build and raises an exception naming it.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        super.onCreate(bundle)
        val view = layoutInflater.inflate(R.layout.dialog_mapa_questao, null, false)
        // Id da primeira view obrigatória não encontrada.
        var id = R.id.btn_cancelar
        // id always holds the resource currently being checked. A null result leaves the block
        // early with id still naming that view, which the code after the block reports.
        run missingId@{
            // Each result is cast to a nullable widget type. A null result jumps out through
            // return@missingId. A non-null view of a different type throws ClassCastException
            // instead.
            val btnCancelar = org.chromium.support_lib_boundary.util.a_2.q(id, view) as AppCompatButton?
                ?: return@missingId
            id = R.id.btn_close
            val btnClose = org.chromium.support_lib_boundary.util.a_2.q(id, view) as ImageButton?
                ?: return@missingId
            id = R.id.fb_legenda
            // Some views are only checked and not stored. They must exist in the layout but cannot
            // be reached through the binding.
            org.chromium.support_lib_boundary.util.a_2.q(id, view) as FlexboxLayout?
                ?: return@missingId
            id = R.id.fb_mapa
            val fbMapa = org.chromium.support_lib_boundary.util.a_2.q(id, view) as FlexboxLayout?
                ?: return@missingId
            id = R.id.label_legenda
            org.chromium.support_lib_boundary.util.a_2.q(id, view) as TextView?
                ?: return@missingId
            id = R.id.legenda_anulada
            val legendaAnulada = org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                ?: return@missingId
            id = R.id.legenda_anulada_atual
            val legendaAnuladaAtual = org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                ?: return@missingId
            id = R.id.legenda_mapa_correta
            val legendaMapaCorreta = org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                ?: return@missingId
            id = R.id.legenda_mapa_correta_atual
            val legendaMapaCorretaAtual = org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                ?: return@missingId
            id = R.id.legenda_mapa_de_apoio
            org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                ?: return@missingId
            id = R.id.legenda_mapa_de_apoio_atual
            org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                ?: return@missingId
            id = R.id.legenda_mapa_errada
            val legendaMapaErrada = org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                ?: return@missingId
            id = R.id.legenda_mapa_errada_atual
            val legendaMapaErradaAtual = org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                ?: return@missingId
            id = R.id.legenda_mapa_meio_certa
            val legendaMapaMeioCerta = org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                ?: return@missingId
            id = R.id.legenda_mapa_meio_certa_atual
            val legendaMapaMeioCertaAtual = org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                ?: return@missingId
            id = R.id.legenda_mapa_nao_respondida
            org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                ?: return@missingId
            id = R.id.legenda_mapa_obrigatoria_nao_respondida
            val legendaMapaObrigatoriaNaoRespondida =
                org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                    ?: return@missingId
            id = R.id.legenda_mapa_obrigatoria_nao_respondida_atual
            val legendaMapaObrigatoriaNaoRespondidaAtual =
                org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                    ?: return@missingId
            id = R.id.legenda_mapa_questao_atual
            org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                ?: return@missingId
            id = R.id.legenda_mapa_respondida
            val legendaMapaRespondida = org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                ?: return@missingId
            id = R.id.legenda_mapa_respondida_atual
            val legendaMapaRespondidaAtual = org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                ?: return@missingId
            id = R.id.legenda_mapa_respondida_nao_salva
            val legendaMapaRespondidaNaoSalva =
                org.chromium.support_lib_boundary.util.a_2.q(id, view) as LinearLayout?
                    ?: return@missingId
            id = R.id.line_drag
            // The drag handle, divider lines, title and container are checked only as required
            // views and are not kept afterwards.
            org.chromium.support_lib_boundary.util.a_2.q(id, view) as View? ?: return@missingId
            id = R.id.linha1
            org.chromium.support_lib_boundary.util.a_2.q(id, view) as View? ?: return@missingId
            id = R.id.linha2
            org.chromium.support_lib_boundary.util.a_2.q(id, view) as View? ?: return@missingId
            id = R.id.txt_titulo
            org.chromium.support_lib_boundary.util.a_2.q(id, view) as TextView? ?: return@missingId
            id = R.id.view_dialog
            org.chromium.support_lib_boundary.util.a_2.q(id, view) as ConstraintLayout?
                ?: return@missingId

            // The root is cast to ConstraintLayout, so a layout with a different root type throws
            // here. The argument order must match the binding constructor's parameter order.
            binding = DialogMapaQuestaoBinding(
                view as ConstraintLayout,
                btnCancelar, btnClose, fbMapa, legendaAnulada,
                legendaAnuladaAtual, legendaMapaCorreta, legendaMapaCorretaAtual, legendaMapaErrada,
                legendaMapaErradaAtual, legendaMapaMeioCerta, legendaMapaMeioCertaAtual,
                legendaMapaObrigatoriaNaoRespondida, legendaMapaObrigatoriaNaoRespondidaAtual,
                legendaMapaRespondida, legendaMapaRespondidaAtual, legendaMapaRespondidaNaoSalva
            )
            // The show listener is set before the view is returned. If no dialog exists yet, the
            // safe call skips this step.
            dialog?.setOnShowListener(DialogShowListener(5))
            // This returns from onCreateView itself, not just from the run block.
            return binding.root
        }
        // Reached only after a required view was missing. getResourceName returns the
        // package-qualified name, in the form package:id/name, for the id that failed the check.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
