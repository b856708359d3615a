/*
 * Tells Flutter which route to show, with arguments from the activity's intent, over the navigate
 * channel.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import android.os.Build

class RouteNavigationNotifier(private val activity: FlutterBridgeActivity, private val route: String?) {

    suspend fun notifyNavigation() {
        val userData = activity.homeViewModel.getUsuario()
        // An explicit route wins; else non-null user data gives the intent's route extra or "/",
        // and null gives "/choose_your_profile".
        val currentRoute = route ?: if (userData != null) {
            activity.intent.getStringExtra("route") ?: "/"
        } else {
            "/choose_your_profile"
        }
        val arguments = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.intent.getSerializableExtra("arguments", HashMap::class.java)
        } else {
            @Suppress("UNCHECKED_CAST")
            activity.intent.getSerializableExtra("arguments") as? HashMap<String?, Any?>
        }

        val message = hashMapOf("route" to currentRoute, "arguments" to arguments)
        // With no channel under that name, nothing is sent.
        activity.channelManager.channels["com.sp.bridge/navigate"]?.invokeMethod("notifyNavToFlutter", message)
    }
}
