package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import java.util.function.UnaryOperator

class NullCharOperator : UnaryOperator<Char> {
    override fun apply(t: Char): Char {
        return '\u0000'
    }
}
