package br.gov.sp.educacao.saladofuturo.ui.splash

import android.content.Intent
import br.gov.sp.educacao.saladofuturo.bridge.FlutterBridgeActivity
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.ui.login.selecaoAcesso.SelecaoAcessoActivity
import br.gov.sp.educacao.saladofuturo.ui.master.MasterActivity
import io.flutter.embedding.engine.FlutterEngineCache

/**
 * The splash's routing (androidx.datastore.core.r kind 12, which calls this): where the stored user,
 * or its absence, and the remote-config flags send the app.
 */
internal fun routeFromSplash(e: SplashActivity, nullable: Usuario?) {
    val intent =
        if (nullable == null) {
            // Routing order: no user goes to profile choice. Otherwise the student,
            // responsible and server flags are checked in turn, each only with a
            // matching tipo. Anything else falls back to MasterActivity.
            if (e.sfRemoteConfig.I("new_login_module")) {
                val map4 = HashMap<String, Any?>()
                // destroy_engine_with_activity is false, so the shared engine outlives
                // this bridge activity.
                Intent(
                    e,
                    FlutterBridgeActivity::class.java
                )
                    .putExtra("cached_engine_id", "com.sp.bridge")
                    .putExtra("destroy_engine_with_activity", false)
                    .putExtra("background_mode", "opaque")
                    .putExtra("route", "/choose_your_profile")
                    .putExtra("arguments", map4)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            } else {
                Intent(
                    e,
                    SelecaoAcessoActivity::class.java
                )
            }
        } else if (e.sfRemoteConfig.I("student_home_module") && nullable.tipo == TipoUsuario.ALUNO) {
            val map3 = HashMap<String, Any?>()
            Intent(
                e,
                FlutterBridgeActivity::class.java
            )
                .putExtra("cached_engine_id", "com.sp.bridge")
                .putExtra("destroy_engine_with_activity", false)
                .putExtra("background_mode", "opaque")
                .putExtra("route", "/")
                .putExtra("arguments", map3)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        } else if (e.sfRemoteConfig.I("responsible_home_module") && nullable.tipo == TipoUsuario.RESPONSAVEL) {
            val map2 = HashMap<String, Any?>()
            Intent(
                e,
                FlutterBridgeActivity::class.java
            )
                .putExtra("cached_engine_id", "com.sp.bridge")
                .putExtra("destroy_engine_with_activity", false)
                .putExtra("background_mode", "opaque")
                .putExtra("route", "/")
                .putExtra("arguments", map2)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        } else if (e.sfRemoteConfig.I("server_home_module") && nullable.tipo == TipoUsuario.SERVIDOR) {
            val map = HashMap<String, Any?>()
            Intent(
                e,
                FlutterBridgeActivity::class.java
            )
                .putExtra("cached_engine_id", "com.sp.bridge")
                .putExtra("destroy_engine_with_activity", false)
                .putExtra("background_mode", "opaque")
                .putExtra("route", "/")
                .putExtra("arguments", map)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        } else {
            Intent(
                e,
                MasterActivity::class.java
            )
        }
    // Wait until the cached Flutter engine has been registered
    if (intent.hasExtra("cached_engine_id") && FlutterEngineCache.getInstance().get("com.sp.bridge") == null) {
        // Checks again in 200 ms without blocking the calling thread. Every bridge intent above names
        // this same engine id.
        e.window.decorView.postDelayed({ routeFromSplash(e, nullable) }, 200L)
        return
    }
    e.startActivity(intent)
    // Finishing right after starting keeps the splash out of the back stack.
    e.finish()
}
