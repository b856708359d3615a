/*
 * Holds state for a suspended call into outer.B. On resume, invokeSuspend stores the outcome and
 * flags label, then re-enters outer.B, passing this object as the last argument and null for the
 * first two.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation
import tv.ip.realmssdk.model.Room

internal class BoletimContinuation(
    private val outer: androidx.appcompat.view.menu.p,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    /**
     * The repository, token, response and room slots start null, and nothing in this class writes
     * them.
     */
    var repository: androidx.appcompat.view.menu.p? = null
    var token: Any? = null
    var response: Any? = null
    var room: Room? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR sets only the sign bit, so label 1 becomes Int.MIN_VALUE + 1 while the saved step
        // stays in the low bits.
        this.label = this.label or Int.MIN_VALUE
        return outer.B(null, null, this)
    }
}
