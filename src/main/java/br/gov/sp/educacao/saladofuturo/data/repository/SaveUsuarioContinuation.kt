/*
 * Resume state for outer.O. invokeSuspend saves the outcome, sets the sign bit of label and calls
 * O again with two nulls and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import kotlin.coroutines.Continuation

internal class SaveUsuarioContinuation(
    private val outer: androidx.appcompat.view.menu.p,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    /**
     * The repository, subjects and usuario slots start null, and nothing here writes them.
     */
    var repository: androidx.appcompat.view.menu.p? = null
    var subjects: List<*>? = null
    var usuario: Usuario? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return outer.O(null, null, this)
    }
}
