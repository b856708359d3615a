package br.gov.sp.educacao.saladofuturo.ui.master.prova_paulista

import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import kotlinx.coroutines.CoroutineScope

/** The callback's classes load (kinds 3 and 8), launched in the view model's scope: the user's turmas from Room. */
class LoadTurmas(private val usuario: Usuario, private val viewModel: ProvaPaulistaViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadTurmas(usuario)
}
