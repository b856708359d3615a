/*
 * Tracks a suspended buscarFotoAluno call; resumption stores the outcome, flags label and calls
 * buscarFotoAluno again, passing null for its four other arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BuscarFotoAlunoContinuation(
    val repository: UsuarioRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var label = 0
    /**
     * Holds the Result most recently passed to invokeSuspend.
     */
    var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return repository.buscarFotoAluno(null, null, null, null, this)
    }
}
