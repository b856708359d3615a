package br.gov.sp.educacao.saladofuturo.ui.boletim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.data.model.Boletim
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.ActivityBoletimBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule

/**
 * The report card search: a reference year and the birth date enable the search
 * ([boletimFieldsChanged], FieldTextWatcher's kind 2), which lists the user's report cards of that
 * year ([boletimSearchClick]); a tap on one saves its PDF ([baixarBoletim]).
 */
class BoletimActivity : SyncDialogActivity() {

    lateinit var binding: ActivityBoletimBinding

    lateinit var viewModel: BoletimViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBoletimBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val room = RoomModule.getInstance(this)
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                BoletimViewModel(UsuarioRepository(room.getUsuarioDao())) as T
        }).get(BoletimViewModel::class.java)

        binding.btnVoltar.setOnClickListener { finish() }
        binding.recycler.layoutManager = LinearLayoutManager(this)
        val watcher = object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) = boletimFieldsChanged(this@BoletimActivity)
        }
        binding.editAno.addTextChangedListener(watcher)
        binding.editNascimento.addTextChangedListener(watcher)
        viewModel.boletins.observe(this) { showBoletins(this, it) }
    }

    /** The rows of the report cards found. */
    inner class BoletimAdapter(private val itens: List<Boletim>) : RecyclerView.Adapter<BoletimViewHolder>() {
        override fun getItemCount() = itens.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BoletimViewHolder(LayoutInflater.from(this@BoletimActivity).inflate(R.layout.item_boletim, parent, false))

        override fun onBindViewHolder(holder: BoletimViewHolder, position: Int) {
            val boletim = itens[position]
            holder.txtTurma.text = boletim.turma
            holder.txtEnsino.text = boletim.ensino
            holder.txtAnoLetivo.text = boletim.anoLetivo
            holder.clickArea.setOnClickListener { baixarBoletim(this@BoletimActivity, boletim) }
        }
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG: Int = 0
    }
}
