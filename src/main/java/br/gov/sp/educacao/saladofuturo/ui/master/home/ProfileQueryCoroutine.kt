/*
 * Builds a Room flow of profile rows for the current user's codigoSed. The flow re-emits whenever
 * the profiles table changes.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepositoryImpl
import br.gov.sp.educacao.saladofuturo.data.room.dao.TaskCallable
import br.gov.sp.educacao.saladofuturo.data.room.entity.ProfileEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

internal suspend fun HomeViewModel.queryProfiles(): Flow<*> {
    val usuario = usuarioLiveData.value
    // When no user is loaded, the query is bound to 0, so a null usuarioLiveData gives CD_USER =
    // 0.
    val codigoUsuario = usuario?.codigoSed ?: 0L

    // The cast requires the concrete repository implementation, and a null configDao throws
    // instead of giving an empty flow.
    val profileDao = (usuarioRepository as UsuarioRepositoryImpl).configDao
        ?: throw Exception("ProfileDao is null")

    val query = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE CD_USER = ?", 1)
    query.bindLong(1, codigoUsuario)
    return CoroutinesRoom.createFlow(
        profileDao.database,
        false,
        arrayOf("profiles"),
        TaskCallable(1, profileDao, query) as Callable<List<ProfileEntity>>
    )
}
