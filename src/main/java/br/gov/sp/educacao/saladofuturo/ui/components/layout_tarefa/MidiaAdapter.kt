/*
 * Shows media items as underlined links, each row with a delete button. List diffing follows the
 * config passed to the constructor. Each tap goes through a MidiaEditClickListener to callbacks
 * stored on the row's holder, and the adapter hands its own onExcluir and onLinkClick to each
 * holder when it creates it.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia.Midia
import br.gov.sp.educacao.saladofuturo.databinding.ItemQuestaoMultimidiaBinding

class MidiaAdapter(config: AsyncDifferConfig<Midia>) :
    ListAdapter<Midia, RecyclerView.ViewHolder>(config) {

    var onExcluir: ((Midia) -> Unit)? = null
    var onLinkClick: ((Midia) -> Unit)? = null

    /**
     * Using the position as the view type gives every position its own type, so a holder is only
     * recycled for the same position.
     */
    override fun getItemViewType(position: Int): Int {

        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as MidiaRecyclerHolder

        val midia = getItem(position)
        val url = midia.url
        // A null url yields an empty, unstyled text; otherwise the whole string is underlined.
        val ssb = SpannableString(url ?: "")
        if (url != null) {
            ssb.setSpan(UnderlineSpan(), 0, url.length, 0)
        }

        vh.binding.txtLink.text = ssb

        vh.binding.btnExcluir.setOnClickListener(MidiaEditClickListener(vh, midia, 0))
        vh.binding.txtLink.setOnClickListener(MidiaEditClickListener(vh, midia, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewType = MidiaRecyclerHolder.VIEW_TYPE_MIDIA
        // The callbacks are read once here, so assigning onExcluir or onLinkClick later does not
        // reach holders that already exist.
        val onExcluir = onExcluir
        val onLinkClick = onLinkClick
        return MidiaRecyclerHolder(
            ItemQuestaoMultimidiaBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
            ), onExcluir, onLinkClick
        )
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = MidiaDiffCallback()
    }
}
