/*
 * Suspends on viewModel.loadUserName and returns whatever it yields.
 */
package unnamed

class LoadSettingsContinuation(private val viewModel: TurmaViewModel) {
    suspend fun invokeSuspend(value: Any?): Any? = viewModel.loadUserName()
}
