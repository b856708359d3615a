/*
 * Handles clicks for TarefaActivity, with the Int given at construction choosing which action a
 * click runs. Values 0, 2 and 3 delegate to the activity's onActionButtonClick. Value 1 checks the
 * task before offering to finish it, 4 sends the answers and logs a draft-save event, and anything
 * else loads a task if none is present and disables topRightSize. All branches read and write
 * state through activity.viewModel, chiefly its tarefaLiveData.
 */
package br.gov.sp.educacao.saladofuturo.ui.tarefa

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.dialogs.FinishTaskDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.RemainingTimeDialog
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch

/**
 * context is not an Android Context but a selector compared in onClick, so one listener instance
 * always performs the same action.
 */
class TarefaClickListener(
    val activity: TarefaActivity,
    val context: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (context) {
            0 -> {
                activity.onActionButtonClick()
            }

            1 -> {
                val vm = activity.viewModel
                // True only when no question is at once mandatory, not annulled and without
                // answers. A null task or question list makes it false through the == true
                // comparison.
                val tudoRespondido = vm.tarefaLiveData.value?.questoes
                    ?.filter { !it.hasAnswers() && !it.isAnulada && it.isObrigatoria }
                    ?.isEmpty() == true
                // A stricter check over all questions, annulled and optional ones included: each
                // must report isRespostaCompleta. A null task also gives false.
                val completos = vm.tarefaLiveData.value?.questoes
                    ?.filter { !it.isRespostaCompleta() }
                    ?.isEmpty() == true

                if (tudoRespondido && completos) {
                    val t = vm.tarefaLiveData.value
                    // tempoMinimo is multiplied by 1000 before elapsedTime is subtracted, and the
                    // result is clamped at zero. For example, tempoMinimo 300 with elapsedTime
                    // 120000 gives 180000, while elapsedTime 400000 gives 0; a null tempoMinimo
                    // counts as 0.
                    val tempoRestante = if (t?.isMinimumTimeApplicable() == true) {
                        ((t.tempoMinimo ?: 0L) * 1000L - t.elapsedTime).coerceAtLeast(0L)
                    } else 0L

                    // While time remains, RemainingTimeDialog is shown instead of the finish
                    // dialog. It gets the remaining amount and the current elapsedRealtime as its
                    // starting point.
                    if (tempoRestante > 0L) {
                        val b = Bundle().apply {
                            putLong("tempo_restante", tempoRestante)
                            putLong("tempo_inicial", SystemClock.elapsedRealtime())
                            putBoolean("is_prova", false)
                            putBoolean("is_redacao", false)
                        }
                        RemainingTimeDialog()
                            .apply { arguments = b }
                            .show(activity.supportFragmentManager, "TempoRestanteDialog")
                    } else {
                        // The activity is assigned as the dialog's callback, and
                        // notificarNaoPreenchida is cleared only in this path.
                        FinishTaskDialog()
                            .apply {
                                arguments = Bundle().apply {
                                    putBoolean("isRedacao", false)
                                    putBoolean("isProva", false)
                                }
                                this.callback = this@TarefaClickListener.activity
                            }
                            .show(activity.supportFragmentManager, "DimBackgroundDialogFragment")
                        vm.tarefaLiveData.value?.notificarNaoPreenchida = false
                    }
                } else {
                    // The flag is set first and then notifyDataSetChanged rebinds every row of the
                    // bottomLeftEdge list, so the rows are redrawn after the change.
                    vm.tarefaLiveData.value?.notificarNaoPreenchida = true
                    activity.binding.bottomLeftEdge.adapter?.notifyDataSetChanged()
                    org.chromium.support_lib_boundary.util.a_2.x(
                        activity,
                        activity.getString(R.string.mensagem_rever_itens_obrigatorios),
                        3,
                        activity.getString(R.string.mensagem_questoes_incompletas),
                    )
                }
            }

            2 -> {
                activity.onActionButtonClick()
            }

            3 -> {
                activity.onActionButtonClick()
            }

            4 -> {
                val vm = activity.viewModel
                // launch returns at once, so the analytics event below is logged without waiting
                // for enviarRespostasTarefa to finish or succeed.
                vm.viewModelScope.launch { vm.enviarRespostasTarefa() }
                // The event carries the task id as text and the lowercased type "tarefa". Nothing
                // is logged when tarefaLiveData holds no task.
                vm.tarefaLiveData.value?.let { tarefa ->
                    Bundle()
                        .apply {
                            putString("atividade_id", tarefa.id.toString())
                            putString("atividade_tipo", "TAREFA".lowercase())
                        }
                        .also { b -> Firebase.analytics.logEvent("atividade_salvar_rascunho", b) }
                }
            }

            else -> {
                val vm = activity.viewModel
                // A load is only started when no task exists yet and tarefaListaLiveData holds a
                // value.
                if (vm.tarefaLiveData.value == null) {
                    vm.tarefaListaLiveData.value?.let { lista ->
                        vm.viewModelScope.launch { vm.carregarTarefa(lista) }
                    }
                }
                // The button is disabled and dimmed even when no load was started.
                activity.binding.topRightSize.apply {
                    isEnabled = false
                    alpha = 0.5f
                }
            }
        }
    }
}
