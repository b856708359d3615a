package unnamed

import android.view.View
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.AudioRespostaClickListener
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.QuestaoBinder

// Shared click listener: [style] selects the action, [target] and [payload] hold the objects it acts on.
// Styles 0 (ConfigDao's name-check dialog) and 1 (VideoThumbnailView's player) wait in
// ActionClickListenerPendingRoles.kt, not built, for those classes' members.
class ActionClickListener(
    val target: Any,
    val text: String,
    val payload: Any,
    val style: Int
) : View.OnClickListener {

    /**
     * The audio form passes style 2, which goes to the else branch, with the URL as text and the
     * binder as payload.
     */
    constructor(audioButton: View, binder: QuestaoBinder, audioUrl: String) : this(audioButton, audioUrl, binder, 2)

    override fun onClick(v: View?) {
        val currentText = text
        val currentPayload = payload
        val currentTarget = target
        when (style) {
            else -> AudioRespostaClickListener(currentTarget as View, currentPayload as QuestaoBinder, currentText).onClick(v)
        }
    }
}
