/*
 * Sets up the signed-in hub in onCreate: the view model from the Room DAOs and API service, a
 * bottom navigation graph built in code, a side-menu Dialog, back handling and observers. Choosing
 * a different tab first pops back to Home and then navigates, so the stack holds at most Home plus
 * one tab. The shortcut methods only set the bar's selected id so they reuse that path. Side-menu
 * actions dismiss the dialog first. Back presses and the user-type observer go through
 * MasterCallback with kinds 0 and 3, and the mandatory-update result with kind 2.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

import android.Manifest
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.menu.p
import androidx.appcompat.widget.v
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import br.gov.sp.educacao.saladofuturo.ui.master.home.HomeFragment
import br.gov.sp.educacao.saladofuturo.ui.master.tarefas.TarefasFragment
import br.gov.sp.educacao.saladofuturo.ui.master.prova_paulista.ProvaPaulistaFragment
import br.gov.sp.educacao.saladofuturo.ui.master.redacao_paulista.RedacaoPaulistaFragment
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.bridge.LambdaObserver
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.ActivityMasterBinding
import br.gov.sp.educacao.saladofuturo.databinding.MenuLateralBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.boletim.BoletimActivity
import br.gov.sp.educacao.saladofuturo.ui.configuracao.ConfiguracaoActivity
import br.gov.sp.educacao.saladofuturo.ui.plataformasDeAprendizagem.PlataformasDeAprendizagemActivity
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity
import br.gov.sp.educacao.saladofuturo.retrofit.serverUrl
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.gms.common.internal.h
import com.google.android.material.shape.e
import br.gov.sp.educacao.saladofuturo.retrofit.ApiService

/**
 * The signed-in user's hub: a bottom bar over Home, Tarefas, Redação Paulista and Prova Paulista,
 * the side menu by user type, back handling and the update check. Its jobs run through
 * [MasterCallback] and [MasterRunnable].
 */
class MasterActivity : SyncDialogActivity() {

    lateinit var binding: ActivityMasterBinding
    lateinit var viewModel: MasterViewModel
    /**
     * Built once in onCreate and reused; reading this or the other lateinit fields before onCreate
     * sets them throws UninitializedPropertyAccessException.
     */
    lateinit var menuLateralDialog: Dialog
    lateinit var menuLateralBinding: MenuLateralBinding
    lateinit var navBottomController: NavController

