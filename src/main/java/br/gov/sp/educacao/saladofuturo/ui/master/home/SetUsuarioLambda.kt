/*
 * Stores the given user in usuarioLiveData, whose email the platform filters read.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import br.gov.sp.educacao.saladofuturo.data.model.Usuario

internal fun HomeViewModel.setUsuario(it: Usuario) {
    usuarioLiveData.value = it
}
