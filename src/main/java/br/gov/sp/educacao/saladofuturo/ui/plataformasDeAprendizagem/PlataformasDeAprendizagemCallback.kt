/*
 * Reacts to values from the activity's observers, with the constructor index choosing the branch.
 * A chosen class becomes the view model's selected class. User and class-list updates rejoin that
 * class. A platform list toggles between the recycler and the empty text, and any other index
 * opens a platform. The branches read and write the activity's shared viewModel and binding, so
 * the activity must have both set up before a callback fires.
 */
package br.gov.sp.educacao.saladofuturo.ui.plataformasDeAprendizagem

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.data.model.Plataforma
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import kotlinx.coroutines.launch
import unnamed.LoadEntriesCoroutine

// index selects which of the activity's observers this callback acts as
class PlataformasDeAprendizagemCallback(val activity: PlataformasDeAprendizagemActivity, val index: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val turma = value as Turma
                activity.viewModel.selectedTurma = turma
                // indexOf yields -1 when the class is absent from loadingState's list, and the !!
                // throws if that list has not been posted yet.
                activity.viewModel.selectedTurmaIndex =
                    activity.viewModel.loadingState.value!!.indexOf(turma)

                activity.binding.textTurma.text = activity.viewModel.selectedTurma?.nome

                // A missing codigo is passed on as an empty string. The platforms already held in
                // turmaStateView are shown at once rather than waiting for the next update.
                activity.viewModel.joinClass(activity.viewModel.selectedTurma?.codigo ?: "")
                activity.viewModel.turmaStateView.value?.let {
                    activity.showPlataformas(
                        it
                    )
                }
            }

            1 -> {
                if ((value as Usuario?) != null) {
                    // launch returns at once, so joinClass below runs without waiting for the
                    // entries to load. A null user does nothing.
                    activity.viewModel.viewModelScope.launch {
                        LoadEntriesCoroutine(activity.viewModel).invoke()
                    }
                    activity.viewModel.joinClass(activity.viewModel.selectedTurma?.codigo ?: "")
                }
            }

            2 -> {
                if ((value as List<*>?) != null) {
                    // Only a non-null list with an already selected class refreshes the header and
                    // rejoins. The list's content itself is not read here.
                    val turma = activity.viewModel.selectedTurma
                    if (turma != null) {
                        activity.binding.textTurma.text = turma.nome
                        activity.viewModel.joinClass(turma.codigo)
                        activity.viewModel.turmaStateView.value?.let {
                            activity.showPlataformas(it)
                        }
                    }
                }
            }

            3 -> {
                val plataformas = value as List<Plataforma>?

                if (!plataformas.isNullOrEmpty()) {
                    activity.binding.textEmpty.visibility = View.GONE
                    activity.binding.recyclerPlataformas.visibility = View.VISIBLE
                    activity.showPlataformas(plataformas)
                } else {
                    activity.binding.recyclerPlataformas.visibility = View.GONE
                    activity.binding.textEmpty.visibility = View.VISIBLE
                }
            }

            else -> {
                val plataforma = value as Plataforma
                // Launched in the activity's lifecycleScope, so the work is cancelled if the
                // activity is destroyed.
                activity.lifecycleScope.launch {
                    OpenPlataformaCoroutine(plataforma, activity, activity)
                }
            }
        }

    }
}
