/*
 * Resume state for TarefaRepository.sincronizarTips. invokeSuspend records the outcome, flags
 * label and calls sincronizarTips again with null, null, false, null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation

internal class SaveLoginContinuation(
    private val repository: TarefaRepository,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return repository.sincronizarTips(null, null, false, null, this)
    }
}
