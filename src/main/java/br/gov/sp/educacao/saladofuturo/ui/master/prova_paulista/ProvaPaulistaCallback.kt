/*
 * Handles every callback of ProvaPaulistaFragment through one Function1, with kind choosing the
 * branch and each branch reading and writing the fragment's viewModel and binding. Item clicks
 * open ProvaActivity or the task dialog. Status and turma picks store the selection and its index
 * in the view model and then reload with loadTarefas(true). List observers switch layout
 * visibility, show load errors and attach or remove the scroll listener. Kinds 3 and 8 relaunch
 * LoadTurmas for the current user.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.prova_paulista

import android.content.Intent
import android.view.View

import androidx.lifecycle.viewModelScope

import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.ui.prova.ProvaActivity

import com.google.gson.Gson

import kotlinx.coroutines.launch

class ProvaPaulistaCallback(
    private val fragment: ProvaPaulistaFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    // kind selects which of the fragment's callbacks this instance serves
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // The detail dialog's close reports null: nothing opens.
                val lista = arg as TarefaLista? ?: return
                // A task opens unless its answer key is available and its publication is in the
                // future; a task whose effective status is EM_CORRECAO never opens.
                if ((!lista.isGabaritoDisponivel || !lista.isPublicacaoFutura) && lista.statusEfetivo != StatusTarefa.EM_CORRECAO) {
                    val intent = Intent(fragment.requireContext(), ProvaActivity::class.java)
                    // The whole task travels to ProvaActivity as a JSON string, so its fields must
                    // survive Gson serialization.
                    intent.putExtra("EXTRA_TAREFA_LISTA", Gson().toJson(lista))
                    val turmaSelecionada = fragment.viewModel.turmaSelecionada
                    if (turmaSelecionada != null) {
                        // The extra keyed EXTRA_NOME_TURMA carries a code. It is the selected
                        // turma's code if not blank, else the task's codigoTurma if not blank,
                        // else the pending turma's code, else an empty string. No extra is added
                        // when no turma is selected.
                        val codigoTurma: String? = if (turmaSelecionada.codigo.isBlank()) {
                            val argCode = lista.codigoTurma
                            if (argCode != null && argCode.isNotBlank()) {
                                lista.codigoTurma
                            } else {
                                fragment.viewModel.turmaPendente?.codigo ?: ""
                            }
                        } else {
                            turmaSelecionada.codigo
                        }
                        intent.putExtra("EXTRA_NOME_TURMA", codigoTurma)
                    }
                    fragment.startActivity(intent)
                    val id = lista.id
                    // A missing component name is passed on as an empty string rather than null.
                    var componenteNome = lista.componente?.nome
                    if (componenteNome == null) {
                        componenteNome = ""
                    }
                    android.support.v4.media.session.a_2.v(3, id, componenteNome, lista.statusEfetivo.nomeAlternativo)
                }
            }
            1 -> {
                val status = arg as StatusTarefa
                fragment.viewModel.statusAtual = status
                // indexOf returns -1 when the status is not in listaStatus, and that value is
                // stored as is.
                fragment.viewModel.tarefaCount = fragment.listaStatus.indexOf(status)
                fragment.binding.dateLabel.setText(status.nome)
                fragment.loadTarefas(true)
                android.support.v4.media.session.a_2.w(fragment.binding.dateLabel.getText().toString(), 3, 2)
            }
            2 -> {
                val turma = arg as Turma
                fragment.viewModel.turmaSelecionada = turma
                // The !! requires the turma list to be loaded before a turma can be picked;
                // otherwise this throws.
                val lista = fragment.viewModel.turmasLiveData.value!!
                fragment.viewModel.turmaIndex = lista.indexOf(turma)
                fragment.binding.timeLabel.setText(fragment.viewModel.turmaSelecionada?.nome)
                val componentes = fragment.viewModel.componentesLiveData.value
                if (componentes != null) {
                    // Picking a turma resets the component to the first one, and first() throws if
                    // the list is non-null but empty.
                    fragment.viewModel.componenteSelecionado = componentes.first()
                    fragment.viewModel.componenteIndex = 0
                }
                val usuario = fragment.viewModel.statusLiveData.value
                val turmaSelecionada = fragment.viewModel.turmaSelecionada
                // LinkedHashSet keeps insertion order and drops repeats. Example: code "T1",
                // grupos converting to "10" and "20", and apelido "ap" give ["T1", "10", "20",
                // "T1:ap"]. Each grupo goes through toLong() before becoming a string, so only its
                // whole part is used.
                val gruposToFetch = LinkedHashSet<String>()
                turmaSelecionada?.codigo?.let {
                    if (it.isNotBlank()) {
                        gruposToFetch.add(it)
                    }
                }
                val gruposList = turmaSelecionada?.grupos
                gruposToFetch.addAll(gruposList?.map { it.toLong().toString() } ?: emptyList())
                if (usuario != null) {
                    val apelido = usuario.apelido
                    if (apelido != null && apelido.isNotBlank()) {
                        gruposToFetch.add("${turmaSelecionada?.codigo}:${usuario.apelido}")
                    }
                }
                if (usuario != null && turmaSelecionada != null) {
                    // Components are fetched only with both a user and a turma, but tasks are
                    // reloaded below in every case.
                    fragment.viewModel.fetchComponentes(usuario, gruposToFetch.toList())
                }
                fragment.loadTarefas(true)
                android.support.v4.media.session.a_2.w(fragment.binding.timeLabel.getText().toString(), 3, 1)
            }
            3 -> {
                val viewModel = fragment.viewModel
                val usuario2 = viewModel.statusLiveData.value
                if (usuario2 != null) {
                    // Nothing happens while statusLiveData has no user; the same launch is
                    // repeated by kind 8.
                    viewModel.viewModelScope.launch(block = LoadTurmas(usuario2, viewModel))
                }
            }
            4 -> {
                // All three layouts are hidden first, so exactly the one the result calls for is
                // shown again.
                val list = arg as List<*>?
                fragment.binding.container.setVisibility(View.GONE)
                fragment.binding.footerLayout.setVisibility(View.GONE)
                fragment.binding.contentLayout.setVisibility(View.GONE)
                if (!list.isNullOrEmpty()) {
                    fragment.setLoadingState(false)
                    fragment.binding.timeLabel.setText(fragment.viewModel.turmaSelecionada?.nome)
                    fragment.binding.footer.setEnabled(true)
                    // Tasks reload only if the fragment marked its data as missing while turmas
                    // were absent.
                    if (fragment.dataMissing) {
                        fragment.loadTarefas(true)
                    }
                } else {
                    fragment.setLoadingState(true)
                    // With an empty turma list, this flag chooses between the retry layout plus
                    // error message and the plain footer.
                    if (fragment.masterViewModel.carregandoMutable.value == true) {
                        fragment.binding.contentLayout.setVisibility(View.VISIBLE)
                        fragment.binding.secondaryButton.isEnabled = true
                        fragment.binding.secondaryButton.alpha = 1.0f
                        val abstractActivity = fragment.activity as SyncDialogActivity
                        val string = fragment.getString(R.string.erro_ao_carregar_atividades)
                        abstractActivity.showMessage(2, string)
                    } else {
                        fragment.binding.footerLayout.setVisibility(View.VISIBLE)
                    }
                }
            }
            5 -> {
                // Refreshes the component label from the view model's current selection.
                fragment.binding.componenteLabel.setText(fragment.viewModel.componenteSelecionado?.nome)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val list = arg as List<TarefaLista>?
                fragment.tarefasAdapter?.submitList(list)
                fragment.binding.container.setVisibility(View.GONE)
                fragment.binding.overlay.setVisibility(View.GONE)
                // The empty-list branch shows the subtitle, and the overlay, retry button and
                // error message appear only if falhaAoCarregar is true.
                if (!list.isNullOrEmpty()) {
                    fragment.binding.subtitleLabel.setVisibility(View.GONE)
                } else {
                    fragment.binding.subtitleLabel.setVisibility(View.VISIBLE)
                    if (fragment.viewModel.falhaAoCarregar.value == true) {
                        fragment.binding.overlay.setVisibility(View.VISIBLE)
                        fragment.binding.primaryButton.isEnabled = true
                        fragment.binding.primaryButton.alpha = 1.0f
                        val abstractActivity2 = fragment.activity as SyncDialogActivity
                        val string2 = fragment.getString(R.string.erro_ao_carregar_atividades)
                        abstractActivity2.showMessage(2, string2)
                    }
                }
                // The RecyclerView is made visible here for a non-empty list but is never hidden
                // by this branch.
                if (!list.isNullOrEmpty()) {
                    fragment.binding.recyclerView.setVisibility(View.VISIBLE)
                }
            }
            7 -> {
                val ultimaPagina = arg as Boolean
                // Clearing first stops the listener from being attached twice. It is re-added only
                // when more pages may come.
                fragment.binding.recyclerView.clearOnScrollListeners()
                if (!ultimaPagina) {
                    // The !! requires the fragment to have built scrollListener before the first
                    // page result arrives.
                    fragment.binding.recyclerView.addOnScrollListener(fragment.scrollListener!!)
                }
            }
            8 -> {
                val viewModel = fragment.viewModel
                val usuario3 = viewModel.statusLiveData.value
                if (usuario3 != null) {
                    viewModel.viewModelScope.launch(block = LoadTurmas(usuario3, viewModel))
                }
            }
            9 -> {
                // Kind 9 and any unknown kind both open the task dialog; arg must be a TarefaLista
                // or the cast throws.
                ProvaPaulistaFragment.openTarefaDialog(fragment, arg as TarefaLista)
            }
            else -> {
                ProvaPaulistaFragment.openTarefaDialog(fragment, arg as TarefaLista)
            }
        }
    }
}
