package br.gov.sp.educacao.saladofuturo.custom

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.Boletim
import br.gov.sp.educacao.saladofuturo.data.model.Plataforma
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia
import br.gov.sp.educacao.saladofuturo.data.model.questao.PreencherLacunas
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.AudioFragment
import br.gov.sp.educacao.saladofuturo.ui.boletim.BoletimActivity
import br.gov.sp.educacao.saladofuturo.ui.boletim.boletimSearchClick
import br.gov.sp.educacao.saladofuturo.ui.components.CertoErradoAudioClickListener
import br.gov.sp.educacao.saladofuturo.ui.components.PlatformRowHolder
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.AddImageLinkAction
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.AddLinkAction
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.AddYoutubeVideoAction
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.LacunasRebuildClickListener
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.MidiaAddClickListener
import br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia.AddVideoQuestionDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia.ImageUploadDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia.LinkDialog
import br.gov.sp.educacao.saladofuturo.ui.login.loginFormClick
import br.gov.sp.educacao.saladofuturo.ui.tarefa.FeedbackAudioClickListener
import br.gov.sp.educacao.saladofuturo.ui.master.plataformas.PlataformaViewHolder
import br.gov.sp.educacao.saladofuturo.ui.master.tarefas.TarefaViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.google.firebase.ktx.Firebase
import com.google.firebase.analytics.ktx.analytics
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.io.FileOutputStream

/**
 * Click listener shared by several screens; [kind] selects the action,
 * [owner] and [payload] carry the objects that action works on.
 */
class DispatchingClickListener(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val payload: Any,
) :View.OnClickListener {

    /**
     * Each kind fixes the types of owner and payload. Kinds 0, 1, 5 and 6 toggle audio on
     * different widgets, 2 searches report cards, 3 saves a report card PDF, 4 forwards a platform
     * row, 7 opens a media dialog, 8 rebuilds a fill-in-the-blanks sentence, 9 validates and
     * submits login, and 10 selects a platform. Any other value is treated as a task row. If owner
     * or payload does not match the kind, the cast throws ClassCastException on the first click.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> CheckBoxAudioClickListener(owner, payload).onClick(v)

            1 -> RadioAudioClickListener(owner, payload).onClick(v)

            2 -> boletimSearchClick(owner as BoletimActivity, payload as String)

            3 -> {
                val b = owner as Boletim
                val itemAdapter = payload as ItemAdapter
                val file = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "/boletim_" + b.turma + ".pdf"
                )
                try {
                    // Flag 0 is Base64.DEFAULT. Malformed input throws IllegalArgumentException,
                    // which the catch only prints, so no file is written and no message is shown.
                    val bytes = Base64.decode(b.pdf, 0)
                    // FileOutputStream replaces any existing file at this path.
                    val fileOutputStream = FileOutputStream(file)
                    fileOutputStream.write(bytes)
                    fileOutputStream.close()
                    org.chromium.support_lib_boundary.util.a_2.x(
                        itemAdapter.activity as Activity,
                        "PDF baixado! Acesse-o na pasta Downloads do seu dispositivo.",
                        1,
                        null
                    )
                    // anoLetivo is parsed after the file is written and the message shown. If it
                    // is not numeric, only the analytics event is lost.
                    val anoLetivo = b.anoLetivo.toInt()
                    val bundle2 = Bundle()
                    bundle2.putInt("ano_referencia", anoLetivo)
                    Firebase.analytics.logEvent("boletim_download", bundle2)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            4 -> {
                val view4 = owner as PlatformRowHolder
                val callback = payload as ((PlatformRowHolder) -> Unit)
                // Clicks on a row whose visible flag is false are ignored.
                if (view4.visible) {
                    callback(view4)
                }
            }

            5 -> CertoErradoAudioClickListener(owner, payload).onClick(v)

            6 -> FeedbackAudioClickListener(owner, payload).onClick(v)

            7 -> MidiaAddClickListener(owner, payload).onClick(v)
            8 -> LacunasRebuildClickListener(owner, payload).onClick(v)
            9 -> {
                loginFormClick(owner, payload)
            }

            10 -> {
                val view10 = owner as PlataformaViewHolder
                val selectionAdapter = payload as SelectionAdapter
                // -1 (no adapter, or no position). items is indexed only for any other value.
                val bindingAdapterPosition = view10.bindingAdapterPosition
                if (bindingAdapterPosition != -1) {
                    val plataforma = selectionAdapter.items[bindingAdapterPosition] as Plataforma
                    selectionAdapter.onItemClick(plataforma)
                }
            }

            else -> {
                // Every kind outside 0..10, including negative values, lands here and is treated
                // as a task row.
                val view11 = owner as TarefaViewHolder
                val playlist = payload as TarefaLista
                val listener = view11.onTarefaClick
                // When onTarefaClick is unset, the click does nothing.
                if (listener != null) {
                    listener(playlist)
                }
            }
        }
    }

}
