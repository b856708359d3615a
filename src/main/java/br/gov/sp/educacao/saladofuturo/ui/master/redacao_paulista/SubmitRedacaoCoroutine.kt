package br.gov.sp.educacao.saladofuturo.ui.master.redacao_paulista

import br.gov.sp.educacao.saladofuturo.data.model.Componente
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import tv.ip.realmssdk.model.TaskType

internal suspend fun RedacaoPaulistaViewModel.submitRedacaoCoroutine(
    turma: Turma,
    componenteSelecionado: Componente?,
    usuario: Usuario,
    statusParaBuscar: StatusTarefa,
    posicaoDePaginacao: Int,
): List<TarefaLista>? {
    // Use the given turma when it has a code, otherwise every available turma
    val turmasList = when {
        // Only an empty code falls back, so a whitespace-only code still counts as a code. With no
        // options, the list is empty.
        turma.codigo.length > 0 -> mutableListOf(turma)
        else -> turmasOpcoesLive.value?.toMutableList() ?: mutableListOf()
    }

    // When the current turma code is empty, fetch the components for every listed turma
    if (turmaAtual?.codigo == "") {
        val gruposParaConsulta = mutableSetOf<String>()
        // Each turma adds its code, its groups as whole numbers, and "codigo:apelido" when apelido
        // is not blank.
        turmasList.forEach { turma ->
            if (turma.codigo.isNotBlank()) gruposParaConsulta.add(turma.codigo)
            turma.grupos?.let { grupos ->
                gruposParaConsulta.addAll(grupos.map { it.toLong().toString() })
            }
            if (usuario.apelido.isNotBlank()) gruposParaConsulta.add("${turma.codigo}:${usuario.apelido}")
        }
        buscarComponentes(usuario, gruposParaConsulta.toList())
    }

    // Only pass the selected component when its id is valid (> 0)
    val componente = componenteSelecionado?.takeIf { it.id > 0L }
    // Components with id 0 or below are passed as null, so no component filter is applied.
    return tarefaApiRepository.fetchTarefaListas(
        usuario,
        turmasList.toList(),
        statusParaBuscar,
        componente,
        TaskType.ESSAY,
        tamanhoPagina,
        posicaoDePaginacao,
    )
}
