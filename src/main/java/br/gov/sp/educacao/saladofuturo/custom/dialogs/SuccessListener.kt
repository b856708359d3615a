package br.gov.sp.educacao.saladofuturo.custom.dialogs

/** Told by SuccessDialog when the student closes the "delivered" message. */
interface SuccessListener {
    fun onConfirm()
}
