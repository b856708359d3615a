@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tv.ip.realmssdk.reporitory

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resume frame for RealmRepository.fetchEssayChecks; resuming re-enters that method with this
 * frame.
 */
class FetchEssayChecksContinuation(
    val repository: RealmRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    /**
     * OR with Int.MIN_VALUE keeps low bits: label 3 becomes Int.MIN_VALUE + 3.
     */
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the resumed call that it re-enters from this continuation
        label = label or Int.MIN_VALUE
        return repository.fetchEssayChecks(null, 0L, null, null, this)
    }
}
