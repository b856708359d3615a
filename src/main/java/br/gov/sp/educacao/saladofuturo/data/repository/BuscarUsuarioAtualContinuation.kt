/*
 * Tracks a suspended buscarUsuarioAtual call; when resumed it records the outcome, flags label and
 * calls buscarUsuarioAtual again with itself as sole argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BuscarUsuarioAtualContinuation(
    val repository: UsuarioRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var label = 0
    var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR keeps label's lower bits, so 2 becomes Int.MIN_VALUE + 2.
        this.label = this.label or Int.MIN_VALUE
        return repository.buscarUsuarioAtual(this)
    }
}
