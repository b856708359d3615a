package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia

class AddYoutubeVideoAction(
    private val holder: TarefaMidiaLayout,
    private val links: ArrayList<Multimidia.Midia>
) : (String) -> Unit {
    override fun invoke(link: String) {
        // Regex para verificar se é um link do YouTube
        val youtubeRegex = Regex("""^(https?://)?(www\.)?(youtube\.com|youtu\.?be)/.+$""")
        val isYouTubeLink = youtubeRegex.matches(link)

        // Se for um link do YouTube, aceitar; caso contrário, exibir mensagem
        if (isYouTubeLink) {
            val tarefaQuestao = holder.tarefaQuestao
            val midia = Multimidia.Midia(
                tarefaQuestao.multimidia?.tipoMedia ?: Multimidia.TipoMidia.VIDEO,
                link
            )

            // The item goes into the model and the shown list before the redraw, and onChange runs
            // only for accepted links.
            tarefaQuestao.multimidia?.mediaUrl?.add(midia)
            links.add(midia)

            holder.setupVideoAdapter(links)
            holder.onChange(tarefaQuestao)
        } else {
            // Exibir mensagem se o link não for do YouTube
            holder.activity.showMessage(3, "Por favor, inclua vídeo apenas do youtube.")
        }
    }
}
