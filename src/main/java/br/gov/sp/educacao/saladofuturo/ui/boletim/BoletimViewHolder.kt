package br.gov.sp.educacao.saladofuturo.ui.boletim

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R

/** A report card row of item_boletim: turma, kind of teaching, school year; the whole row is clickable. */
class BoletimViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val txtTurma: TextView = view.findViewById(R.id.txt_turma)
    val txtEnsino: TextView = view.findViewById(R.id.txt_ensino)
    val txtAnoLetivo: TextView = view.findViewById(R.id.txt_ano_letivo)
    val clickArea: View = view.findViewById(R.id.click_area)
}
