/*
 * Handles drag-and-drop of words onto the gap views of a PreencherLacunasLayout. While a
 * plain-text drag is under way, each accepting LacunaView is tinted green. On a drop the word
 * fills the gap, any word it replaces goes back to the bank through owner.addDraggableWord, and
 * the answer map in questao.preencherLacunas is updated under the gap's index. The dropped word's
 * chip is then removed from fbPalavras, and the tint is cleared on the drop and again when the
 * drag ends.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.content.ClipData
import android.content.ClipDescription
import android.content.res.ColorStateList
import android.view.DragEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.TaskLongClickListener
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.ui.components.LacunaView

class WordDragListener(
    private val owner: PreencherLacunasLayout,
    private val dragLongClickListener: TaskLongClickListener,
    private val questao: TarefaQuestao,
) : android.view.View.OnDragListener {

    override fun onDrag(view: View, event: android.view.DragEvent): Boolean {
        val binding = owner.binding
        when (event.action) {

            DragEvent.ACTION_DRAG_STARTED -> {
                // Returning false for any other MIME type tells the system this view wants no
                // further events for the current drag.
                return if (event.clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    (view as? LacunaView)?.palavra?.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            binding.constraintRoot.context,
                            R.color.shape_btn_verde
                        )
                    )
                    view.invalidate()
                    true
                } else {
                    false
                }
            }

            DragEvent.ACTION_DRAG_LOCATION -> return true

            DragEvent.ACTION_DRAG_ENTERED -> {
                (view as? LacunaView)?.palavra?.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.constraintRoot.context,
                        R.color.shape_btn_verde
                    )
                )
                view.invalidate()
                return true
            }


            // Leaving sets the same green tint as entering, so a gap stays highlighted until the
            // drop or the end of the drag.
            DragEvent.ACTION_DRAG_EXITED -> {
                (view as? LacunaView)?.palavra?.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.constraintRoot.context,
                        R.color.shape_btn_verde
                    )
                )
                view.invalidate()
                return true
            }

            DragEvent.ACTION_DROP -> {
                // Clip data is read only on drop, and only its first item is used.
                val item: ClipData.Item = event.clipData.getItemAt(0)
                val dragData = item.text
                val lacunaView = view as? LacunaView
                // The gap index comes from the view's Int tag; a missing or non-Int tag gives -1,
                // and the word is then stored under key -1.
                val index = (lacunaView?.tag as? Int) ?: -1

                // Devolve a palavra anterior, se existir
                lacunaView?.apply {
                    // A blank gap returns nothing to the bank; otherwise the old word goes back
                    // before it is overwritten.
                    if (palavra.text.isNotBlank()) {
                        owner.addDraggableWord(
                            palavra.text.toString(),
                            dragLongClickListener
                        )
                    }
                }
                // Atualiza o mapa de palavras
                questao.preencherLacunas?.palavrasRespondidas?.put(index, dragData.toString())
                // owner.onComplete receives questao once the map holds the new word, before the
                // gap displays it.
                owner.onComplete(questao)

                lacunaView?.setPalavra(dragData.toString())
                owner.updateConfirmButton()

                // Remove a palavra do FlexboxLayout
                val draggedView = binding.fbPalavras.findViewWithTag<TextView>(dragData)
                // The bank chip is found by a tag equal to the dragged text; if several chips
                // share that tag, the first found is removed.
                binding.fbPalavras.removeView(draggedView)

                lacunaView?.palavra?.backgroundTintList = null
                view.invalidate()
                return true
            }

            // Every view registered with this listener receives ENDED, including those not dropped
            // on, so all gap tints reset here.
            DragEvent.ACTION_DRAG_ENDED -> {
                (view as? LacunaView)?.palavra?.backgroundTintList = null
                view.invalidate()
                return true
            }

            else -> return false
        }
    }
}
