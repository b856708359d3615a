/*
 * Runs CarregarUsuarioCoroutine on Dispatchers.Default, then stores the result in usuarioLiveData
 * back on the caller's dispatcher; a null user leaves the LiveData unchanged.
 */
package br.gov.sp.educacao.saladofuturo.ui.redacao

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CarregarUsuarioLauncher(

    private val viewModel: RedacaoViewModel

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Default, CarregarUsuarioCoroutine(viewModel))?.also {
            viewModel.usuarioLiveData.value = it
        }
    }
}
