/*
 * Passes the user, task, answer string and currentDuration() to the repository's finishTask and
 * returns that result unchanged.
 */
package br.gov.sp.educacao.saladofuturo.ui.prova

import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.Usuario

internal suspend fun ProvaViewModel.submitProva(user: Usuario, tarefa: Tarefa, answer: String) =
    tarefaApiRepository.finishTask(user, tarefa, answer, currentDuration())
