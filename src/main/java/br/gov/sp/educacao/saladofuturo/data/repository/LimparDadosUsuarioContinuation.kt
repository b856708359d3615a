/*
 * Holds resume state for a suspended limparDadosUsuario call; resuming records the outcome, flags
 * label and re-enters limparDadosUsuario with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LimparDadosUsuarioContinuation(
    val repository: UsuarioRepository,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var label = 0
    var result: Any? = null
    /**
     * Starts null and is neither read nor written by invokeSuspend.
     */
    var savedRepository: UsuarioRepository? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return repository.limparDadosUsuario(this)
    }
}
