package br.gov.sp.educacao.saladofuturo.databinding

import android.view.LayoutInflater
import android.view.View
import br.gov.sp.educacao.saladofuturo.R

/** The loading dialog's view (dialog_loading). */
class DialogLoadingBinding(val root: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DialogLoadingBinding(inflater.inflate(R.layout.dialog_loading, null))
    }
}
