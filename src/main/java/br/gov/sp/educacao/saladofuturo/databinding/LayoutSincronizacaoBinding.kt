package br.gov.sp.educacao.saladofuturo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import br.gov.sp.educacao.saladofuturo.R

/** The full-screen "syncing" dialog's views (layout_sincronizacao). */
class LayoutSincronizacaoBinding(val root: View) {
    val txtMensagem: TextView = root.findViewById(R.id.txt_mensagem)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = LayoutSincronizacaoBinding(inflater.inflate(R.layout.layout_sincronizacao, null))
    }
}
