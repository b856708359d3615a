package br.gov.sp.educacao.saladofuturo.custom.dialogs

/** Told by CancelTaskDialog when the student confirms cancelling the task. */
interface CancelCallback {
    fun onCancelTaskConfirmed()
}
