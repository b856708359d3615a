/*
 * Turns one integer code and one untyped object into a click action. The code picks a branch,
 * which casts dataRef to the type that branch expects and then dismisses a dialog, finishes an
 * activity, or builds a dedicated listener around the object and hands it the same click. Nothing
 * is kept between clicks, because a fresh delegate is created on each one. A dataRef of the wrong
 * type for its code throws ClassCastException only when the view is clicked.
 */
package unnamed

import br.gov.sp.educacao.saladofuturo.custom.mapaQuestao.MapaQuestaoOpenListener
import br.gov.sp.educacao.saladofuturo.custom.ImageClickAction
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.bridge.activities.PagesActivity
import br.gov.sp.educacao.saladofuturo.custom.CorrecaoRedacaoDialog
import br.gov.sp.educacao.saladofuturo.custom.CriteriosAvaliativosDialog
import br.gov.sp.educacao.saladofuturo.custom.DismissDialogListener
import br.gov.sp.educacao.saladofuturo.custom.FullscreenClickListener
import br.gov.sp.educacao.saladofuturo.custom.ImageViewTarefa
import br.gov.sp.educacao.saladofuturo.custom.ListaSelecaoDialogFragment
import br.gov.sp.educacao.saladofuturo.custom.TaskPdfView
import br.gov.sp.educacao.saladofuturo.custom.dialogs.FullscreenImageDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.RemainingTimeDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.RemainingTimeOkClickListener
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessOkClickListener
import br.gov.sp.educacao.saladofuturo.custom.dialogs.TimerInfoDialog
import br.gov.sp.educacao.saladofuturo.custom.mapaQuestao.MapaQuestaoLayout
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.AudioCloseClickListener
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.AudioFragment
import br.gov.sp.educacao.saladofuturo.ui.boletim.BoletimActivity
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.LacunasClearClickListener
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.LetrasClearClickListener
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.PreencherLetrasController
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.PreencherLacunasLayout
import br.gov.sp.educacao.saladofuturo.ui.configuracao.notificacao.NotificacaoActivity
import br.gov.sp.educacao.saladofuturo.ui.configuracao.sobre.SobreActivity
import br.gov.sp.educacao.saladofuturo.ui.configuracao.termo.TermosPoliticasActivity
import com.google.android.flexbox.FlexboxLayout
import br.gov.sp.educacao.saladofuturo.data.room.dao.ConfigDao

// Shared click listener: [opType] selects the action, [dataRef] holds the object it acts on.
// Kinds 12, 20, 21 and the fallback copy material's internals and stand in
// ClickDispatcherLibraryRoles.kt, which is not built. Kind 0 closes ConfigDao's exam-start dialog.
class ClickDispatcher(
    val opType: Int,
    val dataRef: Any
) : View.OnClickListener {

    /**
     * The when has no else, so any opType without a branch, for example 12 or a negative value,
     * makes the click do nothing.
     */
    override fun onClick(v: View?) {
        when (opType) {
            // Closes the dialog without running any callback, unlike the name-check branch of
            // ActionClickListener, which also reads ConfigDao's dialog.
            0 -> {
                val binding = dataRef as ConfigDao
                val dlg = binding.dialog as androidx.appcompat.app.AlertDialog
                dlg.dismiss()
            }
            // finish() only schedules the activity's end, so code that runs after this click still
            // executes before the activity is destroyed.
            1 -> {
                val midiaVisivelKey = PagesActivity.DEFAULT_FLAG
                val act = dataRef as PagesActivity
                act.finish()
            }
            // dialog is nullable here, so if the fragment holds no dialog at click time, the safe
            // call skips the dismiss and the click is silently ignored; codes 3 and 4 behave the
            // same way.
            2 -> {
                val dialog = dataRef as CorrecaoRedacaoDialog
                dialog.dialog?.dismiss()
            }
            3 -> {
                val dialog = dataRef as CriteriosAvaliativosDialog
                dialog.dialog?.dismiss()
            }
            4 -> {
                val dialog = dataRef as ListaSelecaoDialogFragment<*>
                dialog.dialog?.dismiss()
            }
            // Each click wraps the callback in a new ImageClickAction and forwards the clicked
            // view, so no state carries over between clicks.
            5 -> ImageClickAction(dataRef as (() -> Unit)).onClick(v)
            6 -> FullscreenClickListener(dataRef as TaskPdfView).onClick(v)
            // Unlike codes 2 to 4, dismiss is called on the object itself, with no null check.
            7 -> {
                val dialog = dataRef as FullscreenImageDialog
                dialog.dismiss()
            }
            8 -> {
                val dialog = dataRef as TimerInfoDialog
                dialog.dismiss()
            }
            // Codes 9, 10, 11, 13, 15 and 16 delegate the same way: a new listener around the cast
            // object, called with the original view.
            9 -> RemainingTimeOkClickListener(dataRef as RemainingTimeDialog).onClick(v)
            10 -> SuccessOkClickListener(dataRef as SuccessDialog).onClick(v)
            11 -> MapaQuestaoOpenListener(dataRef as MapaQuestaoLayout).onClick(v)
            13 -> AudioCloseClickListener(dataRef as AudioFragment).onClick(v)
            14 -> {
                // Codes 14 and 17 to 19 repeat the pattern of code 1 for other activity types, and
                // each requires dataRef to be that activity or a subclass of it.
                val boletimFlag = BoletimActivity.DEFAULT_FLAG
                val ab = dataRef as BoletimActivity
                ab.finish()
            }
            15 -> LacunasClearClickListener(dataRef as PreencherLacunasLayout).onClick(v)
            16 -> LetrasClearClickListener(dataRef as PreencherLetrasController).onClick(v)
            17 -> {
                val notificacaoFlag = NotificacaoActivity.DEFAULT_FLAG
                val an = dataRef as NotificacaoActivity
                an.finish()
            }
            18 -> {
                val sobreFlag = SobreActivity.DEFAULT_FLAG
                val sb2 = dataRef as SobreActivity
                sb2.finish()
            }
            19 -> {
                val termosFlag = TermosPoliticasActivity.DEFAULT_FLAG
                val tt = dataRef as TermosPoliticasActivity
                tt.finish()
            }
        }
    }
}
