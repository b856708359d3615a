/*
 * A () -> Unit that does nothing, and NO_OP is a single shared instance of it.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

class EmptyAction : () -> Unit {
    override fun invoke() {}

    companion object {
        val NO_OP = EmptyAction()
    }
}
