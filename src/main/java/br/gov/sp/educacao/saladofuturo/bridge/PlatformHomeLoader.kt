/*
 * Returns homeViewModel's token for the platform's nome, suspending meanwhile.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import br.gov.sp.educacao.saladofuturo.data.model.Plataforma

class PlatformHomeLoader(private val activity: FlutterBridgeActivity, private val platform: Plataforma) {

    suspend fun load() = activity.homeViewModel.getTokenFor(platform.nome)
}
