/*
 * Reacts to single values for the task screen, and kind chooses which value it expects and what it
 * does with it: back navigation, the task list, the user, the loaded task, the draft-save and
 * finish results, and answer verifications. The list and user branches chain the loading. With no
 * user yet, the list branch launches carregarUsuario, and the user branch launches carregarTarefa
 * only when no task is loaded and tarefaListaLiveData already holds a list. The task branch fills
 * the header, prepares each question and attaches the QuestaoAdapter, whose answer callbacks are
 * TarefaActivityAnswerHandler instances. Verification results then refresh a single row of that
 * adapter by its position.
 */
package br.gov.sp.educacao.saladofuturo.ui.tarefa

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessDialog
import br.gov.sp.educacao.saladofuturo.data.model.*
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.model.questao.VerificacaoRespostaQuestao
import br.gov.sp.educacao.saladofuturo.ui.components.ComponentHandle
import br.gov.sp.educacao.saladofuturo.ui.components.TarefaCard
import kotlinx.coroutines.launch

class TarefaActivityHandler(private val activity: TarefaActivity, private val kind: Int) :

    (Any?) -> Unit {

        /**
         * Every branch casts data to the type its kind expects, so a value of the wrong type
         * throws, and every kind above 5 falls through to the verification branch.
         */
        override fun invoke(data: Any?) {

            when (kind) {

                0 -> {

                    // Tratar o botão voltar
                    activity.handleBackPressed()

                }

                1 -> {

                    // A null list is allowed and gives showStatus a null status.
                    val data = data as TarefaLista?

                    // Verificar se o usuário já existe
                    val viewModel = activity.viewModel
                    // Reading value gives the current user without observing it; null means no
                    // user is loaded, so one load is launched, and showStatus below runs either
                    // way without waiting for it.
                    val user = viewModel.usuarioLiveData.value
                    if (user == null) {
                        viewModel.viewModelScope.launch {
                            viewModel.carregarUsuario()
                        }
                    }

                    // Atualiza o status da tarefa
                    activity.showStatus(data?.statusEfetivo)
                    
                }

                2 -> {   

                    // A null user ends this branch without loading anything.
                    val usuario = data as Usuario?

                    if (usuario != null)
                    {
                        val viewModel = activity.viewModel
                        val tarefa = viewModel.tarefaLiveData.value

                        // The task loads only when a user exists and no task is loaded yet; it
                        // also needs the list in tarefaListaLiveData.
                        if (tarefa == null)
                        {                        
                            // verificar se existe a lista da tarefa
                            val task = viewModel.tarefaListaLiveData.value
                            
                            if (task != null) {                        
                                // carregarTarefa receives the list entry itself and runs in
                                // viewModelScope, so it is cancelled if the ViewModel is cleared.
                                viewModel.viewModelScope.launch {
                                    viewModel.carregarTarefa(task)
                                }
                            }
                        }
                    }
                }

                3 -> {

                    // A null task means the query failed; most steps below are then skipped, and
                    // the error state is applied at the end.
                    val data = data as Tarefa?

                    // Obter a lista de tarefas
                    val task = activity.viewModel.tarefaListaLiveData.value
                    
                    // Campos da tarefa
                    val tarefaCardView = TarefaCard(
                        false,
                        false,
                        activity.binding.layoutHeader,
                        data,
                        task,
                        activity.viewModel.usuarioLiveData.value?.nome,
                        activity
                    )                    
                    // The card gets the current list and user name from the ViewModel, and either
                    // may be null if it has not loaded yet.
                    tarefaCardView.bindCard()

                    // This is called right after the card is bound and before the questions are
                    // prepared, and it is also called when data is null.
                    activity.viewModel.onTarefaCarregada()
                    
                    // Verificar se a tarefa já foi encerrada

                    if (data != null && data.isEncerrada && !data.consideracoesFinais.isNullOrBlank())
                    {
                        // This is built only for a task that isEncerrada and whose
                        // consideracoesFinais has non-blank text.
                        val feedbackHeaderView = androidx.room.l(
                            activity.binding.layoutFeedback,
                            data
                        )

                        feedbackHeaderView.e()
                    }

                    // Atualizo o status da tarefa
                    activity.showStatus(data?.computeEffectiveStatus())

                    // Aplicar cor de fundo da tarefa
                    val corFundo = data?.corFundo
                    // A null corFundo leaves the corner's existing background in place.
                    if (corFundo != null) {
                        // parseColor accepts strings such as #RRGGBB and throws
                        // IllegalArgumentException for text it cannot parse.
                        val backgroundColor = Color.parseColor(corFundo)
                        activity.binding.topRightCorner.setBackgroundColor(backgroundColor)                    
                    }

                    if (data != null)
                    {
                        // Limits the audio notice to one showing per call, however many questions
                        // there are; with no questions the notice is never shown.
                        var avisoAudioExibido = false

                        // Se houver questões, preparando cada uma
                        data.questoes?.forEach { question ->                                            
                            
                            // Verificar se a questão é respondível
                            if (question.isRespondivel == true)
                            {
                                // Verificar se é permitido verificar respostas
                                val viewModel = activity.viewModel
                                // The flag is read from the ViewModel's current task, not from
                                // data, and one save coroutine is launched for each respondable
                                // question.
                                if (viewModel.tarefaLiveData.value?.isPermiteVerificarResposta == true) {
                                    viewModel.viewModelScope.launch {
                                        br.gov.sp.educacao.saladofuturo.ui.tarefa.SalvarQuestaoCoroutine(viewModel, question)()
                                    }                                   
                                }
                            }
                            
                            // Enunciado
                            if (question.enunciadoRichTextView == null)
                            {                                                   
                                // Atribui o componente visual
                                question.enunciadoRichTextView = ComponentHandle(activity)                                 

                                // Atribui o enunciado
                                question.enunciadoRichTextView?.bindText(question.enunciado)                                   
                            }
                            
                            // Resolução
                            if (question.resolucaoRichTextView == null && question.resolucao != null)
                            {                                                                              
                                // Atribui o componente visual
                                question.resolucaoRichTextView = ComponentHandle(activity)                                 

                                // Atribui a resolução
                                question.resolucaoRichTextView?.bindText(question.resolucao)                                              
                            }

                            // Verificar se é permitido áudio
                            if (data.isPermiteAudio == false)
                            {
                                // Limpar todos os áudios
                                question.clearEnunciadoAudioUrl()
                                question.clearFeedbackAudioUrl()
                                question.clearResolucaoAudioUrl()

                                // Certo Errado
                                question.certoErrado?.alternativas?.forEach { alternative ->
                                    alternative.clearTextoAudioUrl()
                                }

                                // Multipla escolha
                                question.multiplaEscolha?.alternativas?.forEach { alternative ->
                                    alternative.clearTextoAudioUrl()
                                }

                                // Certo Errado
                                question.certoErrado?.alternativas?.forEach { alternative ->
                                    alternative.clearTextoAudioUrl()
                                }                            
                            }
                            else
                            {
                                // Avisar sobre o áudio
                                if (!avisoAudioExibido)
                                {
                                    // This is reached when isPermiteAudio is true or null, since
                                    // only an explicit false takes the branch that clears the
                                    // audio URLs.
                                    avisoAudioExibido = true
                                    val mensagem = activity.binding.root.context.getString(R.string.mensagem_snack_audio)
                                    org.chromium.support_lib_boundary.util.a_2.x(activity, mensagem, 5, null)
                                }
                            }                                                                                  
                        }

                        // Construindo a lista de questões
                        val questaoRecyclerView = QuestaoAdapter(
                            activity.supportFragmentManager,
                            activity.viewModel.tarefaLiveData.value,
                            TarefaActivityAnswerHandler(activity, 0),
                            TarefaActivityAnswerHandler(activity, 1),
                            TarefaActivityAnswerHandler(activity, 2),
                            activity
                        )                            
                        // The adapter receives tarefaLiveData.value rather than data, plus three
                        // answer handlers whose kinds 0, 1 and 2 select verify, reload and save in
                        // TarefaActivityAnswerHandler.
                        activity.binding.bottomLeftEdge.adapter = questaoRecyclerView
                        activity.binding.bottomLeftEdge.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)                            
                        // submitList receives the same question objects prepared above, which
                        // already carry their text components and any cleared audio.
                        questaoRecyclerView.submitList(data.questoes)
                    }

                    // Tornar invisível a view
                    activity.binding.bottomRightCorner.visibility = View.GONE
                    
                    // Habilitar os botões
                    activity.binding.topLeftSize.isEnabled = true
                    // These defaults assume success, and the null check below reverses them, so
                    // this order matters.
                    activity.binding.bottomRightSize.isEnabled = true

                    // Verificar se houve erro na consulta
                    if (data == null)
                    {
                        // Exibir componente de erro
                        activity.binding.bottomRightCorner.visibility = View.VISIBLE

                        // Exibir ao usuário
                        activity.binding.topRightSize.isEnabled = true
                        // On failure the reverse applies: only topRightSize stays usable, at full
                        // opacity, and the other two buttons are disabled.
                        activity.binding.topRightSize.alpha = 1.0f
                        activity.binding.topLeftSize.isEnabled = false
                        activity.binding.bottomRightSize.isEnabled = false

                        // Mensagem de erro
                        activity.showMessage(2, activity.getString(R.string.erro_ao_carregar_atividades))
                    }

                }

                4 -> {

                    // Verificar se a requisição foi concluída
                    if (data as Boolean) {
                        // showMessage gets 1 for this success text and 2 for every failure text in
                        // this handler.
                        activity.showMessage(1, "Rascunho salvo com sucesso!")
                    } else {
                        // A false result shows this message, while a null data would throw on the
                        // Boolean cast instead.
                        activity.showMessage(2, "Não foi possível salvar o rascunho, tente novamente mais tarde.")
                    }

                }

                5 -> {

                    // Verificar se a requisição foi concluída
                    if (data as Boolean) {
                        
                        // Verificar se a tarefa possui questões de IA
                        val task = activity.viewModel.tarefaLiveData.value
                        // A null task or null questoes makes this false; for example, three
                        // questions with one of type DISCURSIVA_IA make it true.
                        val questions = task?.questoes
                        val isDiscursiveDormant = questions?.any {
                            it.tipo == br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao.DISCURSIVA_IA
                        } ?: false
                          
                        // Recuperar os fragments
                        val fm = activity.supportFragmentManager

                        // Abrir a modal de sucesso
                        val dialogFragment = SuccessDialog()
                        // Only isDiscursivaIA varies, while isRedacao and isProva are false from
                        // this branch.
                        val bundle = Bundle()
                        bundle.putBoolean("isRedacao", false)
                        bundle.putBoolean("isProva", false)                            
                        bundle.putBoolean("isDiscursivaIA", isDiscursiveDormant)
                        dialogFragment.arguments = bundle

                        // Informar o callback a passar a modal
                        dialogFragment.callback = activity                    

                        // Show the dialog fragment
                        dialogFragment.show(fm, "DimBackgroundDialogFragment")

                    } else {
                        // Apart from this error message, this call leaves the screen as it was.
                        activity.showMessage(2, "Não foi possível finalizar a tarefa, tente novamente mais tarde.")
                    }

                }

                else -> {

                    // hideLoading runs first, so the loading indicator is cleared whether the
                    // verification succeeded or failed.
                    val data = data as VerificacaoRespostaQuestao?

                    // Esconder o loading
                    activity.hideLoading()

                    // Verificar se houve erro na consulta
                    if (data == null)
                    {
                        // Mensagem de erro
                        activity.showMessage(2, "A verificação falhou! Tente novamente mais tarde.")

                    }
                    else
                    {
                        // Definir a posição atual            
                        val currentPosition = data.posicaoQuestao?.toInt()

                        // A missing posicaoQuestao skips the refresh; otherwise, for
                        // posicaoQuestao 2, item index 2 is rebound with data as its payload, so
                        // the adapter can apply a partial update.
                        if (currentPosition != null)
                        {
                            // Atualizar o adapter da questão
                            val questionAdapter = activity.binding.bottomLeftEdge.adapter
        
                            // Notificar a alteração da questão
                            questionAdapter?.notifyItemChanged(currentPosition, data)
                        }
                    }                    

                }

            }

        }

}
