package br.gov.sp.educacao.saladofuturo.data.room.dao

import androidx.room.CoroutinesRoom
import br.gov.sp.educacao.saladofuturo.data.room.entity.ComponenteEntity
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import java.util.concurrent.Callable

/**
 * The componentes (subjects) table, replaced as a whole by TarefaRepository.salvarComponentes.
 */
class ComponenteDao(@JvmField val database: RoomModule) {
    @JvmField
    val __insertAdapterOfComponente = EntityInsertStatement(database, 2, false)

    @JvmField
    val deleteAllStatement = DeleteStatement(database, 4)

    suspend fun deleteComponentes() {
        CoroutinesRoom.execute(database, true, ActionCallable(1, this) as Callable<Any?>)
    }

    suspend fun insertComponentes(componentes: List<ComponenteEntity>) {
        CoroutinesRoom.execute(database, true, TaskCallable(3, this, ArrayList(componentes)) as Callable<Any?>)
    }
}
