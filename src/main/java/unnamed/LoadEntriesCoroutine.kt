package unnamed

import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaComCategorias
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadEntriesCoroutine(
    private val viewModel: TurmaViewModel
) {
    suspend operator fun invoke() {
        val turmas = withContext(Dispatchers.IO) {
            LoadUserTypeCoroutine(viewModel).invoke()
        }
        val lista = turmas?.toMutableList()

        // Non-staff users start on the first class that has a "regular" category
        if (viewModel.errorState.value!!.tipo != TipoUsuario.SERVIDOR && lista != null) {
            // selectedTurmaIndex keeps its previous value for staff users, or when no class has a
            // category named exactly "regular".
            var idx = 0
            for (item in lista) {
                // The match is exact and case-sensitive.
                val regular = item.categorias?.find { it.nome.equals("regular") }
                if (regular != null) {
                    viewModel.selectedTurmaIndex = idx
                    break
                }
                idx++
            }
        }

        // A null or empty result returns before selectedTurmaIndex is used as an index.
        if (lista.isNullOrEmpty()) return

        // A selectedTurmaIndex outside the list, such as a leftover value of 3 on a two-item list,
        // falls back to the first class.
        if (viewModel.selectedTurmaIndex !in lista.indices) viewModel.selectedTurmaIndex = 0
        val selected = lista[viewModel.selectedTurmaIndex]
        viewModel.selectedTurma = selected.turma.toTurma()

        viewModel.loadingState.value = lista.map { it.turma.toTurma() }
    }
}
