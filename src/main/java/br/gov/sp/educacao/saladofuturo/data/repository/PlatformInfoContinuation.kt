/*
 * Resume state for E on platformInfo. invokeSuspend stores the outcome and flags label, then
 * passes this object as the only argument to E.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation

internal class PlatformInfoContinuation(
    private val platformInfo: com.google.firebase.platforminfo.c,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return platformInfo.E(this)
    }
}
