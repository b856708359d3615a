/*
 * Shows the update prompt and opens this app's store listing. The required flag read at start is
 * kept in the view model. It decides whether the later button shows and what back does: when
 * required, back closes the app's activities; when optional, back closes only this screen.
 */
package br.gov.sp.educacao.saladofuturo.ui.atualizacaoObrigatoria

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import br.gov.sp.educacao.saladofuturo.R

/**
 * The update screen the master screen's check opens. With EXTRA_ATUALIZACAO_OBRIGATORIA true the
 * update is required: there is no way back into the app, only to the store.
 */
class AtualizacaoObrigatoriaActivity : AppCompatActivity() {

    lateinit var viewModel: AtualizacaoObrigatoriaViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_atualizacao_obrigatoria)
        viewModel = ViewModelProvider(this)[AtualizacaoObrigatoriaViewModel::class.java]
        // A missing extra counts as optional (false). The flag is read again from the intent on
        // every onCreate.
        viewModel.updateRequired = intent.getBooleanExtra("EXTRA_ATUALIZACAO_OBRIGATORIA", false)

        findViewById<TextView>(R.id.txt_atualizacao).setText(R.string.atualizacao_titulo)
        findViewById<Button>(R.id.btn_atualizar).setOnClickListener {
            // The market scheme with this app's package id asks a store app to open its listing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
        val depois = findViewById<Button>(R.id.btn_depois)
        depois.visibility = if (viewModel.updateRequired) android.view.View.GONE else android.view.View.VISIBLE
        depois.setOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity, so back cannot return into the app.
                if (viewModel.updateRequired) finishAffinity() else finish()
            }
        })
    }
}
