/*
 * Sets `usuarioMutable` to true; LoadSessionCoroutine calls it on a 401 or 403.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

class NotifyFailureCoroutine(
    private val viewModel: MasterViewModel
) {
    suspend operator fun invoke() {
        viewModel.usuarioMutable.value = true
    }
}
