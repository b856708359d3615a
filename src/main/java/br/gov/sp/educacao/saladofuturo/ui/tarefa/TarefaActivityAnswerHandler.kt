/*
 * Routes answer events from QuestaoAdapter to the ViewModel, and kind picks one of three actions:
 * 0 verifies an answer, 1 reloads the task, and any other value saves the user's answer. Each
 * action reads its untyped arguments by casting them and launches a coroutine in viewModelScope.
 */
package br.gov.sp.educacao.saladofuturo.ui.tarefa

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TarefaActivityAnswerHandler(private val activity: TarefaActivity, private val kind: Int) : 
    (Any?, Any?, Any?) -> Unit {
    
    override fun invoke(first: Any?, second: Any?, third: Any?) {                
                            
        when (kind)
        {
            0 ->
            {  
                // Definir a posição da questão
                val currentPosition = (first as Number).toInt()
                val questaoId = (second as Number).toLong()

                // Verificar a resposta
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch {
                    VerificarRespostaCoroutine(viewModel, currentPosition, questaoId, third)()                   
                }

                // This runs as soon as launch returns, without waiting for the verification to
                // finish.
                activity.resetPendingAnswer(null)
            }
            1 ->
            {
                val id = (second as Number).toLong()
                val flag = third as Boolean

                // Carrega a tarefa atual
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch {
                    CarregarTarefaCoroutine(viewModel, id, flag)()
                }        
            }
            else ->
            {
                val firstId = (first as Number).toLong()
                val secondId = (second as Number).toLong()
                // Only the answer value may be null here.
                val valor = third as Int?

                // Armazena a resposta do usuário
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.salvarRespostaQuestao(firstId, secondId, valor)
                }
            }
        }
        
    }
}
