package br.gov.sp.educacao.saladofuturo.custom.dialogs

/** Told by FinishTaskDialog when the student confirms delivering the task. */
interface FinishCallback {
    fun onFinishTaskConfirmed()
}
