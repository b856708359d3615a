/*
 * Plays two roles over one RoomModule. It is a ViewModelProvider.Factory that builds HomeViewModel
 * from the repositories it holds in a fixed order, and it is the componentes DAO, whose writes run
 * through CoroutinesRoom.execute as suspending transactions. The three-repository constructor
 * takes the database from the topic repository's DAO, so both roles share it.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao

import androidx.appcompat.view.menu.p
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.CoroutinesRoom
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.ui.master.home.HomeViewModel
import br.gov.sp.educacao.saladofuturo.data.room.entity.ComponenteEntity
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import java.util.concurrent.Callable

/**
 * The componentes (subjects) table, replaced as a whole by TarefaRepository.salvarComponentes.
 */
class ComponenteDao(
    @JvmField val database: RoomModule,
    private val repositorios: List<Any> = emptyList(),
    private val kind: Int = 0,
) : ViewModelProvider.Factory {

    /** Kind 8: the Home ViewModel factory over the user, turma and topic repositories. */
    constructor(usuarioRepository: UsuarioRepository, turmaRepository: p, topicoRepository: com.google.firebase.platforminfo.c, kind: Int) :
        this(topicoRepository.topicoDao.database, listOf(usuarioRepository, turmaRepository, topicoRepository), kind)

    /**
     * Casts by position, so the list must hold the user, turma and topic repositories in that
     * order, as the three-repository constructor builds it. An instance built with the default
     * empty list throws IndexOutOfBoundsException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        HomeViewModel(repositorios[0] as UsuarioRepository, repositorios[1] as p, repositorios[2] as com.google.firebase.platforminfo.c) as T

    @JvmField
    val __insertAdapterOfComponente = EntityInsertStatement(database, 2, false)

    @JvmField
    val deleteAllStatement = DeleteStatement(database, 4)

    suspend fun deleteComponentes() {
        CoroutinesRoom.execute(database, true, ActionCallable(1, this) as Callable<Any?>)
    }

    /**
     * Copies the list first, so later changes to the caller's list do not reach the queued write.
     */
    suspend fun insertComponentes(componentes: List<ComponenteEntity>) {
        CoroutinesRoom.execute(database, true, TaskCallable(3, this, ArrayList(componentes)) as Callable<Any?>)
    }
}
