/*
 * Suspends on viewModel.loadUserEmail and returns whatever it yields.
 */
package unnamed

class LoadStatusContinuation(private val viewModel: TurmaViewModel) {
    suspend fun invokeSuspend(value: Any?): Any? = viewModel.loadUserEmail()
}
