package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

// FocusChangeListener's kinds 2 and above: the material library's own text-field focus handling
// (end-icon delegates under shrunk names), which the shrinker merged into the class. Moved here
// and left out of the build, since those delegates are internal to the library.
private fun focusChangeLibraryRoles(kind: Int, target: Any, hasFocus: Boolean) {
        when (kind) {
            2 -> {
                val delegate = target as com.google.android.material.textfield.c
                delegate.t(delegate.u())
            }

            else -> {
                val delegate = target as com.google.android.material.textfield.h
                delegate.l_2 = hasFocus
                delegate.q()
                if (!hasFocus) {
                    delegate.t(false)
                    delegate.m = false
                }
            }
        }
}
