/*
 * Resume state for TarefaRepository.limparCacheAposDelay. invokeSuspend saves the outcome, flags
 * label, then calls the method again with null, null, 0L, null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation

internal class DelayedCacheContinuation(
    private val repository: TarefaRepository,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    /**
     * Starts at 0; nothing in this class assigns it.
     */
    var delayMillis: Long = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return repository.limparCacheAposDelay(null, null, 0L, null, this)
    }
}
