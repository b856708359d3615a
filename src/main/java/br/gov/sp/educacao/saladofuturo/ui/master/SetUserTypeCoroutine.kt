/*
 * Publishes the given user type through `erroMutable`; LoadSessionCoroutine launches it on the
 * main dispatcher.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario

class SetUserTypeCoroutine(
    private val viewModel: MasterViewModel,
    private val userType: TipoUsuario
) {
    suspend operator fun invoke() {
        viewModel.erroMutable.value = userType
    }
}
