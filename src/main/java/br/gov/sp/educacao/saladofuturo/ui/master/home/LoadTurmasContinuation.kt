/*
 * Publishes the class code and platform list to the view model's LiveData. The class code is
 * always written, but the platform list is written only when it differs.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import br.gov.sp.educacao.saladofuturo.data.model.Plataforma
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaComPlataformas

internal fun HomeViewModel.updateTurmaState(
    turmaEntidade: TurmaComPlataformas?,
    plataformas: List<Plataforma>?
) {
    turmaLiveData.value = turmaEntidade?.turmaEntity?.codigo
    // This equality check keeps observers from being notified again when an equal list arrives.
    if (plataformasLiveData.value != plataformas) {
        plataformasLiveData.value = plataformas
    }
}
