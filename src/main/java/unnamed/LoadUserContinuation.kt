/*
 * Suspends on viewModel.getUserId and returns whatever it yields.
 */
package unnamed

class LoadUserContinuation(private val viewModel: TurmaViewModel) {
    suspend fun invokeSuspend(): Any? = viewModel.getUserId()
}
