/*
 * Keeps the state of a suspended RealmRepository.createSessionBySha1 call. Each resume through
 * invokeSuspend stores the incoming result, marks label and calls createSessionBySha1 again with
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tv.ip.realmssdk.reporitory

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CreateSessionBySha1Continuation(
    val repository: RealmRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var repositoryRef: RealmRepository? = null
    /**
     * Starts as success(null) and is overwritten by each value or exception passed to
     * invokeSuspend.
     */
    var result: Result<Any?> = Result.success(null)
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the resumed call that it re-enters from this continuation
        label = label or Int.MIN_VALUE
        return repository.createSessionBySha1(null, null, this)
    }
}
