/*
 * Sets up the report card screen and passes this activity, with a kind number, to ClickDispatcher
 * and FieldTextWatcher for its events. The view model gets a repository over the Room user DAO
 * through a factory. Each list the view model publishes redraws the results.
 */
package br.gov.sp.educacao.saladofuturo.ui.boletim

import unnamed.ClickDispatcher
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.ActivityBoletimBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import unnamed.FieldTextWatcher

/**
 * The report card search: a reference year and the birth date enable the search
 * ([boletimFieldsChanged], FieldTextWatcher's kind 2), which lists the user's report cards of that
 * year ([boletimSearchClick]); a tap on one saves its PDF (DispatchingClickListener kind 3).
 */
class BoletimActivity : SyncDialogActivity() {

    lateinit var binding: ActivityBoletimBinding

    lateinit var viewModel: BoletimViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBoletimBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val room = RoomModule.getInstance(this)
        // ViewModelProvider keeps one view model per activity across recreation, so the factory
        // runs only when none exists yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                BoletimViewModel(UsuarioRepository(room.getUsuarioDao())) as T
        }).get(BoletimViewModel::class.java)

        binding.btnVoltar.setOnClickListener(ClickDispatcher(14, this))
        binding.recycler.layoutManager = LinearLayoutManager(this)
        // One watcher serves both fields, so editing either one rechecks both together.
        val watcher = FieldTextWatcher(2, this)
        binding.editAno.addTextChangedListener(watcher)
        binding.editNascimento.addTextChangedListener(watcher)
        // With the activity as owner, lists arrive only while it is started, and the latest one
        // arrives again after recreation.
        viewModel.boletins.observe(this) { showBoletins(this, it) }
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG: Int = 0
    }
}
