package br.gov.sp.educacao.saladofuturo.data.repository

import br.gov.sp.educacao.saladofuturo.data.model.Profile
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.room.dao.ProfileDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.UsuarioDaoImpl
import br.gov.sp.educacao.saladofuturo.data.room.entity.DependentNickEntity
import br.gov.sp.educacao.saladofuturo.data.room.entity.ProfileEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** The same repository under the name the home screen casts to. */
typealias UsuarioRepositoryImpl = UsuarioRepository

/**
 * The signed-in user, its dependents' nicks and its profiles, kept in the Room database.
 */
open class UsuarioRepository(
    val usuarioDao: UsuarioDaoImpl,
    override val profileDao: ProfileDao? = null
) : DataCallback {

    /** The profile DAO under the name ProfileQueryCoroutine reads. */
    val configDao: ProfileDao?
        get() = profileDao

    override suspend fun buscarUsuarioAtual(): Usuario? = usuarioDao.buscarUsuarioAtual()?.toUsuario()

    override suspend fun salvarUsuario(usuario: Usuario) = usuarioDao.salvarUsuarioAtual(usuario.toEntity())

    /** Removes the user (its turmas and their plataformas go with it) and the stored profiles. */
    override suspend fun limparDadosUsuario() {
        usuarioDao.limparUsuario()
        profileDao?.deleteAll()
    }

    override suspend fun salvarNickDependente(nick: DependentNickEntity) = usuarioDao.salvarNickDependente(nick)

    suspend fun buscarApelidoDependente(codigoAluno: Int): DependentNickEntity? = usuarioDao.buscarNickDependente(codigoAluno)

    override suspend fun salvarPerfil(perfil: Profile) {
        profileDao?.inserir(perfil.toEntity())
    }

    /**
     * The current user's profiles (stored under its codigoSed), re-read whenever they change; an empty
     * flow without a profile DAO. The caller's flag selects nothing here.
     */
    suspend fun listarProfileCoroutine(flag: Boolean): Flow<List<ProfileEntity>> {
        val dao = profileDao ?: return emptyFlow()
        return dao.listar(buscarUsuarioAtual()?.codigoSed ?: 0L)
    }

    suspend fun atualizarFotoAluno(usuario: Usuario) = usuarioDao.atualizarFoto(usuario.foto, usuario.ultimaAtualizacaoFoto)
}
