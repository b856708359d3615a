/*
 * The settings screen inflates its binding, gets its view model through configuracaoViewModel,
 * wires each item to a screen or dialog, then observes usuario and asks for it to be loaded, so
 * mostrarUsuario fills the header when loading ends. Logout goes from the dialog to sair, which
 * waits for the view model's cleanup before restarting at the access choice in a fresh task.
 */
package br.gov.sp.educacao.saladofuturo.ui.configuracao

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.custom.DragStateListener
import br.gov.sp.educacao.saladofuturo.custom.LimparCacheDialog
import br.gov.sp.educacao.saladofuturo.custom.LimparCacheListener
import br.gov.sp.educacao.saladofuturo.custom.LogoutDialogFragment
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.VerificaLogarUsuarioUseCase
import br.gov.sp.educacao.saladofuturo.databinding.ActivityConfiguracaoBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.configuracao.notificacao.NotificacaoActivity
import br.gov.sp.educacao.saladofuturo.ui.configuracao.sobre.SobreActivity
import br.gov.sp.educacao.saladofuturo.ui.configuracao.tema.TemaActivity
import br.gov.sp.educacao.saladofuturo.ui.configuracao.termo.TermosPoliticasActivity
import br.gov.sp.educacao.saladofuturo.ui.login.selecaoAcesso.SelecaoAcessoActivity

/**
 * The settings: the user's name, nickname and initials; notifications, theme, about, terms and
 * policies; clearing the cache (LimparCacheDialog) and logging out (LogoutDialogFragment).
 */
class ConfiguracaoActivity : SyncDialogActivity(), LimparCacheListener {

    lateinit var binding: ActivityConfiguracaoBinding

    lateinit var viewModel: ConfiguracaoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfiguracaoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // viewModel must be set here, before the listeners and the observer below use it.
        viewModel = configuracaoViewModel(this)

        binding.btnVoltar.setOnClickListener { finish() }
        binding.itemNotificacoes.setOnClickListener { startActivity(Intent(this, NotificacaoActivity::class.java)) }
        binding.itemTema.setOnClickListener { startActivity(Intent(this, TemaActivity::class.java)) }
        binding.itemSobre.setOnClickListener { startActivity(Intent(this, SobreActivity::class.java)) }
        binding.itemTermos.setOnClickListener { startActivity(Intent(this, TermosPoliticasActivity::class.java)) }
        binding.itemLimparCache.setOnClickListener {
            LimparCacheDialog().also { it.listener = this }.show(supportFragmentManager, "limpar_cache")
        }
        binding.itemSair.setOnClickListener {
            // sair runs only when the logout dialog calls its listener; just showing the dialog
            // clears nothing.
            LogoutDialogFragment().also { it.listener = DragStateListener { sair() } }.show(supportFragmentManager, "logout")
        }
        // The observer is bound to this activity's lifecycle, so it receives the loaded user only
        // while the screen is active.
        viewModel.usuario.observe(this) { mostrarUsuario(this, it) }
        viewModel.carregarUsuario()
    }

    fun onCacheLimpo() {
        showMessage(1, getString(R.string.cache_limpo))
    }

    /** Logs out and starts over at the access choice. */
    private fun sair() {
        // Navigation happens in the callback, only after topics and user data have been cleared on
        // the IO dispatcher.
        viewModel.sair {
            startActivity(
                Intent(this, SelecaoAcessoActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            // This screen is finished as well, after the new task has been started.
            finish()
        }
    }
}

/** androidx.datastore.core.r kind 8: a null user leaves the current text unchanged. */
fun mostrarUsuario(e: ConfiguracaoActivity, nullable: Usuario?) {
    if (nullable != null) {
        e.binding.txtApelido.text = nullable.apelido
        e.binding.txtNome.text = nullable.nome
        // The initials come from apelido, not nome.
        e.binding.txtIniciais.text = okhttp3.internal.platform.d.s(nullable.apelido)
    }
}

/** The settings view model of a screen, over the user and topic DAOs of the app's database. */
fun configuracaoViewModel(activity: androidx.appcompat.app.AppCompatActivity): ConfiguracaoViewModel {
    // The view model's repository works over the user DAO and the notification topic DAO of this
    // database.
    val room = RoomModule.getInstance(activity)
    // The provider is scoped to the activity, so the same view model is kept across configuration
    // changes. Each activity that passes itself gets its own instance.
    return ViewModelProvider(
        activity, ConfiguracaoViewModelFactory(VerificaLogarUsuarioUseCase(room.getUsuarioDao(), room.getTopicoNotificacaoDao()), 0)
    ).get(ConfiguracaoViewModel::class.java)
}
