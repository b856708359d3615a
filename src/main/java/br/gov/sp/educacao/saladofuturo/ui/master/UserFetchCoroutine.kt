/*
 * Passes usuario to tarefaRepository.fetchComponentes and returns its ResponseData as is.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import tv.ip.realmssdk.api.model.ResponseData

suspend fun MasterViewModel.fetchUserComponents(usuario: Usuario): ResponseData<*> {
    return tarefaRepository.fetchComponentes(usuario)
}
