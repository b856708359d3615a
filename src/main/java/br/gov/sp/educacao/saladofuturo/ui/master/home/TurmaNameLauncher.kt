/*
 * Runs formatTurmaName on the main thread in the given scope, so each class emission collected in
 * loadUser updates the LiveData there.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaComCategorias
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun HomeViewModel.launchTurmaNameFormat(entidade: TurmaComCategorias?, scope: CoroutineScope) {
    scope.launch(Dispatchers.Main) {
        formatTurmaName(entidade)
    }
}
