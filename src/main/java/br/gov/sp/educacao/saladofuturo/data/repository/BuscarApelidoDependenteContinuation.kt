/*
 * Resume state for a suspended buscarApelidoDependente call: resumption saves the outcome in
 * result, marks label and calls the method again with itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BuscarApelidoDependenteContinuation(
    val repository: UsuarioRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var label = 0
    var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        // The Int argument is always 0 here.
        return repository.buscarApelidoDependente(0, this)
    }
}
