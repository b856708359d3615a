package br.gov.sp.educacao.saladofuturo.data.repository

import br.gov.sp.educacao.saladofuturo.data.model.Profile
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.room.dao.ProfileDao
import br.gov.sp.educacao.saladofuturo.data.room.entity.DependentNickEntity

/**
 * The stored user as the view models see it; UsuarioRepository implements it over Room.
 */
interface DataCallback {
    val profileDao: ProfileDao?

    suspend fun buscarUsuarioAtual(): Usuario?

    suspend fun salvarUsuario(usuario: Usuario)

    suspend fun limparDadosUsuario()

    suspend fun salvarNickDependente(nick: DependentNickEntity)

    suspend fun salvarPerfil(perfil: Profile)
}
