/*
 * Lists a question's video links, with one row per Midia that shows its url underlined.
 * onCreateViewHolder inflates the video item layout, finds its three required views, and wraps
 * them in a ControlBarBinding along with the current onDelete and onOpen. onBindViewHolder fills
 * the text and gives each control a MidiaClickListener with id 0, 1 or 2, which picks the holder
 * callback for that click.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia
import br.gov.sp.educacao.saladofuturo.databinding.ControlBarBinding

class MidiaVideoAdapter(itemCallback: DiffUtil.ItemCallback<Multimidia.Midia>) :
    ListAdapter<Multimidia.Midia, MidiaCardViewHolder>(itemCallback) {
    companion object {
        /**
         * A shared DiffUtil callback instance for building this adapter.
         */
        val diffCallback = MidiaChangeDiffCallback()
    }

    /**
     * These are passed to the holder constructor in onCreateViewHolder, so holders created before
     * a change keep the earlier functions.
     */
    var onDelete: ((Multimidia.Midia) -> Unit)? = null
    var onOpen: ((Multimidia.Midia) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // The position is used as the view type, so a recycled holder goes back only to the same
        // position; onCreateViewHolder ignores the value.
        return position

    }

    override fun onBindViewHolder(holder: MidiaCardViewHolder, position: Int) {
        val item = getItem(position)

        val midia = item as Multimidia.Midia
        val link = midia.url
        // A null url gives an empty SpannableString with no span; otherwise the underline covers
        // the whole text, for example 0 to 3 for a three-character url.
        val linkSpannable = SpannableString(link ?: "")
        link?.let {
            linkSpannable.setSpan(UnderlineSpan(), 0, link.length, 0)
        }
        with(holder.binding) {
            timeLabel.text = linkSpannable
        }

        // Following MidiaClickListener's ids, playButton calls onSelect, while timeLabel and
        // stopButton both call onRemove.
        holder.binding.playButton.setOnClickListener(MidiaClickListener(holder, midia, 0))
        holder.binding.timeLabel.setOnClickListener(MidiaClickListener(holder, midia, 1))
        holder.binding.stopButton.setOnClickListener(MidiaClickListener(holder, midia, 2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MidiaCardViewHolder {
        val viewType = MidiaCardViewHolder.VIEW_TYPE_MIDIA

        val layoutId = R.layout.item_questao_multimidia_video

        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        // Vincula as views do layout; falha com o nome do recurso se alguma estiver ausente
        var missingId = R.id.btn_excluir
        // missingId tracks the view currently being looked up, so the exception names the first
        // one that is missing.
        val btnExcluir: AppCompatImageButton? =
            androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.btn_excluir)
        if (btnExcluir != null) {
            missingId = R.id.btn_video
            val btnVideo: AppCompatImageButton? =
                androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.btn_video)
            if (btnVideo != null) {
                missingId = R.id.txt_link
                val txtLink: TextView? =
                    androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.txt_link)
                if (txtLink != null) {
                    val controlBarBinding = ControlBarBinding(
                        itemView as ConstraintLayout,
                        btnExcluir,
                        btnVideo,
                        txtLink
                    )

                    return MidiaCardViewHolder(
                        controlBarBinding,
                        onDelete,
                        onOpen,
                    )
                }
            }
        }
        // This is reached only if a lookup failed. For example, a missing txt_link leaves
        // missingId at R.id.txt_link, and getResourceName puts its full name in the message.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
