/*
 * Reacts to RedacaoActivity events through a single (Any?) -> Unit callback whose fixed variant
 * picks the branch, so each instance handles one kind of event and casts value to that kind's
 * type. The branches chain the loading flow: a TarefaLista starts a user load when none is cached,
 * a loaded user starts loadTarefaRedacao, and a loaded Tarefa builds the question views and the
 * RedacaoAdapter. Other variants report draft saves, task completion and online correction results
 * through showMessage, SuccessDialog or a single-item refresh. The only state kept between calls
 * is finalizarJob, which every variant 1 call shares through postFinalizar.
 */
package br.gov.sp.educacao.saladofuturo.ui.redacao

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessDialog
import br.gov.sp.educacao.saladofuturo.data.model.*
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.model.questao.CorrecaoRedacao
import br.gov.sp.educacao.saladofuturo.ui.components.ComponentHandle
import br.gov.sp.educacao.saladofuturo.ui.components.TarefaCard
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Members used inside invoke, such as viewModel, binding, showMessage and hideLoading, resolve on
 * activity through with(activity); variants 0 to 6 have their own branches and every other value
 * falls to the correction branch.
 */
class RedacaoUiHandler(

    val activity: RedacaoActivity,

    val variant: Int,

    ) : (Any?) -> Unit {
    // The pending finish-button update; a new one replaces it, and the activity's end cancels it.
    private var finalizarJob: Job? = null

    /**
     * Cancelling first keeps at most one pending update: if variant 1 runs twice during the wait,
     * only the later call's runnable runs, after its own delay.
     */
    private fun postFinalizar(runnable: Runnable, delay: Long) {
        finalizarJob?.cancel()
        finalizarJob = activity.lifecycleScope.launch { delay(delay); runnable.run() }
    }

    override fun invoke(value: Any?) {
        with(activity) {
            when (variant) {

                // In response to system back...
                0 -> confirmExit()

                // Show or hide "finish" button
                1 -> {

                    // Update button visibility based on the question list
                    viewModel.tarefaLiveData.value?.questoes?.also { questaoList ->
                        val unansweredEssayList = questaoList.filter { q ->

                            // List all mandatory unanswered essay questions
                            q.tipo == TipoQuestao.REDACAO &&
                                    q.obrigatoria && !q.anulada && !q.isRespondida
                        }

                        // While any mandatory, non-annulled essay question is still unanswered
                        // nothing happens here; the button is never disabled in this branch, so it
                        // keeps whatever state it had.
                        if (unansweredEssayList.isEmpty()) {

                            val buttonFinalizar = binding.buttonFinalizarRedacao

                            // Allow user to finish essay
                            buttonFinalizar.isEnabled = true

                            val tarefa = viewModel.tarefaLiveData.value
                            var timeDiff = 0L

                            tarefa?.let {
                                // Only tasks for which isMinimumTimeApplicable holds get a wait,
                                // and a null tempoMinimo counts as zero. For example, tempoMinimo
                                // 300 and elapsedTime 120000 give 300000 - 120000 = 180000 ms to
                                // wait, and maxOf turns an overrun into 0.
                                if (it.isMinimumTimeApplicable()) {
                                    val minTimeInMs = (it.tempoMinimo ?: 0L) * 1000
                                    timeDiff = maxOf(0L,
                                        minTimeInMs - it.elapsedTime
                                    )
                                }
                            }

                            // With time left, the button shows the timed icon and the runnable
                            // built for buttonFinalizar is posted to run after timeDiff
                            // milliseconds; with none left, the plain finish icon is set at once.
                            if (timeDiff > 0) {
                                buttonFinalizar.setBackgroundResource(R.drawable.icon_redacao_finalizar_tempo)
                                postFinalizar(
                                    androidx.activity.d(8, buttonFinalizar),
                                    timeDiff
                                )
                            } else {
                                buttonFinalizar.setBackgroundResource(R.drawable.icon_redacao_finalizar)
                            }
                        }
                    }
                }

                // Disable "save", "finish" and "send" buttons
                2 -> {
                    // value must be a TarefaLista or null; any other type throws
                    // ClassCastException.
                    val lista = value as TarefaLista?

                    if (viewModel.usuarioLiveData.value == null)
                        // The user is loaded only when none is cached; the launcher reads it on
                        // Dispatchers.Default and sets usuarioLiveData from viewModelScope, whose
                        // dispatcher is the main thread.
                        viewModel.viewModelScope.launch(block = CarregarUsuarioLauncher(viewModel))

                    // If the task is already done...
                    lista?.also {
                        // A finished task hides all three action buttons and shows the
                        // finished-activity message; in REVISAR status only the draft-save button
                        // is hidden, so finishing and sending stay available.
                        if (lista.isFinalizada) {
                            binding.buttonFinalizarRedacao.visibility = View.GONE
                            binding.buttonSalvarRascunhoRedacao.visibility = View.GONE
                            binding.buttonEnviarRedacao.visibility = View.GONE
                            binding.linearLayoutMessageAtividadeFinalizada.visibility =
                                View.VISIBLE
                        } else if (lista.statusEfetivo == StatusTarefa.REVISAR) {
                            binding.buttonSalvarRascunhoRedacao.visibility = View.GONE
                        }
                    }
                }

                // Once the user is loaded, fetch the associated task using the taskList
                3 -> {
                    // The guards prevent a second fetch: no task is loaded before a user exists or
                    // once tarefaLiveData already holds one, and a null tarefaListaLiveData also
                    // skips the load.
                    val usuario = value as Usuario?
                    if (usuario != null && viewModel.tarefaLiveData.value == null)
                        viewModel.tarefaListaLiveData.value?.let { lista ->
                            viewModel.viewModelScope.launch {
                                viewModel.loadTarefaRedacao(lista)
                            }
                        }
                }

                // Populate the UI based on the loaded task
                4 -> {
                    // A null value marks a failed load; the card is still bound with it, and the
                    // failure is handled at the end of this branch.
                    val tarefa = value as Tarefa?

                    with(binding) {

                        val tarefaLista = viewModel.tarefaListaLiveData.value

                        // The header card is bound on every call, even with a null task or list,
                        // and uses the cached user's name when one is present.
                        TarefaCard(
                            true,
                            false,
                            headerInclude,
                            tarefa = tarefa,
                            lista = tarefaLista,
                            userName = viewModel.usuarioLiveData.value?.nome,
                            activity = activity
                        ).bindCard()

                        // Runs only for a closed task (isEncerrada) whose consideracoesFinais
                        // contains non-whitespace text.
                        tarefa?.apply {
                            if (isEncerrada && !consideracoesFinais.isNullOrBlank()) {
                                androidx.room.l(cardFeedbackRedacao, this).e()
                            }
                        }

                        // corFundo must be a string that Color.parseColor accepts, such as
                        // "#RRGGBB"; an unparsable value throws IllegalArgumentException.
                        tarefa?.corFundo?.also {
                            binding.rootRedacaoParent.setBackgroundColor(
                                Color.parseColor(
                                    it
                                )
                            )
                        }

                        if (tarefa != null) {
                            // Limits the audio notice to one showing per call even though the
                            // check sits inside the per-question loop; it appears only when the
                            // task allows audio and has at least one question.
                            var avisoAudioExibido = false

                            // Generate the custom view for each question
                            tarefa.questoes?.forEach { question ->

                                // Creates a custom RichTextView for the enunciado
                                if (question.enunciadoRichTextView == null) {
                                    question.enunciadoRichTextView = ComponentHandle(activity = activity)
                                    question.enunciadoRichTextView?.setContent(question.enunciado)
                                }

                                // Creates a custom RichTextView for the resolução if present
                                if (question.resolucaoRichTextView == null && question.resolucao != null) {
                                    question.resolucaoRichTextView = ComponentHandle(activity = activity)
                                    question.resolucaoRichTextView?.setContent(question.resolucao)
                                }

                                // Creates a custom RichTextView for the textoApoio if present
                                if (question.redacao?.textoApoioRichTextView == null &&
                                    question.redacao?.textoApoio != null
                                ) {
                                    // textoApoio was checked non-null in the condition above, and
                                    // the !! below depends on that check.
                                    question.redacao?.textoApoioRichTextView =
                                        ComponentHandle(activity = activity)
                                    question.redacao?.textoApoioRichTextView?.setContent(
                                        question.redacao?.textoApoio!!
                                    )
                                }

                                // Drop audio urls from questoes when the task doesn't allow audio
                                if (!tarefa.permiteAudio) {
                                    // With audio disallowed, every audio URL is cleared on the
                                    // question and on its alternatives, changing the question
                                    // objects before they reach the adapter.
                                    question.apply {
                                        clearEnunciadoAudioUrl()
                                        clearResolucaoAudioUrl()
                                        clearFeedbackAudioUrl()

                                        certoErrado?.alternativas?.forEach {
                                            it.clearTextoAudioUrl()
                                        }
                                        multiplaEscolha?.alternativas?.forEach {
                                            it.clearTextoAudioUrl()
                                        }
                                        certoErrado?.alternativas?.forEach {
                                            it.clearTextoAudioUrl()
                                        }
                                    }
                                } else if (!avisoAudioExibido) {
                                    avisoAudioExibido = true
                                    org.chromium.support_lib_boundary.util.a_2.x(
                                        activity,
                                        binding.root.context.getString(R.string.mensagem_snack_audio),
                                        5,
                                        null
                                    )
                                }
                            }

                            // A new adapter is built on each call and replaces any earlier one;
                            // submitList then passes it the same question objects prepared above.
                            val adapter =
                                RedacaoAdapter(
                                    tarefa = tarefa,
                                    fragmentManager = supportFragmentManager,
                                    corrigirOnline = androidx.sqlite.db.framework.b(1, activity),
                                    activity = activity
                                )
                            binding.recyclerViewRedacao.adapter = adapter
                            binding.recyclerViewRedacao.layoutManager =
                                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                            adapter.submitList(tarefa.questoes)
                        }

                        // Enable buttons
                        binding.processingScreeniInclude.visibility = View.GONE
                        // This runs before the null check, so a loaded task always leaves finish
                        // and save enabled here; the block below reverses this when the task is
                        // null.
                        binding.buttonFinalizarRedacao.isEnabled = true
                        binding.buttonSalvarRascunhoRedacao.isEnabled = true

                        // On failure the overlay stays visible, only the back button is usable,
                        // with its alpha restored to fully opaque, and the error uses code 2, the
                        // code this handler passes for every failure.
                        if (tarefa == null) {
                            binding.processingScreeniInclude.visibility =
                                View.VISIBLE
                            binding.buttonVoltar.isEnabled = true
                            binding.buttonVoltar.alpha = 1f
                            binding.buttonFinalizarRedacao.isEnabled = false
                            binding.buttonSalvarRascunhoRedacao.isEnabled = false
                            showMessage(
                                2,
                                getString(R.string.erro_ao_carregar_atividades)
                            )
                        }
                    }
                }

                5 -> {
                    // value must be a non-null Boolean, and the cast throws on null; code 1 shows
                    // the success text and code 2 the failure text.
                    val enviouRascunho = value as Boolean
                    if (enviouRascunho)
                        showMessage(
                            1,
                            "Rascunho salvo com sucesso!"
                        )
                    else
                        showMessage(
                            2,
                            "Não foi possível salvar o rascunho, tente novamente mais tarde."
                        )
                }

                6 -> {
                    val finalizouTarefa = value as Boolean
                    if (finalizouTarefa) {
                        // The bundle flags tell SuccessDialog which kind of task finished, and
                        // setting the activity as callback routes the dialog's result back to
                        // RedacaoActivity.
                        val successDialog = SuccessDialog().apply {
                            val arguments = Bundle()
                            arguments.putBoolean("isRedacao", true)
                            arguments.putBoolean("isProva", false)
                            arguments.putBoolean("isDiscursivaIA", false)
                            this.arguments = arguments
                            callback = this@RedacaoUiHandler.activity
                        }

                        successDialog.show(
                            supportFragmentManager,
                            "DimBackgroundDialogFragment"
                        )

                    } else
                        showMessage(
                            2,
                            "Não foi possível finalizar a redação, tente novamente mais tarde."
                        )
                }

                // Refresh the question item with the correction result
                else -> {
                    // value must be a CorrecaoRedacao or null; hideLoading runs first, so the
                    // loading state ends on both success and failure.
                    val correcaoRedacao = value as CorrecaoRedacao?
                    hideLoading()

                    if (correcaoRedacao == null)
                        showMessage(
                            2,
                            "A correção online falhou! Tente novamente mais tarde."
                        )

                    // Passing correcaoRedacao as the payload lets the adapter update only that
                    // row, and posicaoQuestao serves as the adapter position, so 3 refreshes the
                    // fourth item; a null correction or position skips the refresh.
                    correcaoRedacao?.posicaoQuestao?.let {
                        binding.recyclerViewRedacao.adapter
                            ?.notifyItemChanged(it.toInt(), correcaoRedacao)
                    }
                }
            }
        }
    }
}
