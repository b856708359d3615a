/*
 * Counts a user's pending work for Flutter. It reads the current user and class list from the
 * activity's view models, fetches per-class counts on the IO dispatcher through TaskListFetcher,
 * and sums them into tasks, essays and exams. Each path ends in one success or error call on the
 * Result.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class TaskCountCoroutine(
    private val activity: FlutterBridgeActivity,
    private val result: MethodChannel.Result
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Both values are read before either check, so when both are missing only USER-NULL is
        // reported.
        val usuario = activity.homeViewModel.usuarioState.getNNSafe { it != null } as Usuario?

        val classes =
            activity.masterViewModel.mensagem.getNNSafe { it != null } as List<*>?
        if (usuario == null) {
            this.result.error("USER-NULL", null, null)
            return
        }
        if (classes == null) {
            this.result.error("CLASSES-NULL", null, null)
            return
        }

        // withContext runs TaskListFetcher as its block on Dispatchers.IO and resumes here with
        // its list.
        val tasks = withContext(Dispatchers.IO, TaskListFetcher(activity, classes, usuario))
        if (tasks != null) {
            var taskCount = 0
            var essayCount = 0
            var examCount = 0
            tasks.forEach {
                // Branch order settles overlap: an entry marked both exam and essay counts only as
                // an exam. For example, an exam of 2, an essay of 1 and plain entries of 3 and 4
                // give tasks 7, essays 1 and exams 2.
                when {
                    it.isExam -> examCount += it.count

                    it.isEssay -> essayCount += it.count

                    else -> taskCount += it.count
                }
            }

            result.success(
                mapOf(
                    "tasks" to taskCount,
                    "essays" to essayCount,
                    "exams" to examCount
                )
            )
        } else {
            result.error("TASKS-NULL", null, null)
        }
    }
}
