package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia.AddVideoQuestionDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia.ImageUploadDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia.LinkDialog
import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia

// The multimedia answer's add button: opens the link, image or video dialog of the question's media type (moved here from custom.DispatchingClickListener kind 7, which now calls it)
class MidiaAddClickListener(private val owner: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(v: View) {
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
                    dialog.onClickAdicionarLink = AddLinkAction(tarefaMidiaLayout, totalMultimidia as ArrayList<Multimidia.Midia>)
                    dialog.show(fragManager5, "DialofAdicionarMultimidiaQuestao")
                } else {
                    val multimidia2 = questao.multimidia
                    if ((if (multimidia2 != null) multimidia2.tipoMedia else null) == Multimidia.TipoMidia.IMAGEM) {
                        val dialog2 = ImageUploadDialog()
                        dialog2.onClickAdicionarLink = AddImageLinkAction(tarefaMidiaLayout, totalMultimidia as ArrayList<Multimidia.Midia>)
                        dialog2.show(fragManager5, "DialofAdicionarMultimidiaQuestao")
                    } else {
                        val multimidia3 = questao.multimidia
                        if ((if (multimidia3 != null) multimidia3.tipoMedia else null) == Multimidia.TipoMidia.VIDEO) {
                            val dialog3 = AddVideoQuestionDialog()
                            dialog3.callback = AddYoutubeVideoAction(tarefaMidiaLayout, totalMultimidia as ArrayList<Multimidia.Midia>)
                            // The video dialog uses its own tag, separate from the one shared by
                            // the link and image dialogs.
                            dialog3.show(fragManager5, "DialogAdicionarVideoQuestao")
                        }
                    }
                }
    }
}
