/*
 * Suspends on viewModel.resolveRegistration with null and returns its result.
 */
package unnamed

class LoadUserDataContinuation(private val viewModel: TurmaViewModel) {
    suspend fun invokeSuspend(): Any? = viewModel.resolveRegistration(null)
}
