@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tv.ip.realmssdk.reporitory

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resume frame for RealmRepository.fetchQuestionCheck; resuming re-enters that method with this
 * frame.
 */
class FetchQuestionCheckContinuation(
    val repository: RealmRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Value or failure from the latest resume; success(null) until the first one.
     */
    var result: Result<Any?> = Result.success(null)
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the resumed call that it re-enters from this continuation
        label = label or Int.MIN_VALUE
        return repository.fetchQuestionCheck(null, 0L, 0L, null, this)
    }
}
