/*
 * Fetches the current user on the IO dispatcher, then stores it in errorState; a null user leaves
 * errorState unchanged.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadUserCoroutine(private val viewModel: TurmaViewModel) {
    suspend operator fun invoke() {
        val user = withContext(Dispatchers.IO) {
            FetchUserCoroutine(viewModel).invoke()
        }
        user?.let { viewModel.errorState.value = it }
    }
}
