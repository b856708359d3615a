package br.gov.sp.educacao.saladofuturo.bridge.activities

import unnamed.ClickDispatcher
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.ActivityPagesBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A page opened by URL ([WebViewActivity.EXTRA_URL], title in [WebViewActivity.EXTRA_TITLE]) in
 * an AppWebView, inside the user's domain whitelist; the close button finishes (ClickDispatcher's
 * kind 1).
 */
class PagesActivity : AppCompatActivity() {

    lateinit var binding: ActivityPagesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnFechar.setOnClickListener(ClickDispatcher(1, this))
        abrirPagina(this, binding)
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG: Int = 0
    }
}

/** Shows the intent's title and loads its URL once the stored user's whitelisted domains are in. */
fun abrirPagina(activity: AppCompatActivity, binding: ActivityPagesBinding) {
    binding.txtTitulo.text = activity.intent.getStringExtra(WebViewActivity.EXTRA_TITLE)
    val url = activity.intent.getStringExtra(WebViewActivity.EXTRA_URL) ?: return
    activity.lifecycleScope.launch {
        val dominios = withContext(Dispatchers.IO) {
            UsuarioRepository(RoomModule.getInstance(activity).getUsuarioDao()).buscarUsuarioAtual()?.whiteListDominios
        }
        dominios?.filterNotNull()?.let { binding.webView.whiteListDomains.addAll(it) }
        binding.webView.loadUrl(url)
    }
}
