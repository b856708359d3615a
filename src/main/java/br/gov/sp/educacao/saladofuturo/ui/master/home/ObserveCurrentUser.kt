/*
 * Watches the usuario table through a Room flow for a single row. On every emission, including
 * null, it starts a main-thread platform reload with that row.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import br.gov.sp.educacao.saladofuturo.data.room.dao.UsuarioQueryCallable
import br.gov.sp.educacao.saladofuturo.data.room.entity.UsuarioEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

internal suspend fun HomeViewModel.observeCurrentUser(scope: CoroutineScope) {
    val usuarioDao = usuarioRepository.usuarioDao
    // The logged-in user is the row stored with codigo = 1
    val query = RoomSQLiteQuery.acquire("SELECT * FROM usuario WHERE codigo = 1", 0)
    // Room re-runs the query whenever the usuario table is invalidated, so collect suspends for as
    // long as the calling coroutine lives.
    CoroutinesRoom.createFlow(
        usuarioDao.database,
        false,
        arrayOf("usuario"),
        UsuarioQueryCallable(usuarioDao, query, 2) as Callable<UsuarioEntity?>
    ).collect {
        launchPlatformLoad(scope, it)
    }
}
