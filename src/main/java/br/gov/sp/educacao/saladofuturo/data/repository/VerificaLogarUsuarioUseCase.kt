package br.gov.sp.educacao.saladofuturo.data.repository

import br.gov.sp.educacao.saladofuturo.data.room.dao.ProfileDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.UsuarioDaoImpl

/**
 * The user repository as the launcher builds it (it takes the home screen's UsuarioRepository
 * slot): the user DAO and the profile DAO, under the names the launcher passes them.
 */
class VerificaLogarUsuarioUseCase(userDao: UsuarioDaoImpl, topicDao: ProfileDao?) : UsuarioRepository(userDao, topicDao)
