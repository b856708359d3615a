/*
 * Publishes the current user. If a class code is known, it fetches that class's platforms and
 * keeps only those valid for the user's email.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import br.gov.sp.educacao.saladofuturo.data.room.entity.UsuarioEntity

internal suspend fun HomeViewModel.filterPlatforms(filtroInicial: UsuarioEntity?) {
    val filtro = filtroInicial
    usuarioLiveData.value = filtro?.toUsuario()
    // With no class code yet, the user is still published but the platform list is left unchanged.
    val token = turmaLiveData.value ?: return
    val lista = turmaRepository.buscarPlataformas(token)
    val filtradas = lista?.filter { it.isValid(filtro?.email) }
    plataformasLiveData.value = filtradas
}
