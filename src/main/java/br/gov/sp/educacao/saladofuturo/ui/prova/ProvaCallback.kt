/*
 * Turns events from an exam screen into actions on ProvaActivity, with the action picked by the
 * integer kind fixed when each callback is built. Kind 1 loads the current user if none is set and
 * updates the status from a task-list entry. Kind 2 fetches the full task, but only once a user
 * and task list exist. Kind 3 renders that task, rebuilds the question list and wires up the
 * question map. Kinds 4 to 6 handle draft-save, finish and close results, and any other kind
 * selects a question. Every kind shares state through activity.viewModel, and kind 2 needs
 * userLiveData, which kind 1 fills asynchronously.
 */
package br.gov.sp.educacao.saladofuturo.ui.prova

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.l
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessDialog
import br.gov.sp.educacao.saladofuturo.custom.mapaQuestao.MapaQuestaoLayout
import br.gov.sp.educacao.saladofuturo.custom.mapaQuestao.QuestaoMapaAdapter
import br.gov.sp.educacao.saladofuturo.custom.mapaQuestao.QuestionSelectedHandler
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao
import br.gov.sp.educacao.saladofuturo.ui.components.TarefaCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ClickDispatcher
import org.chromium.support_lib_boundary.util.a_2

/**
 * One instance handles one kind, so a separate ProvaCallback is built for each event source. The
 * payload p1 is cast per kind, and a payload of the wrong type throws ClassCastException.
 */
