/*
 * Resume state for TarefaRepository.criarTarefa. invokeSuspend stores the outcome and flags label,
 * then calls criarTarefa again with two nulls and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation

internal class GetUserContinuation(
    private val repository: TarefaRepository,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    /**
     * The previous result is overwritten on every resume.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return repository.criarTarefa(null, null, this)
    }
}
