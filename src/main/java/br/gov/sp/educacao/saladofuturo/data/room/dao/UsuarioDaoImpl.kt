/*
 * Wraps Room access to usuario and dependent_nick. Every write runs its callable inside a
 * transaction through CoroutinesRoom. Every read runs an acquired query outside a transaction,
 * with a CancellationSignal, and returns a nullable result. The callables are built with this DAO,
 * and only the trailing number differs between the save and update calls.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import br.gov.sp.educacao.saladofuturo.data.room.entity.DependentNickEntity
import br.gov.sp.educacao.saladofuturo.data.room.entity.UsuarioEntity
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import java.util.concurrent.Callable

/**
 * The signed-in user (the usuario row with codigo 1) and the nicks of its dependents.
 */
class UsuarioDaoImpl(@JvmField val database: RoomModule) {
    @JvmField
    val insertAdapter = EntityInsertAdapter(this, database, 2)

    @JvmField
    val __insertAdapterOfDependentNick = EntityInsertStatement(database, 6, false)

    @JvmField
    val updateAdapter = UsuarioUpdateAdapter(this, database)

    @JvmField
    val sessionStatement = DeleteStatement(database, 9)

    @JvmField
    val deleteAllStatement = DeleteStatement(database, 10)

    suspend fun salvarUsuarioAtual(usuario: UsuarioEntity) {
        CoroutinesRoom.execute(database, true, UsuarioWriteCallable(this, usuario, 0) as Callable<Any?>)
    }

    suspend fun atualizarUsuario(usuario: UsuarioEntity) {
        CoroutinesRoom.execute(database, true, UsuarioWriteCallable(this, usuario, 1) as Callable<Any?>)
    }

    suspend fun atualizarFoto(foto: String?, ultimaAtualizacaoFoto: Long) {
        // foto may be null and is passed on as it is, together with the timestamp.
        CoroutinesRoom.execute(database, true, SessionUpdateCallable(this, foto, ultimaAtualizacaoFoto) as Callable<Any?>)
    }

    suspend fun buscarUsuarioAtual(): UsuarioEntity? {
        // The codigo is fixed at 1 in the SQL, so there are no bind arguments and only rows with
        // that codigo can come back.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM usuario WHERE codigo = 1", 0)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), UsuarioQueryCallable(this, query, 1) as Callable<UsuarioEntity?>)
    }

    suspend fun limparUsuario() {
        CoroutinesRoom.execute(database, true, ActionCallable(3, this) as Callable<Any?>)
    }

    suspend fun salvarNickDependente(nick: DependentNickEntity) {
        CoroutinesRoom.execute(database, true, TaskCallable(7, this, nick) as Callable<Any?>)
    }

    suspend fun buscarNickDependente(codigoAluno: Int): DependentNickEntity? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM dependent_nick WHERE codigoAluno = ?", 1)
        // The one placeholder is bound at index 1, with the Int widened to Long because bindLong
        // takes a long.
        query.bindLong(1, codigoAluno.toLong())
        return CoroutinesRoom.execute(database, false, CancellationSignal(), UsuarioQueryCallable(this, query, 0) as Callable<DependentNickEntity?>)
    }
}
