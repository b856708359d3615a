/*
 * Saves a task draft through the repository, passing the elapsed seconds read at call time, and
 * returns the repository's response unchanged.
 */
package br.gov.sp.educacao.saladofuturo.ui.tarefa

import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import tv.ip.realmssdk.api.model.ResponseData

suspend fun TarefaViewModel.enviarTarefa(
    usuarioModel: Usuario,
    tarefa: Tarefa,
    baseUrl: String
): ResponseData<*> {
        return tarefaApiRepository.saveTaskDraft(
            usuarioModel,
            tarefa,
            baseUrl,
            getElapsedSeconds()
        )
}
