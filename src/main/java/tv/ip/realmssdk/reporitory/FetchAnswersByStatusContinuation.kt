/*
 * Keeps the state of a suspended RealmRepository.fetchAnswersByStatus call. Each resume records
 * the result, marks label and calls fetchAnswersByStatus again with this object as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tv.ip.realmssdk.reporitory

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchAnswersByStatusContinuation(
    val repository: RealmRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the resumed call that it re-enters from this continuation
        label = label or Int.MIN_VALUE
        // The returned value, a result or the suspension marker, is passed straight back as the
        // outcome of invokeSuspend.
        return repository.fetchAnswersByStatus(null, null, null, null, null, null, false, false, false, null, this)
    }
}
