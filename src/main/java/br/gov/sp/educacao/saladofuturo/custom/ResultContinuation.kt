/*
 * Continuation that re-enters TaskPdfView.fetchPdfStream after a suspension, carrying the resumed
 * value and a state label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.custom

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResultContinuation(private val owner: TaskPdfView, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
        var result: Any? = null
        var label: Int = 0

        override fun invokeSuspend(result: Result<Any?>): Any? {
            this.result = result.value
            // Sets the sign bit and keeps the lower bits; label 1 becomes Int.MIN_VALUE or 1,
            // which is -2147483647.
            this.label = this.label or Integer.MIN_VALUE
            return TaskPdfView.fetchPdfStream(owner, null, this)
        }
    }
