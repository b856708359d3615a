/*
 * Sets `usuarioMutable` to true; SyncUserCoroutine calls it on a non-200 login.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

class NotifyErrorCoroutine(
    private val viewModel: MasterViewModel
) {
    suspend operator fun invoke() {
        viewModel.usuarioMutable.value = true
    }
}
