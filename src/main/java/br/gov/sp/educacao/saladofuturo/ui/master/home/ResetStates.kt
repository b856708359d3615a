/*
 * Clears the name, cpf and platform LiveData, and must run on the main thread.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

internal fun HomeViewModel.resetStates() {
    nomeLiveData.value = null
    cpfLiveData.value = null
    plataformasLiveData.value = null
}
