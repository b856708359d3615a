/*
 * The launcher screen builds the remote-config reader and the user repository, observes the view
 * model's user, and then starts the user load in a coroutine. Each value posted to the observer,
 * null included, goes to routeFromSplash.
 */
package br.gov.sp.educacao.saladofuturo.ui.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The launcher: looks up the stored user and routes from it (androidx.datastore.core.r kind 12),
 * with the remote-config flags in sfRemoteConfig.
 */
class SplashActivity : AppCompatActivity() {
    lateinit var sfRemoteConfig: androidx.appcompat.view.menu.p
    private lateinit var viewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sfRemoteConfig = androidx.appcompat.view.menu.p(this)
        val db = RoomModule.getInstance(this)
        viewModel = SplashViewModel(UsuarioRepository(db.usuarioDao(), db.getTopicoNotificacaoDao()))
        // The observer is attached before the load starts, so the first posted user reaches
        // routing. A null user routes to profile choice.
        viewModel.usuarioLiveData.observe(this) { usuario: Usuario? -> routeFromSplash(this, usuario) }
        // Dispatchers.IO keeps the stored user's lookup off the main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) { LoadUsuarioCoroutine(viewModel)(this) }
    }
}
