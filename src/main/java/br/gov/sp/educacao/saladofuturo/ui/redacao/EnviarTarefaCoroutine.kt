/*
 * Fetches the task for the given user and TarefaLista through tarefaApiRepository and unwraps its
 * data, returning null when either the response or its data is null.
 */
package br.gov.sp.educacao.saladofuturo.ui.redacao

import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import kotlinx.coroutines.CoroutineScope

class EnviarTarefaCoroutine(
    private val viewModel: RedacaoViewModel,
    private val usuario: Usuario,
    private val lista: TarefaLista
) : suspend (CoroutineScope) -> Tarefa? {
    override suspend fun invoke(scope: CoroutineScope): Tarefa? =
        viewModel.tarefaApiRepository.fetchTarefa(usuario, lista)?.data
}
