/*
 * Moves platform filtering onto the main thread, because filterPlatforms writes LiveData values
 * directly and those writes must happen there.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import br.gov.sp.educacao.saladofuturo.data.room.entity.UsuarioEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun HomeViewModel.launchPlatformLoad(scope: CoroutineScope, filtro: UsuarioEntity?) {
    scope.launch(Dispatchers.Main) {
        filterPlatforms(filtro)
    }
}
