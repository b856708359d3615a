/*
 * Reads every stored notification topic through Room's coroutine executor and maps each entity row
 * to a TopicoNotificacao carrying its id and topic.
 */
package com.google.firebase.platforminfo

import android.os.CancellationSignal
import br.gov.sp.educacao.saladofuturo.data.model.TopicoNotificacao
import br.gov.sp.educacao.saladofuturo.data.room.dao.TaskCallable
import br.gov.sp.educacao.saladofuturo.data.room.dao.TopicoNotificacaoDao
import br.gov.sp.educacao.saladofuturo.data.room.entity.TopicoNotificacaoEntity

class c(@JvmField val type: Int, @JvmField var delegate: Any?) {

    /**
     * Type 23 marks the delegate as a topic DAO; the casts below throw ClassCastException if
     * delegate holds anything else.
     */
    constructor(topicoNotificacaoDao: TopicoNotificacaoDao) : this(23, topicoNotificacaoDao)

    /** The topic DAO of type 23, under the name the master's topic coroutines read. */
    val topicoDao: TopicoNotificacaoDao get() = delegate as TopicoNotificacaoDao

    suspend fun getTopicoNotificacoes(): List<TopicoNotificacao> {
        val dao = delegate as TopicoNotificacaoDao
        // The query has no bind arguments, so the count is 0.
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM topico_notificacao", 0)
        val callable = TaskCallable(5, dao, query) as java.util.concurrent.Callable<Iterable<TopicoNotificacaoEntity>>
        // Runs outside a transaction; an empty table gives an empty list.
        return androidx.room.CoroutinesRoom.execute(dao.database, false, CancellationSignal(), callable).map {
            TopicoNotificacao(it.id, it.topico) }
    }
}
