/*
 * Fills the shared text layout with the app name and the installed version as the title, and the
 * about text as the body. The back button goes through ClickDispatcher kind 18.
 */
package br.gov.sp.educacao.saladofuturo.ui.configuracao.sobre

import unnamed.ClickDispatcher
import android.os.Bundle
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.databinding.ActivityTextoBinding

/** About the app: its name, version and what it is. */
class SobreActivity : SyncDialogActivity() {

    lateinit var binding: ActivityTextoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTextoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnVoltar.setOnClickListener(ClickDispatcher(18, this))
        // versionName can be null, and then the title is the app name followed by a single space.
        val versao = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        binding.txtTitulo.text = getString(R.string.app_name) + " " + versao
        binding.txtTexto.setText(R.string.sobre_texto)
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG: Int = 0
    }
}
