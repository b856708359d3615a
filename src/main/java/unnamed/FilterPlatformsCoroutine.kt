/*
 * Fetches platforms matching query, keeps those whose isValid accepts the current user's email,
 * then publishes them on the main dispatcher; no current user means no update.
 */
package unnamed

import br.gov.sp.educacao.saladofuturo.data.model.Plataforma
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterPlatformsCoroutine(
    private val viewModel: TurmaViewModel,
    private val query: String,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke() {
        val user = viewModel.usuarioRepository.buscarUsuarioAtual() ?: return
        val plataformas = viewModel.turmaRepository.buscarPlataformas(query)
        // A null platform list stays null and is published as null.
        val filtradas = plataformas?.filterTo(ArrayList()) {
            it!!.isValid(user.email)
        }
        scope.launch(Dispatchers.Main) {
            UpdateItemsCoroutine(viewModel, filtradas).invoke()
        }
    }
}
