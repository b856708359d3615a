/*
 * A two-argument suspend block that calls repository.fetchBoletim once, using the token from
 * response and the captured login, password and code. invoke builds a fresh instance through
 * create and starts it at step 0. invokeSuspend then moves through steps 0 and 1 with label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package br.gov.sp.educacao.saladofuturo.data.repository

import br.gov.sp.educacao.saladofuturo.data.retrofit.response.ValidarUsuarioResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ValidateUsuarioLambda(
    private val repository: UsuarioRepository,
    private val response: ValidarUsuarioResponse,
    private val login: String,
    private val password: String,
    private val code: String,
    completion: Continuation<Any?>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion),
    kotlin.jvm.functions.Function2<CoroutineScope, Continuation<Any?>, Any?> {

    var label: Int = 0

    /**
     * The scope value is ignored; only the five captured values and the new completion are carried
     * into the copy.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ValidateUsuarioLambda(
            repository, response, login, password, code,
            completion as Continuation<Any?>,
        ) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        // A success(Unit) start sends the copy into step 0.
        return (create(p1, p2) as ValidateUsuarioLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Label 1: resumed after fetchBoletim suspended; its outcome arrives as the result.
        return when (label) {
            0 -> {
                // If the start arrives as a failure, this rethrows it before any fetch.
                result.getOrThrow()
                // label is set before the call, so a later resume of this object goes to step 1.
                // If fetchBoletim returns without suspending, its value is returned here directly.
                label = 1
                repository.fetchBoletim(response.token, login, password, code, this)
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
