/*
 * Records a link as media on the question and in the shown list, then rebuilds the image list and
 * reports the change.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia

class AddImageLinkAction(
    private val holder: TarefaMidiaLayout,
    private val links: ArrayList<Multimidia.Midia>
) : (String) -> Unit {
    override fun invoke(link: String) {
        val tarefaQuestao = holder.tarefaQuestao
        // The type falls back to IMAGEM only when multimidia is null.
        val midia = Multimidia.Midia(
            tarefaQuestao.multimidia?.tipoMedia ?: Multimidia.TipoMidia.IMAGEM,
            link
        )

        tarefaQuestao.multimidia?.mediaUrl?.add(midia)
        links.add(midia)

        holder.setupImageAdapter(links)
        holder.onChange(tarefaQuestao)
    }
}
