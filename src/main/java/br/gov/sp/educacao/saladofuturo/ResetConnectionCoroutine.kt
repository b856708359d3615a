/*
 * A suspending block, usable as a coroutine body, that asks MyApp.userSessionApi to reset its
 * connection.
 */
package br.gov.sp.educacao.saladofuturo

import kotlinx.coroutines.CoroutineScope

internal class ResetConnectionCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        MyApp.userSessionApi.resetConnection()
    }
}
