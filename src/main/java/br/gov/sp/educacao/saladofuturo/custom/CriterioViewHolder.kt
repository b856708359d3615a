/*
 * Holds the views of one evaluation-criterion row. They are looked up by id once, when the holder
 * is built, so ItemAdapter's binding and CommentToggleListener can reach them without repeated
 * findViewById calls.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import br.gov.sp.educacao.saladofuturo.R

class CriterioViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titulo: TextView = view.findViewById(R.id.txt_titulo)
    val descricao : TextView = view.findViewById(R.id.txt_descricao)
    val pontos : TextView = view.findViewById(R.id.txt_pontos)
    val totalPontos : TextView = view.findViewById(R.id.txt_total_pontos)
    val peso : TextView = view.findViewById(R.id.txt_peso)
    val comentario : TextView = view.findViewById(R.id.txt_comentario)
    /**
     * ItemAdapter shows or hides this view depending on whether a comment exists, separately from
     * the comentario text view that the two buttons toggle.
     */
    val viewComentario : View = view.findViewById(R.id.view_comentario)
    val btnExibirComentario : AppCompatButton = view.findViewById(R.id.btn_exibir_comentario)
    val btnFecharComentario : AppCompatButton = view.findViewById(R.id.btn_fechar_comentario)
}
