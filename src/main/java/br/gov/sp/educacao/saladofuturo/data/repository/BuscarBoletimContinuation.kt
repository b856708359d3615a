/*
 * Resume state for a suspended buscarBoletim call; when resumed it saves the outcome, flags label
 * and calls buscarBoletim again with nulls and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuations
class BuscarBoletimContinuation(
    val repository: UsuarioRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    /**
     * invokeSuspend leaves these three saved fields untouched, and all start null.
     */
    var savedFirst: Any? = null
    var savedSecond: String? = null
    var savedValue: String? = null
    var label = 0
    var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return repository.buscarBoletim(null, null, this)
    }
}
