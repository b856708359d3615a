/*
 * Accepts a link only when it parses as an http or https URL, then records it like the image
 * action but rebuilds the link list instead.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia
import java.net.URL

class AddLinkAction(
    private val holder: TarefaMidiaLayout,
    private val links: ArrayList<Multimidia.Midia>
) : (String) -> Unit {
    override fun invoke(link: String) {
        val isValid = try {
            val url = URL(link)
            url.protocol == "http" || url.protocol == "https"
        } catch (e: Exception) {
            false
        }

        if (!isValid) {
            holder.activity.showMessage(2, "Link inválido.")
            return
        }

        val tarefaQuestao = holder.tarefaQuestao
        val midia = Multimidia.Midia(
            tarefaQuestao.multimidia?.tipoMedia ?: Multimidia.TipoMidia.LINK,
            link,
        )

        tarefaQuestao.multimidia?.mediaUrl?.add(
            midia
        )

        links.add(
            midia
        )

        holder.setupLinkAdapter(links)
        holder.onChange(tarefaQuestao)
    }
}
