/*
 * Keeps resume state for a suspended autenticarUsuario call; when resumed it stores the outcome,
 * flags label and calls autenticarUsuario again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AutenticarUsuarioContinuation(
    val repository: UsuarioRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var label = 0
    var result: Any? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets only the sign bit, so label 1 becomes Int.MIN_VALUE + 1.
        this.label = this.label or Int.MIN_VALUE
        return repository.autenticarUsuario(null, null, this)
    }
}
