/*
 * Keeps per-question rows in questao_check. The writes (insert, the check-count update, the answer
 * mark and the per-task delete) run as suspending transactions through CoroutinesRoom.execute. The
 * two reads run outside a transaction with a new CancellationSignal, so cancelling the coroutine
 * can abort the query. Both reads build their WHERE clause through query, so they match rows by
 * the same four keys.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import br.gov.sp.educacao.saladofuturo.data.room.entity.QuestaoEntity
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import java.util.concurrent.Callable

/**
 * Per-question check counters (questao_check), keyed by realm, nick, task and question.
 */
class QuestaoDaoImpl(@JvmField val database: RoomModule) {
    @JvmField
    val __insertAdapterOfQuestaoEntity = EntityInsertStatement(database, 1, false)

    @JvmField
    val updateStatement = DeleteStatement(database, 1)

    @JvmField
    val booleanStatement = DeleteStatement(database, 2)

    @JvmField
    val deleteByTaskStatement = DeleteStatement(database, 3)

    suspend fun insert(questao: QuestaoEntity) {
        CoroutinesRoom.execute(database, true, TaskCallable(2, this, questao) as Callable<Any?>)
    }

    suspend fun updateQuestao(checks: Long, realm: String?, nick: String?, taskId: Long, questionId: Long) {
        CoroutinesRoom.execute(database, true, UpdateCallable(this, checks, realm, nick, taskId, questionId) as Callable<Any?>)
    }

    suspend fun marcarResposta(correct: Boolean?, resolucao: String?, realm: String?, nick: String?, taskId: Long, questionId: Long) {
        CoroutinesRoom.execute(database, true, BooleanUpdateCallable(this, correct, resolucao, realm, nick, taskId, questionId) as Callable<Any?>)
    }

    suspend fun deleteByTask(realm: String?, nick: String?, taskId: Long) {
        CoroutinesRoom.execute(database, true, StringLongCallable(this, realm, nick, taskId) as Callable<Any?>)
    }

    suspend fun find(realm: String, nick: String?, taskId: Long, questionId: Long): QuestaoEntity? =
        CoroutinesRoom.execute(database, false, CancellationSignal(),
            QueryCallable(this, query("SELECT * FROM questao_check", realm, nick, taskId, questionId), 0) as Callable<QuestaoEntity?>)

    /**
     * Selects only currentQuestionChecks, with the same keys as find, so the two reads always look
     * at the same row.
     */
    suspend fun countChecks(realm: String, nick: String?, taskId: Long, questionId: Long): Long? =
        CoroutinesRoom.execute(database, false, CancellationSignal(),
            QueryCallable(this, query("SELECT currentQuestionChecks FROM questao_check", realm, nick, taskId, questionId), 1) as Callable<Long?>)

    /**
     * Binds by position in the order realm, nick, taskId, questionId. A null nick is bound as
     * NULL, and because nick = NULL is never true in SQL, a null nick matches no row.
     */
    private fun query(select: String, realm: String, nick: String?, taskId: Long, questionId: Long): RoomSQLiteQuery {
        val query = RoomSQLiteQuery.acquire("$select WHERE realm = ? AND nick = ? AND taskId = ? AND questionId = ?", 4)
        query.bindString(1, realm)
        if (nick == null) query.bindNull(2) else query.bindString(2, nick)
        query.bindLong(3, taskId)
        query.bindLong(4, questionId)
        return query
    }
}
