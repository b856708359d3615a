/*
 * Collects the classes to query and fetches one page of task lists for them, returning the
 * repository's result. The list holds the given class, or every class in turmaIdsLiveData when its
 * code is empty. When the view model's selected class also has an empty code, components are
 * reloaded first for all collected classes. The fetch always asks for TaskType.TASK, using the
 * view model's page size and the given page.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.tarefas

import br.gov.sp.educacao.saladofuturo.data.model.Componente
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import tv.ip.realmssdk.model.TaskType

suspend fun assignTask(
    turma: Turma,
    viewModel: TarefasViewModel,
    componente: Componente?,
    usuario: Usuario,
    tarefa: StatusTarefa,
    pagina: Int
) = mutableListOf<Turma>().let {
    // An empty code selects every known class; if turmaIdsLiveData has no value, the list stays
    // empty and the fetch gets no classes.
    when ( turma.codigo.length ) {
        //-- WITHOUT A CLASS CODE, USE EVERY CLASS...
        0 -> viewModel.turmaIdsLiveData.value?.let { turmas -> it.addAll( turmas ) }

        else -> it.add( turma )
    }

    viewModel.turmaSelecionada?.let { selecionada ->
        if ( selecionada.codigo == "" ) {
            // The set drops repeated keys. For example, code "A1" and apelido "x" add "A1" and
            // "A1:x", plus each group's toString().
            mutableSetOf<String>().run {
                //-- CREATE A LIST OF POSSIBLE GROUPS FOR EVERY SCHOOL CLASS...
                for ( dado in it ) {
                    if ( dado.codigo.isNotBlank() )
                        add( dado.codigo )

                    dado.grupos?.map { grupo -> grupo.toString() }?.let { grupos -> addAll( grupos ) }

                    if ( usuario.apelido.isNotBlank() )
                        add( "${dado.codigo}:${usuario.apelido}" )
                }

                viewModel.carregarComponentes(
                    usuario = usuario,
                    turmaIds = toList()
                )
            }
        }
    }

    viewModel.tarefaApiRepository.fetchTarefaListas(
        usuario = usuario, turmas = it.toList(), status = tarefa,
        componente = componente?.takeIf { selecionado -> selecionado.id > 0L },
        filtroSelecionado = TaskType.TASK,
        size = viewModel.tamanhoPagina,
        page = pagina
    )
}
