/*
 * Returns only the first value the turma repository emits for the given user, suspending until one
 * arrives.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import kotlinx.coroutines.flow.first

internal suspend fun HomeViewModel.fetchUsuarioFlow(usuario: Usuario) =
    turmaRepository.buscarTurma(usuario).first()
