package br.gov.sp.educacao.saladofuturo.custom

import android.view.View
import android.view.View.OnLongClickListener

// A long press on a task image opens it full screen (moved here from TaskLongClickListener flag 0,
// which now calls it); the press is left unconsumed.
class ImageLongClickListener(private val owner: ImageViewTarefa) : OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        owner.showFullscreen()
        return false
    }
}
