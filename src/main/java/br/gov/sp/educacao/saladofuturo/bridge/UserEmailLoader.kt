/*
 * Returns homeViewModel.getTokenSessaoSed's result, suspending meanwhile.
 */
package br.gov.sp.educacao.saladofuturo.bridge

class UserEmailLoader(private val activity: FlutterBridgeActivity) {

    suspend fun load() = activity.homeViewModel.getTokenSessaoSed()
}
