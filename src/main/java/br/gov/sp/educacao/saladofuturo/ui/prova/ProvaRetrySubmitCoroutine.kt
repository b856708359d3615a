/*
 * Passes the user, task, answer string and currentDuration() to the repository's saveTaskDraft and
 * returns its result unchanged.
 */
package br.gov.sp.educacao.saladofuturo.ui.prova

import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.Usuario

internal suspend fun ProvaViewModel.retrySubmitProva(user: Usuario, tarefa: Tarefa, answer: String) =
    tarefaApiRepository.saveTaskDraft(user, tarefa, answer, currentDuration())
