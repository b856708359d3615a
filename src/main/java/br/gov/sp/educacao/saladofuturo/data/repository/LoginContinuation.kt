/*
 * Resume state for outer.fetchStudentPhoto. invokeSuspend keeps the outcome, flags label and calls
 * fetchStudentPhoto again with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation

internal class LoginContinuation(
    private val outer: UsuarioRepository,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    /**
     * The authSource, ra, digito and uf slots start null, and nothing in this class assigns them.
     */
    var authSource: UsuarioRepository? = null
    var ra: String? = null
    var digito: String? = null
    var uf: String? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return outer.fetchStudentPhoto(null, this)
    }
}
