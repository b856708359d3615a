/*
 * A single shared function object whose invocation does nothing.
 */
package br.gov.sp.educacao.saladofuturo.ui.videoPlayer

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
