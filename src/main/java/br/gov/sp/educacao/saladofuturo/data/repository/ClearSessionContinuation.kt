/*
 * Resume state for repository.C. Each call to invokeSuspend overwrites result, flags label and
 * calls C again with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation

internal class ClearSessionContinuation(
    private val repository: androidx.appcompat.view.menu.p,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR with Int.MIN_VALUE keeps the step: label 2 becomes Int.MIN_VALUE + 2.
        this.label = this.label or Int.MIN_VALUE
        return repository.C(null, this)
    }
}
