package br.gov.sp.educacao.saladofuturo.ui.webview

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import br.gov.sp.educacao.saladofuturo.ui.configuracao.ConfiguracaoViewModelFactory
import androidx.lifecycle.ViewModelProvider
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.bridge.LambdaObserver
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.components.AppWebView

/**
 * The app's web page screen (platform links, materials, "Meus pontos"): EXTRA_URL opens in an
 * [AppWebView] limited to the signed-in user's allowed hosts; any other host is offered to the
 * browser. EXTRA_TITLE names the page and EXTRA_HIDE_NAVBAR hides the top bar.
 */
class WebViewActivity : AppCompatActivity() {

    lateinit var webView: AppWebView
    lateinit var viewModel: WebViewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        webView = findViewById(R.id.web_view)
        findViewById<TextView>(R.id.txt_titulo).text = intent.getStringExtra(EXTRA_TITLE)
        if (intent.getBooleanExtra(EXTRA_HIDE_NAVBAR, false)) findViewById<View>(R.id.barra_titulo).visibility = View.GONE
        findViewById<View>(R.id.btn_fechar).setOnClickListener { finish() }

        val repository = UsuarioRepository(RoomModule.getInstance(this).usuarioDao())
        viewModel = ViewModelProvider(this, ConfiguracaoViewModelFactory(repository, 1))[WebViewViewModel::class.java]
        viewModel.whiteListLiveData.observe(this, LambdaObserver(0) { dominios ->
            @Suppress("UNCHECKED_CAST")
            webView.whiteListDomains.addAll(dominios as List<String>)
            intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
        })
        if (savedInstanceState == null) viewModel.carregarWhiteList()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        })
    }

    companion object {
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_HIDE_NAVBAR = "EXTRA_HIDE_NAVBAR"
    }
}
