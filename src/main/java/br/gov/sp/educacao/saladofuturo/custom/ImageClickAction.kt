package br.gov.sp.educacao.saladofuturo.custom

import android.view.View

/**
 * ClickDispatcher's kind 5 (a tap on a task image runs the action given to setImagem), moved here;
 * kind 5 calls it.
 */
class ImageClickAction(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Unchecked cast: whatever function was passed in runs as is.
        action()
    }
}
