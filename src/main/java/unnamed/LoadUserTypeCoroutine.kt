/*
 * Reads the current user's turmas with their categorias through CoroutinesRoom.execute, outside a
 * transaction, using the TurmaDao held by turmaRepository. errorState must already hold a Usuario,
 * as LoadUserCoroutine stores there; a null value throws on the non-null assertion.
 */
package unnamed

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.room.dao.TurmaDao
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaComCategorias
import java.util.concurrent.Callable

class LoadUserTypeCoroutine(private val viewModel: TurmaViewModel) {
    suspend operator fun invoke(): List<TurmaComCategorias>? {
        val repository = viewModel.turmaRepository
        val usuario = viewModel.errorState.value!! as Usuario
        // The user's turmas with their categorias (the turma DAO's kind 1).
        val dao = repository.e as TurmaDao
        return CoroutinesRoom.execute(dao.database, false, CancellationSignal(),
            dao.turmasDoUsuario(usuario.codigo, 1) as Callable<List<TurmaComCategorias>>)
    }
}
