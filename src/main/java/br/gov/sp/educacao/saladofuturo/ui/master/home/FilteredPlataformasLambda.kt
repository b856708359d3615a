/*
 * Takes one snapshot of the user's class with its platforms and returns only the platforms valid
 * for the current user's email.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import br.gov.sp.educacao.saladofuturo.data.model.Plataforma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.room.entity.PlataformaEntity
import kotlinx.coroutines.flow.first

internal suspend fun HomeViewModel.filteredPlataformas(usuario: Usuario): List<Plataforma>? {
    val turma = turmaRepository.observeTurmaComPlataformas(usuario).first()
    return turma?.listaPlataformaEntity?.map(PlataformaEntity::toPlataforma)?.filter {
        // Validity is checked against the email in usuarioLiveData, not against the usuario
        // argument; with no class stored the result is null.
        it.isValid(usuarioLiveData.value?.email)
    }
}
