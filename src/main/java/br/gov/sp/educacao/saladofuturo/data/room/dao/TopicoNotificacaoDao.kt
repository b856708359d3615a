/*
 * Wraps Room access to topico_notificacao. insert and deleteAll run their callables inside a write
 * transaction through CoroutinesRoom, while getAll runs a prepared query outside one. Each
 * callable is given this DAO along with its argument.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import br.gov.sp.educacao.saladofuturo.data.room.entity.TopicoNotificacaoEntity
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import java.util.concurrent.Callable

/**
 * The notification topics the app subscribed to.
 */
class TopicoNotificacaoDao(@JvmField val database: RoomModule) {
    @JvmField
    val __insertAdapterOfTopico = EntityInsertStatement(database, 3, false)

    @JvmField
    val deleteAllStatement = DeleteStatement(database, 5)

    suspend fun insert(topico: TopicoNotificacaoEntity) {
        CoroutinesRoom.execute(database, true, TaskCallable(4, this, topico) as Callable<Any?>)
    }

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, ActionCallable(2, this) as Callable<Any?>)
    }

    suspend fun getAll(): List<TopicoNotificacaoEntity> {
        // The query has no placeholders, so acquire is asked for zero bind arguments.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM topico_notificacao", 0)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), TaskCallable(5, this, query) as Callable<List<TopicoNotificacaoEntity>>)
    }
}
