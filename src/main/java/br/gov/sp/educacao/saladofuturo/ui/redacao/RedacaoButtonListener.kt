/*
 * Routes clicks on the essay screen's buttons by an integer action code fixed at construction,
 * calling back into RedacaoActivity and its view model. Codes 0 to 2 close the screen. Code 3
 * launches submitRedacaoResult and logs an analytics event. Code 4 checks the answers and then
 * shows a warning, a remaining-time dialog or a finish dialog. Any other code loads the essay task
 * if none is loaded, then disables a button. Codes 3 and 4 read the task from tarefaLiveData, so
 * their checks depend on it already being loaded.
 */
package br.gov.sp.educacao.saladofuturo.ui.redacao

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.dialogs.FinishTaskDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.RemainingTimeDialog
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch

/**
 * action picks the branch in onClick; any value outside 0 to 4 falls to the else branch.
 */
class RedacaoButtonListener(
    private val activity: RedacaoActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.handleClose()
            1 -> activity.handleClose()
            2 -> activity.handleClose()
            3 -> {
                val viewModel = activity.viewModel
                // The submit runs asynchronously, so the event below is logged before it finishes,
                // whether or not it succeeds.
                viewModel.viewModelScope.launch {
                    viewModel.submitRedacaoResult()
                }

                // No event is logged while no task is loaded.
                viewModel.tarefaLiveData.value?.let {
                    val bundle = Bundle()
                    bundle.putString(
                        "atividade_id",
                        it.id.toString()
                    )
                    bundle.putString(
                        "atividade_tipo",
                        "REDACAO".lowercase()
                    )
                    Firebase.analytics.logEvent(
                        "atividade_salvar_rascunho",
                        bundle
                    )
                }
            }
            // Whichever outcome follows, the adapter of bottomLeftEdge is refreshed afterwards,
            // after any change to notificarNaoPreenchida.
            4 -> {
                val viewModel = activity.viewModel

                // Both flags start false, so a null task or question list leads to the warning
                // branch.
                var todasQuestoesRespondidas = false
                // Keeps questions that are unanswered, not annulled and mandatory. For example,
                // the list [answered, unanswered annulled, unanswered optional] filters to empty,
                // which sets the flag true.
                viewModel.tarefaLiveData.value?.questoes?.let { lista ->
                    val listaFiltrada = lista.filterNot { it.hasAnswers() }.filterNot { it.isAnulada }.filter { it.isObrigatoria }

                    todasQuestoesRespondidas = listaFiltrada.isEmpty()
                }


                var respostaRedacaoCompleta = false
                // Unlike the check above, this one covers every question, including annulled and
                // optional ones.
                viewModel.tarefaLiveData.value?.questoes?.let { lista ->
                    val listaFiltrada = lista.filterNot { it.isRespostaCompleta() }

                    respostaRedacaoCompleta = listaFiltrada.isEmpty()
                }

                // A null or false correcaoCarregada blocks finishing just as an incomplete answer
                // does.
                if (!todasQuestoesRespondidas || !respostaRedacaoCompleta || (viewModel.correcaoCarregada.value != true) ) {
                    viewModel.tarefaLiveData.value?.notificarNaoPreenchida = true
                    org.chromium.support_lib_boundary.util.a_2.x(
                        activity,
                        activity.getString(R.string.mensagem_rever_itens_obrigatorios),
                        3,
                        activity.getString(R.string.mensagem_questoes_incompletas)
                    )
                } else {
                    // The minimum time is scaled by 1000 before elapsedTime is subtracted, and
                    // negatives clamp to 0. For example, tempoMinimo 600 and elapsedTime 450000
                    // leave 150000.
                    val tarefa = viewModel.tarefaLiveData.value
                    // Remaining minimum time before the essay can be finished
                    val tempoRestante: Long = if (tarefa != null && tarefa.isMinimumTimeApplicable()) {
                        (((tarefa.tempoMinimo ?: 0L) * 1000) - tarefa.elapsedTime).coerceAtLeast(0L)
                    } else {
                        0L
                    }
                    // tempo_inicial is set from elapsedRealtime at the moment the dialog opens.
                    if (tempoRestante > 0) {
                        val prova = Bundle()
                        prova.putLong("tempo_restante", tempoRestante)
                        prova.putLong(
                            "tempo_inicial",
                            SystemClock.elapsedRealtime()
                        )
                        prova.putBoolean("is_prova", false)
                        prova.putBoolean("is_redacao", true)
                        val dialog = RemainingTimeDialog()
                        dialog.arguments = prova
                        dialog.show(activity.supportFragmentManager, "TempoRestanteDialog")
                    } else {
                        // This dialog uses camelCase keys, unlike the snake_case keys given to
                        // RemainingTimeDialog, and reports back through the activity as its
                        // callback.
                        val dialog = FinishTaskDialog()
                        val prova = Bundle()
                        prova.putBoolean("isRedacao", true)
                        prova.putBoolean("isProva", false)
                        dialog.arguments = prova
                        dialog.callback = activity
                        dialog.show(
                            activity.supportFragmentManager,
                            "DimBackgroundDialogFragment"
                        )
                        // This clears the flag that the warning branch set.
                        viewModel.tarefaLiveData.value?.notificarNaoPreenchida = false
                    }
                }

                (activity.binding.bottomLeftEdge as RecyclerView).adapter?.notifyDataSetChanged()
            }
            else -> {
                val viewModel = activity.viewModel
                // Loading needs both an empty tarefaLiveData and a non-null task list. The button
                // is disabled and dimmed to half opacity in every case, before the launched load
                // completes.
                if (viewModel.tarefaLiveData.value == null) {
                    viewModel.tarefaListaLiveData.value?.let {
                        viewModel.viewModelScope.launch {
                            viewModel.loadTarefaRedacao(it)
                        }
                    }
                }
                (activity.binding.topRightSize as AppCompatButton).isEnabled = false
                (activity.binding.topRightSize as AppCompatButton).alpha = .5F
            }
        }
    }

}
