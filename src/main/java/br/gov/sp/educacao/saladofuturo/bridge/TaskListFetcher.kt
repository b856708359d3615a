/*
 * Suspending block that asks the activity's task API repository for the user's to-do counts. It
 * passes null as the second argument and the class list cast to Turma, and returns the
 * repository's list or null.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import kotlinx.coroutines.CoroutineScope
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import tv.ip.realmssdk.api.model.TaskCountResponse

internal class TaskListFetcher(
    private val activity: FlutterBridgeActivity,
    private val classes: List<*>,
    private val usuario: Usuario
) :
    suspend (CoroutineScope) -> List<TaskCountResponse>? {
    override suspend fun invoke(p1: CoroutineScope): List<TaskCountResponse>? =
        activity.tarefaApiRepository.countTarefasAFazer(
            usuario,
            null,
            @Suppress("UNCHECKED_CAST") (classes.toList() as List<Turma>)
        )
}
