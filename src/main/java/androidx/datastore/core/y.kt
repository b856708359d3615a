package androidx.datastore.core

import android.widget.ImageButton
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.CustomImageCheckBox
import br.gov.sp.educacao.saladofuturo.custom.ImageRadioButton
import br.gov.sp.educacao.saladofuturo.custom.TaskDetailDialog
import br.gov.sp.educacao.saladofuturo.ui.components.CertoErradoView

/**
 * App code in a library package, written from its callers: the onDestroyCallback an audio button
 * hands to the floating AudioFragment. Kinds 7 (CustomImageCheckBox), 8 (ImageRadioButton), 9
 * (CertoErradoView) and 10 (a closed task's final considerations, androidx.room.l): once its player
 * is closed the widget forgets the URL and its play state, so the next tap opens a new player. Kind 6
 * is the exam-start dialog's confirmation (DialogClickHandler): the exam opens and its detail sheet closes.
 */
class y(private val kind: Int, private val owner: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> {
                val sheet = owner as TaskDetailDialog
                sheet.onClickAbrirTarefa(sheet.tarefa)
                sheet.dismissAllowingStateLoss()
            }
            7 -> {
                val view = owner as CustomImageCheckBox
                view.checked = false
                view.texto = null
                (view.binding.b as ImageButton).setBackgroundResource(R.drawable.icon_audio_paused)
            }
            8 -> {
                val view = owner as ImageRadioButton
                view.checked = false
                view.label = null
                (view.binding.b as ImageButton).setBackgroundResource(R.drawable.icon_audio_paused)
            }
            9 -> {
                val view = owner as CertoErradoView
                view.answered = false
                view.audioUrl = null
                (view.binding.producersByType as ImageButton).setBackgroundResource(R.drawable.icon_audio_paused)
            }
            10 -> {
                val view = owner as androidx.room.l
                view.e = false
                view.s = null
                ((view.i_2 as com.google.firebase.messaging.v).i_2 as ImageButton).setBackgroundResource(R.drawable.icon_audio_paused)
            }
        }
    }
}
