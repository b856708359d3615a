/*
 * Reads the user's turmas from Room on the IO dispatcher and puts a synthetic "Todas as turmas"
 * entry first. It picks the selected index, publishes the turma list, then builds the code list
 * that starts the asynchronous component fetch. For users who are not SERVIDOR, the first entry
 * with a category name containing "regular" becomes the selection. Otherwise the existing
 * indiceTurma is kept if still valid, or reset to 0. It writes LiveData through value, so it must
 * run on the main thread.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.tarefas

import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaComCategorias
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaEntity
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import br.gov.sp.educacao.saladofuturo.data.room.dao.TurmaDao
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.carregarTurmas(
    usuario: Usuario,
    viewModel: TarefasViewModel,
) {

    // A null result is handled the same as an empty list below.
    val turmasDoUsuario = withContext(Dispatchers.IO) {
        // The user's turmas with their categorias (the turma DAO's kind 1).
        val dao = viewModel.turmaRoomRepository.e as TurmaDao
        CoroutinesRoom.execute(dao.database, false, CancellationSignal(),
            dao.turmasDoUsuario(usuario.codigo, 1) as Callable<List<TurmaComCategorias>>)
    }

    val turmasSuspTemp = turmasDoUsuario?.toMutableList()

    // With no turmas the component fetch is never started, so componentesLiveData keeps whatever
    // it held before.
    if (turmasSuspTemp.isNullOrEmpty()) {
        viewModel.turmaSelecionada = null
        viewModel.turmaIdsLiveData.value = emptyList()
    } else {
        // Its blank codigo keeps it out of the code set built below.
        val todasAsTurmas = TurmaComCategorias(
            turma = TurmaEntity(
                codigo = "",
                nome = "Todas as turmas",
                categoria = null,
                grupos = null,
                codigoUsuario = usuario.codigo,
                metaDados = null
            ),
            categorias = null
        )

        // Inserting at 0 shifts every real turma up by one, so indiceTurma 0 always means all
        // turmas.
        turmasSuspTemp.add(0, todasAsTurmas)
        if (usuario.tipo != TipoUsuario.SERVIDOR) {
            for ((pos, turma) in turmasSuspTemp.withIndex()) {
                // The match is a case-sensitive substring test, and only the first matching turma
                // is taken.
                val temRegular = turma.categorias?.firstOrNull { it.nome.contains("regular") }
                if (temRegular != null) {
                    viewModel.indiceTurma = pos
                    // turmaAnterior is set only when a regular turma is found.
                    viewModel.turmaAnterior = turma.turma.toTurma()
                    break
                }
            }
        }

        // Guards against an index left from an earlier, longer list; for example, indiceTurma 5
        // with 3 entries falls back to 0.
        if (viewModel.indiceTurma !in turmasSuspTemp.indices) viewModel.indiceTurma = 0
        viewModel.turmaSelecionada = turmasSuspTemp[viewModel.indiceTurma].turma.toTurma()
        viewModel.turmaIdsLiveData.value = turmasSuspTemp.map { it.turma.toTurma() }

        viewModel.turmaSelecionada?.let { turma ->
            val conjuntoCodigos = mutableSetOf<String>()
            if (turma.codigo.isNotBlank()) conjuntoCodigos.add(turma.codigo)
            // The set removes duplicates between the groups and the turma code; a group that
            // toLong cannot parse throws here.
            turma.grupos?.let { grupos -> conjuntoCodigos.addAll(grupos.map { it.toLong().toString() }) }
            if (usuario.apelido.isNotBlank())
                // For codigo "A1" and apelido "x" this adds "A1:x"; with the all entry selected it
                // adds ":x".
                conjuntoCodigos.add("${turma.codigo}:${usuario.apelido}")
            viewModel.carregarComponentes(usuario, conjuntoCodigos.toList())
        } ?: run {
            viewModel.turmaIdsLiveData.value = emptyList()
        }
    }
}
