/*
 * Keeps the state of a suspended RealmRepository.fetchExternalTokenSuccess call; the suppression
 * lets it subclass the standard library's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tv.ip.realmssdk.reporitory

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchExternalTokenSuccessContinuation(
    val repository: RealmRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    /**
     * Stores the result first, then marks label, then re-enters fetchExternalTokenSuccess with
     * this object, returning whatever that call returns.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the resumed call that it re-enters from this continuation
        label = label or Int.MIN_VALUE
        return repository.fetchExternalTokenSuccess(null, null, null, null, this)
    }
}
