/*
 * Holds resume state for a suspended gerarTokenExterno call; resuming stores the outcome, flags
 * label and calls gerarTokenExterno again with two nulls and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GerarTokenExternoContinuation(
    val repository: UsuarioRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    /**
     * Starts at 0, and invokeSuspend only ever adds the sign bit.
     */
    var label = 0
    var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return repository.gerarTokenExterno(null, null, this)
    }
}