class ProvaCallback(private val activity: ProvaActivity, val kind: Int) : Function1<Any?,Unit> {
    override fun invoke(p1: Any?) {
        val activity = this.activity

        when(this.kind)
        {
            0 -> {
                activity.handleBackPressed()
            }

            1 -> {
                //CARREGAR USUÁRIO LOGADO
                if (activity.viewModel.userLiveData.value == null)
                {
                    // The user is read from Room on the IO dispatcher, and the LiveData is
                    // assigned back on the viewModelScope dispatcher. A null result leaves
                    // userLiveData unchanged.
                    activity.viewModel.viewModelScope.launch {
                        withContext(Dispatchers.IO) { activity.viewModel.usuarioRoomRepository.buscarUsuarioAtual() }
                            ?.let { activity.viewModel.userLiveData.value = it }
                    }
                }

                // A null entry passes a null status to updateStatus.
                activity.updateStatus((p1 as TarefaLista?)?.statusEfetivo)
            }

            2 -> {
                // A non-null p1 only triggers the fetch; its value is never read. The fetch is
                // skipped once taskLiveData holds a task, so repeated events do not refetch.
                if (p1 != null && activity.viewModel.taskLiveData.value == null) //SE A TAREFA AINDA NÃO ESTÁ CARREGADA
                {
                    val taskList = activity.viewModel.taskListLiveData.value
                    if (taskList != null) //SE A TASKLIST FOI PREENCHIDA
                    {
                        activity.viewModel.viewModelScope.launch {
                            // If the user has not loaded yet, the coroutine returns without
                            // fetching or setting any error state. Kind 2 must therefore run after
                            // kind 1's user load has finished to have any effect.
                            val intentUser = activity.viewModel.userLiveData.value
                                ?: return@launch
                            val tarefaResponse = withContext(Dispatchers.IO) { activity.viewModel.tarefaApiRepository.fetchTarefa(intentUser, taskList) }

                            // A null response gives a null status code and falls into the else
                            // branch, which clears taskLiveData.
                            when (tarefaResponse?.statusCode)
                            {
                                200 -> {
                                    val tarefaData = tarefaResponse.data

                                    if (tarefaData != null) {
                                        // The vencida flag is copied from the list entry onto the
                                        // fetched task before it is published.
                                        tarefaData.vencida = taskList.vencida
                                        activity.viewModel.taskLiveData.value = tarefaData

                                        // The elapsedRealtime clock counts from boot and does not
                                        // change when the wall clock is adjusted, so startTime and
                                        // duration can be compared reliably.
                                        activity.viewModel.startTime =
                                            SystemClock.elapsedRealtime()
                                        activity.viewModel.duration = tarefaData.duracao

                                    } else
                                        activity.viewModel.taskLiveData.value = null
                                }
                                // A 400 status only raises errorLiveData, and taskLiveData keeps
                                // its previous value.
                                400 -> {
                                    activity.viewModel.errorLiveData.value = true
                                }
                                else -> {
                                    activity.viewModel.taskLiveData.value = null
                                }
                            }
                        }
                    }
                }
            }

            3 -> {
                // The smart cast lets null through, and null is handled as a load failure further
                // down.
                p1 as Tarefa?

                activity.binding.layoutHeader.let {

                    TarefaCard(false, true, it, p1, activity.viewModel.taskListLiveData.value, activity.viewModel.userLiveData.value?.nome, activity).bindCard()

                    //TAREFA ENCERRADA POR FINALIZAÇÃO
                    if (p1 != null && p1.isEncerrada() && !p1.consideracoesFinais.isNullOrBlank())
                        l(activity.binding.layoutFeedback, p1).e() //FEEDBACK DA TAREFA PODE ESTAR PREENCHIDO

                    activity.updateStatus(p1?.computeEffectiveStatus())

                    if (p1 != null && p1.corFundo != null)
                        activity.binding.contentLayout.setBackgroundColor(Color.parseColor(p1.corFundo))

                    // The list is cleared before it is refilled, so a repeated emission does not
                    // duplicate questions.
                    activity.viewModel.questionList.clear()

                    if (p1 != null)
                    {
                        var avisoAudioExibido = false
                        p1.questoes?.forEach { questao ->
                            if (questao.tipo != TipoQuestao.SECAO && (p1.isEncerrada() || !questao.isAnulada)) //SE A QUESTÃO NÃO FOR ANULADA
                                activity.viewModel.questionList.add(questao)

                            // When audio is not allowed, audio URLs are cleared on every question,
                            // including SECAO and filtered-out ones, because this check sits
                            // outside the filter.
                            if (!p1.permiteAudio)
                            {
                                //LIMPANDO TODAS AS REFERÊNCIAS DE ÁUDIO
                                questao.clearFeedbackAudioUrl()
                                questao.clearResolucaoAudioUrl()
                                questao.clearEnunciadoAudioUrl()

                                questao.certoErrado?.alternativas?.map { it.clearTextoAudioUrl() }
                                questao.multiplaEscolha?.alternativas?.map { it.textoAudioUrl = null }
                                questao.certoErrado?.alternativas?.map { it.clearTextoAudioUrl() }
                            }
                            else if (!avisoAudioExibido)
                            {
                                // The flag is set before the call so that the call below, which is
                                // passed the audio message string, runs at most once per
                                // invocation, on the first question when audio is allowed.
                                avisoAudioExibido = true
                                a_2.x(
                                    activity,
                                    activity.binding.root.context.getString(R.string.mensagem_snack_audio),
                                    5,
                                    null
                                )
                            }
                        }

                        //MAPA DE QUESTÕES
                        val questoes = activity.viewModel.questionList

                        val tarefa = activity.viewModel.taskLiveData.value

                        val mapaQuestoes = activity.binding.mapaQuestoes
                        val layoutMapaQuestao = MapaQuestaoLayout()
                        layoutMapaQuestao.binding = mapaQuestoes
                        layoutMapaQuestao.questoes = questoes
                        layoutMapaQuestao.tarefa = tarefa
                        // Kind 7 has no branch of its own, so it reaches the else branch and turns
                        // a selected map position into selectQuestion.
                        layoutMapaQuestao.questionCallback = ProvaCallback(activity, 7)
                        layoutMapaQuestao.fragmentManager = activity.supportFragmentManager
                        activity.layoutMapaQuestao = layoutMapaQuestao

                        // The cast throws if that view is not a RecyclerView.
                        val recyclerView = mapaQuestoes.i as RecyclerView
                        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                        // The list is passed by reference, so the adapter and layoutMapaQuestao
                        // share viewModel.questionList.
                        val adapter = QuestaoMapaAdapter(questoes, tarefa, QuestionSelectedHandler(layoutMapaQuestao, 0))
                        layoutMapaQuestao.adapter = adapter
                        recyclerView.adapter = adapter
                        (mapaQuestoes.e as ImageView).setOnClickListener(ClickDispatcher(11, layoutMapaQuestao))

                        activity.selectQuestion(activity.viewModel.attemptCount)
                    }
                }

                // Defaults are applied first, and the null branch below overrides them.
                activity.binding.errorLayout.visibility = View.GONE

                activity.binding.draftButton.isEnabled = true
                activity.binding.confirmButton.isEnabled = true

                if (p1 == null) {
                    activity.binding.errorLayout.visibility = View.VISIBLE
                    activity.binding.retryButton.isEnabled = true
                    activity.binding.retryButton.alpha = 1.0f
                    activity.binding.draftButton.isEnabled = false
                    activity.binding.confirmButton.isEnabled = false

                    // The null case is reached both when kind 2 cleared the task and when no task
                    // was received.
                    activity.showMessage(2, activity.getString(R.string.erro_ao_carregar_atividades))
                }
            }

            4 -> {
                    if (p1 as Boolean) //SE O RASCUNHO FOI SALVO COM SUCESSO
                    {
                        activity.layoutMapaQuestao.let { layoutMapaQuestao ->
                            (layoutMapaQuestao.binding.i as RecyclerView).post { layoutMapaQuestao.adapter.notifyDataSetChanged() }
                        }

                        activity.showMessage(1, activity.getString(R.string.rascunho_salvo_sucesso))
                    }
                    else
                        activity.showMessage(2, activity.getString(R.string.rascunho_salvo_falha))
                    // The flag is reset on both outcomes, so another draft save can start.
                    activity.savingDraft = false
                }

            5 -> {
                if (p1 as Boolean) //SE A TAREFA FOI FINALIZADA COM SUCESSO
                {
                    SuccessDialog().apply {
                        arguments = Bundle().apply {
                            putBoolean("isRedacao", false)
                            // These flags mark the dialog as an exam result, and the activity
                            // receives its callback.
                            putBoolean("isProva", true)
                            putBoolean("isDiscursivaIA", false)
                        }
                    }.also { it.callback = activity }.show(activity.supportFragmentManager, "DimBackgroundDialogFragment")
                }
                else
                    activity.showMessage(2, activity.getString(R.string.fiinalizar_prova_falha))
            }

            6 -> {
                // The cast throws for a non-Boolean payload, so finish runs only when a Boolean
                // arrives, whatever its value.
                p1 as Boolean

                activity.finish()
            }

            else -> {
                // The payload must be a Number, and Int, Long or Double are all truncated to an
                // index.
                activity.selectQuestion((p1 as Number).toInt())

                activity.binding.questionButton.performClick()
            }
        }
    }
}
