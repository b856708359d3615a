/*
 * Long-click handler with two modes: flag 0 hands the event to ImageLongClickListener for an
 * ImageViewTarefa; any other flag starts a drag from the pressed view and opens drop zones in a
 * PreencherLacunasLayout.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.content.ClipData
import android.view.View
import android.view.View.OnLongClickListener

import br.gov.sp.educacao.saladofuturo.data.model.TipoTarefa
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.PreencherLacunasLayout

class TaskLongClickListener(private val flag: Int, private val owner: Any) : OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            when (flag) {
                0 -> return ImageLongClickListener(owner as ImageViewTarefa).onLongClick(v)

                else -> {
                    owner as PreencherLacunasLayout
                    // The view's tag must be a CharSequence; it becomes both the clip label and
                    // its single plain-text item, so a null or non-text tag throws here.
                    val dragData = ClipData(
                        v.tag as CharSequence,
                        arrayOf(android.content.ClipDescription.MIMETYPE_TEXT_PLAIN),
                        ClipData.Item(v.tag as CharSequence)
                    )
                    // Passes no local state and no flags, so drop targets see only the clip data.
                    v.startDragAndDrop(dragData, View.DragShadowBuilder(v),
                        null,0)
                    // Drop zones get 220 when tarefa is of type PROVA and 150 otherwise, including
                    // when tarefa is null.
                    if(owner.tarefa?.tipo == TipoTarefa.PROVA) owner.addDropZones(220) else owner.addDropZones(150)
                    // Returning true consumes the long click.
                    return true
                }
            }

            return false
        }
    }
