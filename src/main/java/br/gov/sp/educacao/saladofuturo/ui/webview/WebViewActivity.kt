package br.gov.sp.educacao.saladofuturo.ui.webview

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import br.gov.sp.educacao.saladofuturo.ui.configuracao.ConfiguracaoViewModelFactory
import androidx.lifecycle.ViewModelProvider
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.ActivityWebviewBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.components.AppWebView

/**
 * The app's web page screen (platform links, materials, "Meus pontos"): EXTRA_URL opens in an
 * [AppWebView] limited to the signed-in user's allowed hosts; any other host is offered to the
 * browser. EXTRA_TITLE names the page and EXTRA_HIDE_NAVBAR hides the top bar.
 */
class WebViewActivity : AppCompatActivity() {

    lateinit var binding: ActivityWebviewBinding
    lateinit var viewModel: WebViewViewModel

    val urlInicial: String?
        get() = intent.getStringExtra(EXTRA_URL)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.txtTitulo.text = intent.getStringExtra(EXTRA_TITLE)
        if (intent.getBooleanExtra(EXTRA_HIDE_NAVBAR, false)) binding.barraTitulo.visibility = View.GONE
        binding.btnFechar.setOnClickListener { finish() }

        val repository = UsuarioRepository(RoomModule.getInstance(this).usuarioDao())
        viewModel = ViewModelProvider(this, ConfiguracaoViewModelFactory(repository, 1))[WebViewViewModel::class.java]
        viewModel.whiteListDominios.observe(this) { mostrarWhiteList(this, it) }
        if (viewModel.whiteListDominios.value == null) viewModel.carregarWhiteList()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
            }
        })
    }

    companion object {
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_HIDE_NAVBAR = "EXTRA_HIDE_NAVBAR"
    }
}

/** androidx.datastore.core.r kind 13: the user's allowed hosts join the page's, then the first page loads. */
fun mostrarWhiteList(e: WebViewActivity, nullable: List<String>?) {
    Log.d("WebViewActivity", "whiteListDominios: " + nullable)
    if (nullable != null) {
        // Domains are added before any load, so the first page is checked against
        // them. A null list skips this but still loads.
        e.binding.webView.whiteListDomains.addAll(nullable)
    }
    val url = e.binding.webView.getUrl()
    // The initial URL loads only when nothing is loaded yet, so repeated emissions
    // don't reload the page.
    if (url.isNullOrBlank()) {
        e.binding.webView.loadUrlOrPrompt(e.urlInicial)
    }
}
