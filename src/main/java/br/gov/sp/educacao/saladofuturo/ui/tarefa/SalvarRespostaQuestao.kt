/*
 * Writes a question's verification number through the DAO. It then copies the correctness flag,
 * that number and the resolution onto the matching question in tarefaLiveData.
 */
package br.gov.sp.educacao.saladofuturo.ui.tarefa

suspend fun TarefaViewModel.salvarRespostaQuestao(questaoId: Long, tarefaListaId: Long, ordemVerificacao: Int?) {
    val usuario = usuarioLiveData.value?.apelido ?: return

    val tarefaUserAnswer = questaoRepository.K(
        sistemaNome, usuario, questaoId, tarefaListaId
    )

    val quantVerificacoes = questaoRepository.J(
        sistemaNome, usuario, questaoId, tarefaListaId
    )

    // A given order is used as is; otherwise the count goes up by one, so null with a count of 2
    // gives 3.
    val updatedVerification = ordemVerificacao?.toLong() ?: (quantVerificacoes + 1)

    (questaoRepository.e as br.gov.sp.educacao.saladofuturo.data.room.dao.QuestaoDaoImpl).updateQuestao(
        updatedVerification,
        sistemaNome,
        usuario,
        questaoId,
        tarefaListaId
    )

    // If no question matches, the DAO update has already run and only the in-memory copy is left
    // unchanged.
    val questao = tarefaLiveData.value?.questoes?.find( { q -> q.id == tarefaListaId } ) ?: return

    questao.jaAcertou = tarefaUserAnswer?.correct == true
    questao.quantVerificacoesAtual = updatedVerification
    questao.resolucaoDB = tarefaUserAnswer?.resolucao
}
