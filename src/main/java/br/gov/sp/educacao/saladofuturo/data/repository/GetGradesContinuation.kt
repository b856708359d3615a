/*
 * Resume state for TarefaRepository.buscarSubdisciplinas. On each resume it stores the outcome,
 * marks label and calls that method again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import kotlin.coroutines.Continuation

internal class GetGradesContinuation(
    private val repository: TarefaRepository,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        // This object is the only non-null argument; the other four are null.
        return repository.buscarSubdisciplinas(null, null, null, null, this)
    }
}
