/*
 * Holds a platform row's label and icon views, looked up once per holder. Clicks on the row go to
 * the selection adapter through a dispatching listener.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.plataformas

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.DispatchingClickListener
import br.gov.sp.educacao.saladofuturo.custom.SelectionAdapter

class PlataformaViewHolder(
    selectionAdapter: SelectionAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {

    val labelView: TextView = itemView.findViewById(R.id.label)
    val iconView: ImageView = itemView.findViewById(R.id.icon)

    init {
        // Registered once in init, so rebinding this holder to other items adds no further
        // listeners.
        view.setOnClickListener(DispatchingClickListener(10, this, selectionAdapter))
    }

}
