/*
 * Routes one click to one of several actions, chosen by the integer kind fixed at construction.
 * Each branch casts owner and payload to the types it expects, so kind and the runtime types must
 * match. Kinds 0, 1, 5 and 6 share one audio toggle. They look up a single AudioFragment tagged
 * "audio_fragment" in the activity's fragment manager. If the clicked view already holds the same
 * URL, they flip play/pause on it; otherwise they replace it with a fresh fragment over the
 * window's content view. Kind 3 saves a Base64 PDF to Downloads and logs an analytics event. The
 * remaining kinds forward to functions, listeners or adapter and view holder callbacks.
 */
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
import br.gov.sp.educacao.saladofuturo.ui.components.CertoErradoView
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
     * Only kinds 7 and 8 pass v on; every other branch works solely from owner and payload.
     */
    override fun onClick(v: View) {
        // Values 0 to 10 have their own branch, and any other value, negative ones included,
        // reaches the else branch.
        when (kind) {
            0 -> {
                // The owner's checked flag mirrors whether its audio is playing, and texto records
                // the URL last loaded into the player from this view.
                val view = owner as CustomImageCheckBox
                val url = payload as String
                val binding = view.binding
                val fragOption = binding.a as LinearLayoutCompat
                val checkbox = binding.b as ImageButton
                // The context of the binding's layout is cast to AppCompatActivity, so this view
                // must be hosted in one for the fragment manager to be reached.
                val fragManager = (fragOption.context as AppCompatActivity).supportFragmentManager
                // All four audio branches use this same tag, so only one player exists at a time,
                // and starting audio from one view replaces audio started from another. The safe
                // cast gives null when no fragment has the tag.
                val audioPlayer = fragManager.findFragmentByTag("audio_fragment") as? AudioFragment
                // Same audio already loaded: toggle play/pause; otherwise replace the player
                if (audioPlayer != null && view.texto == url) {
                    // For example, a playing view (checked true) becomes false here, gets the
                    // paused icon and has pauseAudio2 called; the next click reverses that.
                    view.checked = !view.checked
                    val icon =
                        if (view.checked) R.drawable.icon_audio_wave else R.drawable.icon_audio_paused
                    checkbox.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragOption.context,
                            icon
                        )
                    )
                    if (view.checked) {
                        audioPlayer.playAudio2()
                    } else {
                        audioPlayer.pauseAudio2()
                    }
                } else {
                    // The old player is removed in its own transaction with commit(), before the
                    // new one is added in a second transaction, so both changes are queued in that
                    // order.
                    if (audioPlayer != null) {
                        val transaction = fragManager.beginTransaction()
                        transaction.remove(audioPlayer)
                        transaction.commit()
                    }
                    // A freshly loaded view is marked checked and shown with the wave icon
                    // straight away, before the new fragment is attached.
                    view.checked = true
                    checkbox.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragOption.context,
                            R.drawable.icon_audio_wave
                        )
                    )
                    // Recording the URL makes the next click on this same view take the toggle
                    // path, as long as the fragment is still found under the tag.
                    view.texto = url
                    // The player goes into the window's android.R.id.content container, so it is
                    // placed over the whole activity content rather than inside the clicked row.
                    val parent = (fragOption.context as AppCompatActivity).window.decorView.findViewById<ViewGroup>(
                        android.R.id.content
                    )
                    // The value built from 7 and this view becomes the fragment's
                    // onDestroyCallback; kinds 1, 5 and 6 pass 8, 9 and 10 with their own views in
                    // the same place.
                    val ref = androidx.datastore.core.y(7, view)
                    val fragment = AudioFragment()
                    // The URL is set on the fragment directly.
                    fragment.audioUrl = url
                    fragment.onDestroyCallback = ref
                    val transaction2 = fragManager.beginTransaction()
                    transaction2.add(parent.id, fragment, "audio_fragment")
                    // commitAllowingStateLoss lets the add go ahead even after the activity has
                    // saved its state, though the change is then not restored if the activity is
                    // recreated.
                    transaction2.commitAllowingStateLoss()
                }
            }

            // Same flow as kind 0, with ImageRadioButton as owner and its label field holding the
            // loaded URL.
            1 -> {
                val view2 = owner as ImageRadioButton
                val url2 = payload as String
                val binding2 = view2.binding
                val fragOption2 = binding2.a as LinearLayoutCompat
                val checkbox2 = binding2.b as ImageButton
                val fragManager2 = (fragOption2.context as AppCompatActivity).supportFragmentManager
                val audioPlayer2 = fragManager2.findFragmentByTag("audio_fragment") as? AudioFragment
                if (audioPlayer2 != null && view2.label == url2) {
                    view2.checked = !view2.checked
                    val icon2 =
                        if (view2.checked) R.drawable.icon_audio_wave else R.drawable.icon_audio_paused
                    checkbox2.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragOption2.context,
                            icon2
                        )
                    )
                    if (view2.checked) {
                        audioPlayer2.playAudio2()
                    } else {
                        audioPlayer2.pauseAudio2()
                    }
                } else {
                    if (audioPlayer2 != null) {
                        val transaction3 = fragManager2.beginTransaction()
                        transaction3.remove(audioPlayer2)
                        transaction3.commit()
                    }
                    view2.checked = true
                    checkbox2.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragOption2.context,
                            R.drawable.icon_audio_wave
                        )
                    )
                    view2.label = url2
                    val parent2 =
                        (fragOption2.context as AppCompatActivity).window.decorView.findViewById<ViewGroup>(
                            android.R.id.content
                        )
                    val ref2 = androidx.datastore.core.y(8, view2)
                    val fragment2 = AudioFragment()
                    fragment2.audioUrl = url2
                    fragment2.onDestroyCallback = ref2
                    val transaction4 = fragManager2.beginTransaction()
                    transaction4.add(parent2.id, fragment2, "audio_fragment")
                    transaction4.commitAllowingStateLoss()
                }
            }

            // Kind 2 hands the activity and the string payload to boletimSearchClick unchanged.
            2 -> boletimSearchClick(owner as BoletimActivity, payload as String)

            3 -> {
                val b = owner as Boletim
                val itemAdapter = payload as ItemAdapter
                // The name comes from turma; for example, turma "7A" gives boletim_7A.pdf in the
                // public Downloads directory. An existing file of that name is overwritten by the
                // stream below.
                val file = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "/boletim_" + b.turma + ".pdf"
                )
                try {
                    // Flag 0 is Base64.DEFAULT, so the pdf string is decoded with standard
                    // settings.
                    val bytes = Base64.decode(b.pdf, 0)
                    // use closes the stream whether or not write throws.
                    FileOutputStream(file).use { fileOutputStream ->
                        fileOutputStream.write(bytes)
                    }
                    // Reached only after the bytes were written, so the download message is shown
                    // only for a completed write.
                    org.chromium.support_lib_boundary.util.a_2.x(
                        itemAdapter.activity as Activity,
                        "PDF baixado! Acesse-o na pasta Downloads do seu dispositivo.",
                        1,
                        null
                    )
                    // toInt throws if anoLetivo is not numeric. The catch below then takes over,
                    // so the file stays written and the message shown, but no analytics event is
                    // logged.
                    val anoLetivo = b.anoLetivo.toInt()
                    val bundle2 = Bundle()
                    bundle2.putInt("ano_referencia", anoLetivo)
                    Firebase.analytics.logEvent("boletim_download", bundle2)
                } catch (e: Exception) {
                    // Any failure in decoding, writing or parsing is only printed; the user sees
                    // no message in that case.
                    e.printStackTrace()
                }
            }

            4 -> {
                // Kind 4 runs the payload callback with the holder, but only while the holder's
                // visible flag is true; clicks on a hidden row do nothing.
                val view4 = owner as PlatformRowHolder
                // Because of type erasure, this cast checks only that payload is a one-argument
                // function, not its parameter type.
                val callback = payload as ((PlatformRowHolder) -> Unit)
                if (view4.visible) {
                    callback(view4)
                }
            }

            5 -> {
                // Same audio flow as kind 0. Here answered stands for the play state, audioUrl
                // holds the loaded URL, and the binding supplies the container and the button.
                val view5 = owner as CertoErradoView
                val url3 = payload as String
                val binding4 = view5.binding
                val fragBox = binding4.handlersByType as ConstraintLayout
                val checkbox3 = binding4.producersByType as ImageButton
                val fragManager3 = (fragBox.context as AppCompatActivity).supportFragmentManager
                val audioPlayer3 = fragManager3.findFragmentByTag("audio_fragment") as? AudioFragment
                if (audioPlayer3 != null && view5.audioUrl == url3) {
                    view5.answered = !view5.answered
                    val icon3 =
                        if (view5.answered) R.drawable.icon_audio_wave else R.drawable.icon_audio_paused
                    checkbox3.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragBox.context,
                            icon3
                        )
                    )
                    if (view5.answered) {
                        audioPlayer3.playAudio2()
                    } else {
                        audioPlayer3.pauseAudio2()
                    }
                } else {
                    if (audioPlayer3 != null) {
                        val transaction5 = fragManager3.beginTransaction()
                        transaction5.remove(audioPlayer3)
                        transaction5.commit()
                    }
                    view5.answered = true
                    checkbox3.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragBox.context,
                            R.drawable.icon_audio_wave
                        )
                    )
                    view5.audioUrl = url3
                    val parent3 =
                        (fragBox.context as AppCompatActivity).window.decorView.findViewById<ViewGroup>(
                            android.R.id.content
                        )
                    val ref3 = androidx.datastore.core.y(9, view5)
                    val fragment3 = AudioFragment()
                    fragment3.audioUrl = url3
                    fragment3.onDestroyCallback = ref3
                    val transaction6 = fragManager3.beginTransaction()
                    transaction6.add(parent3.id, fragment3, "audio_fragment")
                    transaction6.commitAllowingStateLoss()
                }
            }

            6 -> {
                // Same audio flow again. Field s is compared with and set to the URL, and field e
                // is flipped and drives play or pause, as the lines below show.
                val view6 = owner as androidx.room.l
                val url4 = payload as String
                val binding5 = view6.i_2 as com.google.firebase.messaging.v
                val fragBox2 = binding5.e_2 as ConstraintLayout
                val checkbox4 = binding5.i_2 as ImageButton
                val fragManager4 = (fragBox2.context as AppCompatActivity).supportFragmentManager
                val audioPlayer4 = fragManager4.findFragmentByTag("audio_fragment") as? AudioFragment
                if (audioPlayer4 != null && view6.s == url4) {
                    view6.e = !view6.e
                    val icon4 =
                        if (view6.e) R.drawable.icon_audio_wave else R.drawable.icon_audio_paused
                    checkbox4.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragBox2.context,
                            icon4
                        )
                    )
                    if (view6.e) {
                        audioPlayer4.playAudio2()
                    } else {
                        audioPlayer4.pauseAudio2()
                    }
                } else {
                    if (audioPlayer4 != null) {
                        val transaction7 = fragManager4.beginTransaction()
                        transaction7.remove(audioPlayer4)
                        transaction7.commit()
                    }
                    view6.e = true
                    checkbox4.setBackground(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            fragBox2.context,
                            R.drawable.icon_audio_wave
                        )
                    )
                    view6.s = url4
                    val parent4 =
                        (fragBox2.context as AppCompatActivity).window.decorView.findViewById<ViewGroup>(
                            android.R.id.content
                        )
                    val ref4 = androidx.datastore.core.y(10, view6)
                    val fragment4 = AudioFragment()
                    fragment4.audioUrl = url4
                    fragment4.onDestroyCallback = ref4
                    val transaction8 = fragManager4.beginTransaction()
                    transaction8.add(parent4.id, fragment4, "audio_fragment")
                    transaction8.commitAllowingStateLoss()
                }
            }

            // Kinds 7 and 8 build a new listener on every click from the same owner and payload
            // and forward v to it.
            7 -> MidiaAddClickListener(owner, payload).onClick(v)
            8 -> LacunasRebuildClickListener(owner, payload).onClick(v)
            9 -> {
                // Kind 9 passes owner and payload to loginFormClick without casting them here.
                loginFormClick(owner, payload)
            }

            10 -> {
                // Kind 10 reports the clicked platform to the adapter, using the holder's current
                // position within its adapter's items.
                val view10 = owner as PlataformaViewHolder
                val selectionAdapter = payload as SelectionAdapter
                // -1 (no adapter, or no position). items is indexed only for any other value.
                val bindingAdapterPosition = view10.bindingAdapterPosition
                if (bindingAdapterPosition != -1) {
                    // The item at that position must be a Plataforma, or the cast fails.
                    val plataforma = selectionAdapter.items[bindingAdapterPosition] as Plataforma
                    selectionAdapter.onItemClick(plataforma)
                }
            }

            else -> {
                // The else branch treats payload as the TarefaLista to report and the owner as the
                // holder whose listener receives it.
                val view11 = owner as TarefaViewHolder
                val playlist = payload as TarefaLista
                val listener = view11.onTarefaClick
                // onTarefaClick may be null, and then the click is ignored.
                if (listener != null) {
                    listener(playlist)
                }
            }
        }
    }

}
