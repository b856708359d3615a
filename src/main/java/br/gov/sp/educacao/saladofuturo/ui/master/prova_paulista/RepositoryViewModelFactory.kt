package br.gov.sp.educacao.saladofuturo.ui.master.prova_paulista

import androidx.appcompat.view.menu.p
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.ui.master.redacao_paulista.RedacaoPaulistaViewModel
import br.gov.sp.educacao.saladofuturo.ui.master.tarefas.TarefasViewModel

/** The task tabs' view-model factory over the turma, task and user repositories; kind 0 builds the Prova Paulista tab's (the fragment's ProvaPaulistaViewModelFactory), kind 1 the Redação Paulista tab's, kind 2 the Tarefas tab's. */
class RepositoryViewModelFactory(
    private val turmaRepository: p,
    private val tarefaRepository: TarefaRepository,
    private val usuarioRepository: UsuarioRepository,
    private val usuarioRoomRepository: UsuarioRepository,
    private val kind: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        0 -> ProvaPaulistaViewModel(turmaRepository, usuarioRoomRepository, tarefaRepository, tarefaRepository)
        1 -> RedacaoPaulistaViewModel(turmaRepository, usuarioRoomRepository, tarefaRepository, tarefaRepository)
        else -> TarefasViewModel(turmaRepository, usuarioRoomRepository, tarefaRepository, tarefaRepository)
    } as T
}
