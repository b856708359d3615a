/*
 * Filters the platforms of a class snapshot by the current user's email, then hands the class and
 * the result to updateTurmaState on the main thread.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import br.gov.sp.educacao.saladofuturo.data.room.entity.PlataformaEntity
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaComPlataformas
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun HomeViewModel.plataformasFilter(
        it: TurmaComPlataformas?,
        scope: CoroutineScope
    ) {
        val plataformas = it?.listaPlataformaEntity?.map(PlataformaEntity::toPlataforma)?.filter {
            it.isValid(usuarioLiveData.value?.email)
        }
        // Filtering runs on the caller's context; only the state update is launched on
        // Dispatchers.Main, which this suspend call does not wait for.
        scope.launch(Dispatchers.Main) {
            updateTurmaState(it, plataformas)
        }
    }
