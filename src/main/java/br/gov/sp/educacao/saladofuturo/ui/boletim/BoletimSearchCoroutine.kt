package br.gov.sp.educacao.saladofuturo.ui.boletim

import br.gov.sp.educacao.saladofuturo.data.model.Boletim
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the gateway for the current user's report cards of [anoReferencia] with the birth date
 * [nascimento]; the list found (empty when the call fails) goes to the view model's boletins.
 */
class BoletimSearchCoroutine(
    private val viewModel: BoletimViewModel,
    private val anoReferencia: String,
    private val nascimento: String,
) {
    suspend operator fun invoke() {
        val boletins: List<Boletim> = withContext(Dispatchers.IO) {
            viewModel.usuarioRepository.buscarBoletim(anoReferencia, nascimento)
        }
        viewModel.boletins.value = boletins
    }
}
