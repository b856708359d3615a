/*
 * Reads the user's classes with their categories from the Room database and puts an "all classes"
 * entry at the front. It then chooses the selected class, publishes the list in turmasLive and
 * starts the component fetch for that class. Only the query runs on the IO dispatcher; the view
 * model fields and LiveData are set afterwards, so load is expected on the main thread. An empty
 * or null query result clears turmaAtual and publishes an empty list.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.redacao_paulista

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import br.gov.sp.educacao.saladofuturo.data.room.dao.TurmaDao
import java.util.concurrent.Callable
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaComCategorias
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TurmasLoader(
    private val usuario: Usuario,
    private val viewModel: RedacaoPaulistaViewModel,
) {
    suspend fun load() {
        val result = withContext(Dispatchers.IO) {
            // The user's turmas with their categorias (the turma DAO's kind 1).
            val dao = viewModel.turmaRoomRepository.e as TurmaDao
            // CoroutinesRoom.execute runs the DAO's Callable against its database; passing false
            // means no transaction is opened.
            CoroutinesRoom.execute(dao.database, false, CancellationSignal(),
                dao.turmasDoUsuario(usuario.codigo, 1) as Callable<List<TurmaComCategorias>>)
        }?.toMutableList()
        if(result != null && result.isNotEmpty()) {
            // Its codigo is empty, so when this entry is selected, the target-id step below adds
            // no class code.
            val tudo = TurmaComCategorias(TurmaEntity("", "Todas as turmas", null, null, usuario.codigo, null), null)
            result.add(0, tudo)
            // For users other than SERVIDOR, the first entry with a category name containing
            // "regular" (case-sensitive) becomes the default; the index counts the "all" entry at
            // 0. If no entry matches, the earlier index is kept.
            if (usuario.tipo != TipoUsuario.SERVIDOR) {
                // Pré-seleciona a primeira turma com categoria regular
                for ((index, turmaComCategorias) in result.withIndex()) {
                    val encontrado =
                        turmaComCategorias.categorias?.firstOrNull { categoria -> categoria.nome.contains("regular") }
                    if (encontrado != null) {
                        viewModel.indiceTurmaSelecionada = index
                        viewModel.turmaPadrao = turmaComCategorias.turma.toTurma()
                        break
                    }
                }
            }

            // A value left from a longer earlier list falls back to the first entry.
            if (viewModel.indiceTurmaSelecionada !in result.indices) viewModel.indiceTurmaSelecionada = 0
            viewModel.turmaAtual = result[viewModel.indiceTurmaSelecionada].turma.toTurma()

            // Built in the same order as result, so indiceTurmaSelecionada indexes turmasLive as
            // well.
            val todasAsTurmas: List<Turma> = result.map { it.turma.toTurma() }

            viewModel.turmasLive.value = todasAsTurmas

            val turmas = viewModel.turmaAtual
            turmas?.let { turma ->
                val targetIds = mutableSetOf<String>()
                if (turma.codigo.isNotBlank()) targetIds.add(turma.codigo)
                turma.grupos?.let { grupos ->
                    targetIds.addAll(grupos.map { it.toString() })
                }
                usuario.apelido.takeIf { it.isNotBlank() }?.let { apelido ->
                    targetIds.add("${turma.codigo}:$apelido")
                }

                // buscarComponentes launches its own coroutine and returns at once, so
                // componentesLive updates after load has finished.
                viewModel.buscarComponentes(usuario, targetIds.toList())
            } ?: run {
                // Reached only when turmaAtual is null; it replaces the list just published with
                // an empty one.
                viewModel.turmasLive.value = listOf()
            }

        } else {
            viewModel.turmaAtual = null
            viewModel.turmasLive.value = listOf()
        }


    }
}
