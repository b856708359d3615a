/*
 * Lists a question's image attachments, with one row per Midia that shows its url.
 * onCreateViewHolder inflates the image item layout, finds its three required views, and wraps
 * them in a ControlBarBinding together with the current onDelete and onOpen. onBindViewHolder sets
 * the text and gives each control a MidiaPreviewClickListener with id 0, 1 or 2.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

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

class MidiaImagemAdapter(itemCallback: DiffUtil.ItemCallback<Multimidia.Midia>) :
    ListAdapter<Multimidia.Midia, MidiaItemViewHolder>(itemCallback) {
    companion object {
        /**
         * A shared DiffUtil callback instance that callers can pass to the constructor.
         */
        val diffCallback = MidiaUpdateDiffCallback()
    }

    /**
     * These callbacks are read when a holder is created, not when it is bound, so holders created
     * before a reassignment keep the earlier function.
     */
    var onDelete: ((Multimidia.Midia) -> Unit)? = null
    var onOpen: ((Multimidia.Midia) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every row its own view type, so a recycled holder is only
        // reused at the same position; onCreateViewHolder ignores the value.
        return position

    }

    override fun onBindViewHolder(holder: MidiaItemViewHolder, position: Int) {
        val item = getItem(position)

        val midia = item as Multimidia.Midia
        val link = midia.url
        with(holder.binding) {
            // If url is null, the label shows empty text.
            timeLabel.text = link
        }

        holder.binding.playButton.setOnClickListener(MidiaPreviewClickListener(holder, midia, 0))
        holder.binding.timeLabel.setOnClickListener(MidiaPreviewClickListener(holder, midia, 1))
        holder.binding.stopButton.setOnClickListener(MidiaPreviewClickListener(holder, midia, 2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MidiaItemViewHolder {
        val viewType = MidiaItemViewHolder.VIEW_TYPE_MIDIA

        val layoutId = R.layout.item_questao_multimidia_imagem

        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        // Vincula as views do layout; falha com o nome do recurso se alguma estiver ausente
        var missingId = R.id.btn_excluir
        // missingId always names the view being looked up, so the exception below reports the
        // first one not found.
        val btnExcluir: AppCompatImageButton? =
            androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.btn_excluir)
        if (btnExcluir != null) {
            missingId = R.id.btn_imagem
            val btnImagem: AppCompatImageButton? =
                androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.btn_imagem)
            if (btnImagem != null) {
                missingId = R.id.txt_imagem
                val txtImagem: TextView? =
                    androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.txt_imagem)
                if (txtImagem != null) {
                    val controlBarBinding = ControlBarBinding(
                        itemView as ConstraintLayout,
                        btnExcluir,
                        btnImagem,
                        txtImagem
                    )

                    return MidiaItemViewHolder(
                        controlBarBinding, onDelete, onOpen
                    )
                }
            }
        }
        // This is reached only when a lookup returned null. For example, if btn_imagem is absent,
        // missingId is still R.id.btn_imagem and its resource name goes into the message.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
