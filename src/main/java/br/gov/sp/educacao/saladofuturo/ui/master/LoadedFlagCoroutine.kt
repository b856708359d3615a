/*
 * Sets the view model's usuarioMutable value to true, and does nothing else.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

suspend fun MasterViewModel.markLoaded(){
    usuarioMutable.value = true
}