    /** The notification permission request; [MasterPermissionCallback] logs its result. */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MasterPermissionCallback())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMasterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val db = RoomModule.getInstance(this)
        val usuarioRepository = UsuarioRepository(db.usuarioDao(), null)
        viewModel = ViewModelProvider(
            this,
            v(usuarioRepository, p(db.turmaDao()), TarefaRepository(db.tarefaDao()), appUpdateRepository, com.google.firebase.platforminfo.c(db.categoriaDao()),
                e(MyApp.lazyFieldT.value as ApiService, ""), 3)
        )[MasterViewModel::class.java]

        // The cast needs a NavHostFragment at R.id.nav_host_fragment; a missing fragment fails the
        // non-null cast with a NullPointerException, and another type with a ClassCastException.
        navBottomController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The graph uses the same R.id.fragment_* ids as the bar's menu items, which lets the
        // listener below pass item.itemId straight to navigate.
        navBottomController.graph = navGraph(navBottomController.navigatorProvider)
        // Only the menu item is hidden by the boolean resource; the Prova Paulista destination
        // stays in the graph.
        binding.bottomBarNavigation.menu.findItem(R.id.fragment_prova_paulista).isVisible = resources.getBoolean(R.bool.habilitar_prova)
        binding.bottomBarNavigation.setOnItemSelectedListener { item ->
            if (navBottomController.currentDestination?.id != item.itemId) {
                navBottomController.popBackStack(R.id.fragment_home, false)
                if (item.itemId != R.id.fragment_home) navBottomController.navigate(item.itemId)
            }
            // Returning true lets the bar show the item as selected, reselection included.
            true
        }

        menuLateralBinding = MenuLateralBinding.inflate(layoutInflater)
        // A plain Dialog sized to its content's width and the full height and pinned to the start
        // edge, so it works as a drawer.
        menuLateralDialog = Dialog(this)
        menuLateralDialog.setContentView(menuLateralBinding.root)
        menuLateralDialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.START)
        }
        binding.btnMenu.setOnClickListener { menuLateralDialog.show() }
        menuLateralBinding.btnPlataformas.setOnClickListener { abrirDoMenu(PlataformasDeAprendizagemActivity::class.java) }
        menuLateralBinding.btnBoletim.setOnClickListener { abrirDoMenu(BoletimActivity::class.java) }
        menuLateralBinding.btnMateriais.setOnClickListener { abrirMateriais() }
        menuLateralBinding.btnConfiguracoes.setOnClickListener { abrirDoMenu(ConfiguracaoActivity::class.java) }
        menuLateralBinding.btnSair.setOnClickListener { logout() }

        // Owned by this activity's lifecycle. While enabled it replaces the default finish on back
        // and routes each press to MasterCallback kind 0.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = MasterCallback(this@MasterActivity, 0)(null)
        })
        viewModel.erroMutable.observe(this, LambdaObserver(3, MasterCallback(this, 3)))
        // Only true starts the clearing; false or null leave the user signed in, and restartAccess
        // runs only after the topics are cleared.
        viewModel.usuario.observe(this, LambdaObserver(0) { invalida ->
            if (invalida == true) viewModel.sendLoginDataClear { restartAccess() }
        })
        // The mandatory-update result is handled on every creation, rotation included. The update
        // task and the permission request below run only on a fresh start, when savedInstanceState
        // is null.
        MasterCallback(this, 2)(appUpdateRepository.atualizacaoObrigatoria(this))
        // run is called directly rather than posted to mainHandler, so the check starts here on
        // the main thread.
        if (savedInstanceState == null) viewModel.checkUpdateTask.run()
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (savedInstanceState == null && Build.VERSION.SDK_INT >= 33) permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * The bottom bar's graph: Home, Tarefas, Redação Paulista and Prova Paulista.
     */
    private fun navGraph(provider: NavigatorProvider): NavGraph {
        // Destinations need the provider's FragmentNavigator so their fragments are shown in this
        // nav host.
        val fragments = provider.getNavigator(FragmentNavigator::class.java)
        return NavGraph(provider.getNavigator(NavGraphNavigator::class.java)).apply {
            listOf(
                R.id.fragment_home to HomeFragment::class.java,
                R.id.fragment_tarefas to TarefasFragment::class.java,
                R.id.fragment_redacao_paulista to RedacaoPaulistaFragment::class.java,
                R.id.fragment_prova_paulista to ProvaPaulistaFragment::class.java,
            ).forEach { (destino, classe) ->
                addDestination(FragmentNavigator.Destination(fragments).apply {
                    id = destino
                    className = classe.name
                })
            }
            // Home must stay the start destination, because the bar's listener pops back to
            // R.id.fragment_home and expects it at the bottom of the stack.
            startDestination = R.id.fragment_home
        }
    }

    /** Reloads the side menu's items for the stored user type. */
    fun carregarMenu() {
        // Replays the last known user type; if none has arrived yet nothing happens here, and the
        // observer set in onCreate handles it when it arrives.
        viewModel.erroMutable.value?.let { MasterCallback(this, 3)(it) }
    }

    fun handleBackPress() {
        // Selecting Home goes through the bar's listener, which pops the stack back to Home, so
        // the bar highlight and the stack stay in step.
        binding.bottomBarNavigation.selectedItemId = R.id.fragment_home
    }

    fun openFirstShortcut() {
        // Like the other shortcuts, this only sets the selection and leaves the navigation to the
        // bar's listener.
        binding.bottomBarNavigation.selectedItemId = R.id.fragment_tarefas
    }

    fun openSecondShortcut() {
        binding.bottomBarNavigation.selectedItemId = R.id.fragment_redacao_paulista
    }

    fun openThirdShortcut() {
        binding.bottomBarNavigation.selectedItemId = R.id.fragment_prova_paulista
    }

    /** A side-menu item: the menu closes and [tela] opens over the hub. */
    private fun abrirDoMenu(tela: Class<*>) {
        // Dismissed before starting the screen, so the menu is closed when the user comes back.
        menuLateralDialog.dismiss()
        startActivity(Intent(this, tela))
    }

    /** The digital materials with an external token, as the bridge's side menu opens them (ExternalLinkOpener). */
    private fun abrirMateriais() {
        menuLateralDialog.dismiss()
        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed before the token
        // arrives.
        lifecycleScope.launch {
            val aplicacao = getString(R.string.home_fragment_materiais)
            // The user lookup and the token generation both run on the IO dispatcher. No stored
            // user gives a null token, as does a null from gerarTokenExterno.
            val token = withContext(Dispatchers.IO) {
                viewModel.usuarioRepository.buscarUsuarioAtual()?.let { viewModel.usuarioRepository.gerarTokenExterno(it, aplicacao) }
            }
            if (token != null) {
                // The token is appended as query parameter t to the URL that serverUrl returns,
                // and WebViewActivity reads it from EXTRA_URL.
                startActivity(Intent(this@MasterActivity, WebViewActivity::class.java)
                    .putExtra("EXTRA_URL", "${serverUrl("https://materials.example/Autenticacao")}?t=$token"))
                // The analytics event is logged only when the page is opened.
                Firebase.analytics.logEvent("link_externo_clique", bundleOf("tela_secao" to "MENU_LATERAL".lowercase(), "destino" to aplicacao))
            } else {
                // Message type 3 is shown when there is no user or no token.
                showMessage(3, getString(R.string.mensagem_recurso_indisponivel))
            }
        }
    }

    /** Logout: the topics unsubscribed and the user cleared, then back to the access choice. */
    fun logout() {
        menuLateralDialog.dismiss()
        // restartAccess waits for the clearing, so the access choice opens only after the topics
        // are unsubscribed.
        viewModel.sendLoginDataClear { restartAccess() }
    }

    /** Starts the access choice over a cleared task. */
    fun restartAccess() {
        // The target is named by a class-name string, so it is resolved only when startActivity
        // runs.
        val intent = Intent().setComponent(ComponentName(this, SELECAO_ACESSO))
        // CLEAR_TASK with NEW_TASK removes the hub and everything under it, so back from the
        // access choice does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    companion object {
        @JvmField
        var initMarker = 0

        /** The update check's repository, shared with the login screen. */
        @JvmStatic
        val appUpdateRepository = h(10)

        /**
         * ComponentName takes this string as a class name inside this package, so it must stay the
         * fully qualified name of the access choice activity.
         */
        const val SELECAO_ACESSO = "br.gov.sp.educacao.saladofuturo.ui.login.selecaoAcesso.SelecaoAcessoActivity"
    }
}
