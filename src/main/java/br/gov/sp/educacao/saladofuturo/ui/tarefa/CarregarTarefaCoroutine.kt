package br.gov.sp.educacao.saladofuturo.ui.tarefa

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * CarregarTarefaCoroutine - Envia ao repositorio de tarefas o usuario e a
 * tarefa atuais, em segundo plano.
 */
class CarregarTarefaCoroutine(
    private val viewModel: TarefaViewModel,
    private val questaoId: Long,
    private val entregue: Boolean
) {
    suspend operator fun invoke() {
        val usuario = viewModel.usuarioLiveData.value
        val tarefa = viewModel.tarefaLiveData.value
        // If either value is missing, nothing is sent and no error is reported.
        if (usuario != null && tarefa != null) {
            // Keeps the repository call off the caller's thread.
            withContext(Dispatchers.IO) {
                viewModel.tarefaApiRepository.registrarAcordo(usuario, tarefa, questaoId, entregue)
            }
        }
    }
}
