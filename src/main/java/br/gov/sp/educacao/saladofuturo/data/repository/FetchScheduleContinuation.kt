/*
 * Resume state for TarefaRepository.fetchSchedule. invokeSuspend records the outcome and marks
 * label, then calls fetchSchedule again with null, null, 0L, false and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation

internal class FetchScheduleContinuation(
    private val repository: TarefaRepository,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    /**
     * Holds success(null) until the first resume replaces it.
     */
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return repository.fetchSchedule(null, null, 0L, false, this)
    }
}
