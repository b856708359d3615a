package androidx.datastore.core

import android.widget.ImageButton
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.TaskDetailDialog
import br.gov.sp.educacao.saladofuturo.ui.components.CertoErradoView

/**
 * App code in a library package, written from its callers: the onDestroyCallback an audio button
 * hands to the floating AudioFragment. Kind 9 is a CertoErradoView row: once its player is closed
 * the row forgets the URL and its play state, so the next tap opens a new player. Kind 6 is the
 * exam-start dialog's confirmation (DialogClickHandler): the exam opens and its detail sheet closes.
 */
class y(private val kind: Int, private val owner: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> {
                val sheet = owner as TaskDetailDialog
                sheet.onClickAbrirTarefa(sheet.tarefa)
                sheet.dismissAllowingStateLoss()
            }
            9 -> {
                val view = owner as CertoErradoView
                view.answered = false
                view.audioUrl = null
                (view.binding.producersByType as ImageButton).setBackgroundResource(R.drawable.icon_audio_paused)
            }
        }
    }
}
