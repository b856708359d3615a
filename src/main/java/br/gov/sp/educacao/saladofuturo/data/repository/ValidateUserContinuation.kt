/*
 * Resume state for outer.M. invokeSuspend stores the outcome, sets the sign bit of label and calls
 * M again with two nulls and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation

internal class ValidateUserContinuation(
    private val outer: androidx.appcompat.view.menu.p,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    /**
     * The repository, token and response slots start null, and nothing in this class assigns them.
     */
    var repository: androidx.appcompat.view.menu.p? = null
    var token: Any? = null
    var response: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return outer.M(null, null, this)
    }
}
