/*
 * Shows or hides a criterion row's comment on click: mode 0 reveals the comment text and close
 * button and hides the show button, and any other mode reverses all three.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.view.View

class CommentToggleListener(val adapter: ItemAdapter, val viewHolder: CriterioViewHolder, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0-> {
                viewHolder.btnFecharComentario.visibility = View.VISIBLE
                viewHolder.comentario.visibility = View.VISIBLE
                viewHolder.btnExibirComentario.visibility = View.GONE
            } else-> {
                viewHolder.btnFecharComentario.visibility = View.GONE
                viewHolder.comentario.visibility = View.GONE
                viewHolder.btnExibirComentario.visibility = View.VISIBLE
            }
        }

    }
}
