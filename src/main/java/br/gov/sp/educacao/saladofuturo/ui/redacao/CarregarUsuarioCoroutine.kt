/*
 * Suspends to read the current user from the view model's usuarioRoomRepository and returns it, or
 * null; the scope argument is not used.
 */
package br.gov.sp.educacao.saladofuturo.ui.redacao

import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import kotlinx.coroutines.CoroutineScope

class CarregarUsuarioCoroutine(
    private val viewModel: RedacaoViewModel
) : suspend (CoroutineScope) -> Usuario? {
    override suspend fun invoke(scope: CoroutineScope): Usuario? =
        viewModel.usuarioRoomRepository.buscarUsuarioAtual()
}
