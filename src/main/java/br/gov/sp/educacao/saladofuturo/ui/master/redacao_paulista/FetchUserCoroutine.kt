/*
 * Suspends to return the current Usuario from the view model's usuarioRepository, or null.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.redacao_paulista

import br.gov.sp.educacao.saladofuturo.data.model.Usuario

internal suspend fun RedacaoPaulistaViewModel.fetchUserCoroutine(): Usuario? {
    return usuarioRepository.buscarUsuarioAtual()
}
