/*
 * Suspends on usuarioRepository.buscarUsuarioAtual and returns its user, which may be null.
 */
package unnamed

import br.gov.sp.educacao.saladofuturo.data.model.Usuario

class FetchUserCoroutine(private val viewModel: TurmaViewModel) {
    suspend operator fun invoke(): Usuario? = viewModel.usuarioRepository.buscarUsuarioAtual()
}
