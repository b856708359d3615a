/*
 * Resume state for outer.getComponents. invokeSuspend saves the outcome, flags label and calls
 * getComponents again with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation

internal class GetSubjectsContinuation(
    private val outer: TarefaRepository,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    /**
     * This is a separate slot from outer. It and subjects start null, and nothing here sets either
     * of them.
     */
    var repository: TarefaRepository? = null
    var subjects: List<*>? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return outer.getComponents(null, this)
    }
}
