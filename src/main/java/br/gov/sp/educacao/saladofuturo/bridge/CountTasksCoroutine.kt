package br.gov.sp.educacao.saladofuturo.bridge

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Counts all pending tasks through the tarefa API repository.
 * Asks the home view model for the Usuario and the master view model for the Turmas.
 */
suspend fun FlutterBridgeActivity.countTasksCoroutine(activity: FlutterBridgeActivity, result: MethodChannel.Result, args: Any?) {

    // Trying to use dependent details
    val dependent = masterViewModel.usuarioRepository.buscarApelidoDependente(args as Int)

    // Dependent is null
    if (dependent == null) {

        // args must be an Int. Any other type throws before a reply is sent.
        result.error("DEPENDENT-NULL", null, null)
        return

    }

    // Trying to get details from ViewModel
    val user = homeViewModel.usuarioState.getNNSafe { it != null }

    // Trying to get details from ViewModel
    val classes = masterViewModel.mensagem.getNNSafe { it != null }

    // User is null. This should not happen as users should be authenticated when reaching this method.
    if (user == null) {

        result.error("USER-NULL", null, null)
        return

    }

    // Classes are null. This should not happen as users should be required to have at least one class in order to reach this method.
    if (classes == null) {

        // An empty class list passes this check and produces zero counts.
        result.error("CLASSES-NULL", null, null)
        return

    }

    // All set. Enqueue request and parse it
    val tarefas = withContext(Dispatchers.IO) {

        // The counts are for the selected dependent's nick, across all of the user's classes.
        activity.tarefaApiRepository.countTarefasAFazer(user, dependent.nick, classes.toList())

    }

    // Checking for issues with response
    if (tarefas == null) {

        result.error("TASKS-NULL", null, null)
        return

    }

    // Summing counts per kind of task
    var countTasks = 0
    var countEssays = 0
    var countExams = 0

    // Each entry adds to exactly one total. An entry flagged as both exam and essay counts as an
    // exam. For example, (exam 3), (essay 2) and (other 5) give exams=3, essays=2, tasks=5.
    tarefas.forEach {

        // Exams are checked first
        if (it.isExam) countExams += it.count

        // Then essays
        else if (it.isEssay) countEssays += it.count

        // Everything else counts as a task
        else countTasks += it.count

    }

    // Returning number of items
    result.success(mapOf(Pair("tasks", countTasks), Pair("essays", countEssays), Pair("exams", countExams)))

}
