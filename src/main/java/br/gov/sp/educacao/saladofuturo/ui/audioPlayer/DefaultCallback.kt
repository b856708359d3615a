/*
 * A do-nothing function object, AudioFragment's default destroy callback.
 */
package br.gov.sp.educacao.saladofuturo.ui.audioPlayer

object DefaultCallback : () -> Unit {
    override fun invoke() {
    }
}
