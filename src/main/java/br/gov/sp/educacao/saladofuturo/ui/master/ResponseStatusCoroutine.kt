/*
 * Fetches the user's components on Dispatchers.IO, then turns the status code into flags. Code 0
 * or any 5xx retries through timeoutTask after a random delay and sets updateFlag. 401 or 403 sets
 * usuarioMutable, and any other code clears updateFlag.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.ip.realmssdk.api.model.ResponseData

suspend fun MasterViewModel.responseStatus(usuario: Usuario) {
    val result: ResponseData<*> = withContext(Dispatchers.IO) {
        fetchUserComponents(usuario = usuario)
    }
    // Any pending timeout is cancelled before a retry may be scheduled, so only one is queued.
    mainHandler.removeCallbacks(timeoutTask)
    val statusCode = result.statusCode

    when {
        // no response or server error: schedule another attempt
        statusCode == 0 ||
                (statusCode in 500..599) -> {
            // The upper bound is exclusive, so the delay is 1000 to 4999 ms.
            mainHandler.postDelayed(timeoutTask, Random.nextLong(1_000L, 5_000L))
            updateFlag.value = true
        }
        statusCode == 401 || statusCode == 403 ->  usuarioMutable.value = true
        else -> updateFlag.value = false
    }
}
