@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tv.ip.realmssdk.reporitory

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Resume frame for RealmRepository.fetchTaskWithQuestionsByRoom, passed back in as its
 * continuation on every resume.
 */
class FetchTaskWithQuestionsByRoomContinuation(
    val repository: RealmRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the resumed call that it re-enters from this continuation
        label = label or Int.MIN_VALUE
        // Returns the method's own result, COROUTINE_SUSPENDED included, so the caller sees
        // another suspension.
        return repository.fetchTaskWithQuestionsByRoom(null, 0L, 0L, this)
    }
}
