/*
 * Fills the text layout's title and body with the terms strings from resources. The back button's
 * click goes to ClickDispatcher with kind 19 and this activity, and the screen holds no other
 * logic.
 */
package br.gov.sp.educacao.saladofuturo.ui.configuracao.termo

import unnamed.ClickDispatcher
import android.os.Bundle
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.databinding.ActivityTextoBinding

/** The terms of use and policies. */
class TermosPoliticasActivity : SyncDialogActivity() {

    lateinit var binding: ActivityTextoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTextoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnVoltar.setOnClickListener(ClickDispatcher(19, this))
        binding.txtTitulo.setText(R.string.configuracao_termos)
        binding.txtTexto.setText(R.string.termos_texto)
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG: Int = 0
    }
}
