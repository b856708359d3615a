/*
 * Keeps the state of a suspended RealmRepository.fetchAnswers call, extending the standard
 * library's internal ContinuationImpl under the suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tv.ip.realmssdk.reporitory

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchAnswersContinuation(
    val repository: RealmRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    /**
     * Only invokeSuspend changes it here, and only by setting the sign bit, so 1 becomes
     * -2147483647.
     */
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the resumed call that it re-enters from this continuation
        label = label or Int.MIN_VALUE
        return repository.fetchAnswers(null, null, null, null, null, null, null, 0, 0, this)
    }
}
