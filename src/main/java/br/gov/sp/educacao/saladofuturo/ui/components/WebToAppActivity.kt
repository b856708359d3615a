package br.gov.sp.educacao.saladofuturo.ui.components

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.gov.sp.educacao.saladofuturo.bridge.activities.abrirPagina
import br.gov.sp.educacao.saladofuturo.databinding.ActivityPagesBinding

/**
 * A web page shown as an app screen: the URL of the intent's EXTRA_URL in an AppWebView, whose
 * page title (AppWebView's onReceivedTitle) becomes this screen's title.
 */
class WebToAppActivity : AppCompatActivity() {

    lateinit var binding: ActivityPagesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnFechar.setOnClickListener { finish() }
        abrirPagina(this, binding)
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        binding.txtTitulo.text = title
    }
}
