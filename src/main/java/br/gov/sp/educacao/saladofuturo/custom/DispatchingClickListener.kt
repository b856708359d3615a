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
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.PreencherLacunasLayout
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.TarefaMidiaLayout
import br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia.AddVideoQuestionDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia.ImageUploadDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia.LinkDialog
import br.gov.sp.educacao.saladofuturo.ui.login.loginFormClick
import br.gov.sp.educacao.saladofuturo.ui.tarefa.FeedbackAudioClickListener
import br.gov.sp.educacao.saladofuturo.ui.master.plataformas.PlataformaViewHolder
import br.gov.sp.educacao.saladofuturo.ui.master.tarefas.TarefaViewHolder
import com.google.android.flexbox.FlexboxLayout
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
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.k(
                        "/boletim_",
                        b.turma,
                        ".pdf"
                    )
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
                        itemAdapter.activityOrNota as Activity,
                        "PDF baixado! Acesse-o na pasta Downloads do seu dispositivo.",
                        1,
                        null
                    )
                    // anoLetivo is parsed after the file is written and the message shown. If it
                    // is not numeric, only the analytics event is lost.
                    val anoLetivo = b.anoLetivo.toInt()
                    val bundle2 = Bundle()
                    bundle2.putInt("ano_referencia", anoLetivo)
                    com.google.firebase.analytics.ktx.a_2.a().a("boletim_download", bundle2)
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

            5 -> {
                val view5 = owner as CertoErradoView
                val url3 = payload as String
                val binding4 = view5.binding
                val fragBox = binding4.handlersByType as ConstraintLayout
                val checkbox3 = binding4.producersByType as ImageButton
                val fragManager3 = (fragBox.context as AppCompatActivity).supportFragmentManager
                val audioPlayer3 = fragManager3.E("audio_fragment") as? AudioFragment
                // Same flow as kind 0 for CertoErradoView: answered holds the play state and
                // audioUrl holds the last URL.
                if (audioPlayer3 != null && view5.audioUrl == url3) {
                    view5.answered = !view5.answered
                    val icon3 =
                        if (view5.answered) R.drawable.icon_audio_wave else R.drawable.icon_audio_paused
                    checkbox3.setBackground(
                        com.google.android.play.core.appupdate.b.A(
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
                        val transaction5 = androidx.fragment.app.a_2(fragManager3)
                        transaction5.g(audioPlayer3)
                        transaction5.d(false)
                    }
                    view5.answered = true
                    checkbox3.setBackground(
                        com.google.android.play.core.appupdate.b.A(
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
                    val playerViewModel3 = fragment3.viewModel
                    if (playerViewModel3 != null) {
                        playerViewModel3.mediaUrl.setValue(url3)
                    }
                    fragment3.onDestroyCallback = ref3
                    val transaction6 = androidx.fragment.app.a_2(fragManager3)
                    transaction6.h(parent3.id, fragment3, "audio_fragment")
                    transaction6.d(true)
                }
            }

            6 -> FeedbackAudioClickListener(owner, payload).onClick(v)

            7 -> {
                val tarefaMidiaLayout = owner as TarefaMidiaLayout
                val totalMultimidia = payload as MutableList<*>
                val questao = tarefaMidiaLayout.questao
                val multimidia = questao.multimidia
                val tipoMedia = if (multimidia != null) multimidia.tipoMedia else null
                val fragManager5 = tarefaMidiaLayout.fragmentManager
                if (tipoMedia == Multimidia.TipoMidia.LINK) {
                    val dialog = LinkDialog()
                    // payload must be an ArrayList in the LINK, IMAGEM and VIDEO cases. A null
                    // multimidia or any other media type opens no dialog.
                    dialog.onAddLinkClick = AddLinkAction(tarefaMidiaLayout, totalMultimidia as ArrayList<*>)
                    dialog.U(fragManager5, "DialofAdicionarMultimidiaQuestao")
                } else {
                    val multimidia2 = questao.multimidia
                    if ((if (multimidia2 != null) multimidia2.tipoMedia else null) == Multimidia.TipoMidia.IMAGEM) {
                        val activity = tarefaMidiaLayout.baseActivity
                        val dialog2 = ImageUploadDialog(activity)
                        dialog2.onAddLinkClick = AddImageLinkAction(tarefaMidiaLayout, totalMultimidia as ArrayList<*>)
                        dialog2.U(fragManager5, "DialofAdicionarMultimidiaQuestao")
                    } else {
                        val multimidia3 = questao.multimidia
                        if ((if (multimidia3 != null) multimidia3.tipoMedia else null) == Multimidia.TipoMidia.VIDEO) {
                            val dialog3 = AddVideoQuestionDialog()
                            dialog3.callback = AddYoutubeVideoAction(tarefaMidiaLayout, totalMultimidia as ArrayList<*>)
                            // The video dialog uses its own tag, separate from the one shared by
                            // the link and image dialogs.
                            dialog3.U(fragManager5, "DialogAdicionarVideoQuestao")
                        }
                    }
                }
            }
            8 -> {
                val preencherLacunasLayout = PreencherLacunasLayout::class.java.cast(owner)!!
                val intRef = payload as kotlin.jvm.internal.Ref.IntRef
                (preencherLacunasLayout.binding.u as FlexboxLayout).removeAllViews()
                val preencherLacunasQuestao = preencherLacunasLayout.questao
                val preencherLacunas = preencherLacunasQuestao.preencherLacunas
                if (preencherLacunas != null) {
                    val palavrasRespondidas = preencherLacunas.palavrasRespondidas
                    palavrasRespondidas?.clear()
                }
                // The counter restarts at -1 so the first rebuilt item gets index 0. The IntRef is
                // shared with the caller, so afterwards it holds the last index used, or stays -1
                // when there is no sentence. Example: [TEXTO "o gato", SELETOR, TEXTO "azul"]
                // gives "o"=0, "gato"=1, the selector 2 and "azul"=3.
                intRef.element=-1
                val preencherLacunas2 = preencherLacunasQuestao.preencherLacunas
                if (preencherLacunas2 != null) {
                    val sentenca = preencherLacunas2.sentenca
                    if (sentenca != null) {
                        for (trechoSentenca in sentenca) {
                            // A fragment whose type is neither SELETOR nor TEXTO adds nothing and
                            // uses no index.
                            if (trechoSentenca.tipo == PreencherLacunas.TipoTrechoSentenca.SELETOR) {
                                intRef.element++
                                preencherLacunasLayout.addSentenca(trechoSentenca, preencherLacunasQuestao, intRef.element)
                            }
                            if (trechoSentenca.tipo == PreencherLacunas.TipoTrechoSentenca.TEXTO) {
                                // Each word of a text fragment becomes its own item
                                val palavras = trechoSentenca.texto?.split(" ")
                                if (palavras != null) {
                                    // split(" ") keeps an empty string for each doubled, leading
                                    // or trailing space, and each empty string still becomes an
                                    // item and takes an index.
                                    for (str in palavras) {
                                        intRef.element++
                                        preencherLacunasLayout.addSentenca(PreencherLacunas.TrechoSentenca(trechoSentenca.tipo, str), preencherLacunasQuestao, intRef.element)
                                    }
                                }
                            }
                        }
                    }
                }
                // These run after every rebuild, even when preencherLacunas or its sentence is
                // null.
                preencherLacunasLayout.onComplete(preencherLacunasQuestao)
                preencherLacunasLayout.updateConfirmButton()
                return
            }
            9 -> {
                loginFormClick(owner, payload)
            }

            10 -> {
                val view10 = owner as PlataformaViewHolder
                val selectionAdapter = payload as SelectionAdapter
                // -1 covers both a null r and a -1 result. items is indexed only for any other
                // value.
                val bindingAdapterPosition = view10.r?.F(view10) ?: -1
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
