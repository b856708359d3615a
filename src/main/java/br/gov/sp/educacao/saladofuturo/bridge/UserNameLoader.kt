/*
 * Returns homeViewModel.getTokenSessao's result, suspending meanwhile.
 */
package br.gov.sp.educacao.saladofuturo.bridge

class UserNameLoader(private val activity: FlutterBridgeActivity) {

    suspend fun load() = activity.homeViewModel.getTokenSessao()
}
