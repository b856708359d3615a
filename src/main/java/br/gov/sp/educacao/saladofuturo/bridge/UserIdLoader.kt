/*
 * Returns homeViewModel.getUsuarioId's result, suspending meanwhile.
 */
package br.gov.sp.educacao.saladofuturo.bridge

class UserIdLoader(private val activity: FlutterBridgeActivity) {

    suspend fun load() = activity.homeViewModel.getUsuarioId()
}
