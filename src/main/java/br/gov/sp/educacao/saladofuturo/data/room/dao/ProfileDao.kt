/*
 * Writes and reads the profiles table of the shared RoomModule. Inserts and the full delete run as
 * suspending transactions through CoroutinesRoom.execute, while listar returns a Flow that Room
 * runs again on each change to profiles.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import br.gov.sp.educacao.saladofuturo.data.room.entity.ProfileEntity
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The profiles (perfis) of the signed-in user.
 */
class ProfileDao(@JvmField val database: RoomModule) {
    @JvmField
    val __insertAdapterOfPerfil = EntityInsertStatement(database, 0, false)

    @JvmField
    val deleteAllStatement = DeleteStatement(database, 0)

    suspend fun inserir(perfil: ProfileEntity) {
        CoroutinesRoom.execute(database, true, TaskCallable(0, this, perfil) as Callable<Any?>)
    }

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, ActionCallable(0, this) as Callable<Any?>)
    }

    /** The profiles of one user, re-read whenever the profiles table changes. */
    fun listar(codigoUsuario: Long): Flow<List<ProfileEntity>> {
        // The one placeholder is bound before the flow is built. The user code 0, which
        // listarProfileCoroutine passes when there is no current user, matches only rows stored
        // with CD_USER 0.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE CD_USER = ?", 1)
        query.bindLong(1, codigoUsuario)
        return CoroutinesRoom.createFlow(database, false, arrayOf("profiles"), TaskCallable(1, this, query) as Callable<List<ProfileEntity>>)
    }
}
