/*
 * Sets `usuarioMutable` to true when SyncUserCoroutine cannot build a user.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

class NotifyUnauthorizedCoroutine(
    private val viewModel: MasterViewModel
) {
    suspend operator fun invoke() {
        viewModel.usuarioMutable.value = true
    }
}
