package br.gov.sp.educacao.saladofuturo.ui.plataformasDeAprendizagem

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.view.menu.p
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.custom.SelectionAdapter
import br.gov.sp.educacao.saladofuturo.data.model.Plataforma
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.ActivityPlataformasDeAprendizagemBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import kotlinx.coroutines.launch
import unnamed.LoadUserCoroutine
import unnamed.TurmaViewModel

/**
 * The learning platforms of one of the user's turmas: the turma is picked from the user's turmas
 * (the first with a "regular" category to start with), and a tap on a platform opens its link.
 * The observers are PlataformasDeAprendizagemCallback's indices.
 */
class PlataformasDeAprendizagemActivity : SyncDialogActivity() {

    lateinit var binding: ActivityPlataformasDeAprendizagemBinding

    lateinit var viewModel: TurmaViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlataformasDeAprendizagemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val room = RoomModule.getInstance(this)
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TurmaViewModel(
                UsuarioRepository(room.getUsuarioDao()), p(room.getTurmaDao())
            ) as T
        }).get(TurmaViewModel::class.java)

        binding.btnVoltar.setOnClickListener { finish() }
        binding.recyclerPlataformas.layoutManager = LinearLayoutManager(this)
        binding.textTurma.setOnClickListener { escolherTurma(it) }

        viewModel.errorState.observe(this) { PlataformasDeAprendizagemCallback(this, 1).invoke(it) }
        viewModel.loadingState.observe(this) { PlataformasDeAprendizagemCallback(this, 2).invoke(it) }
        viewModel.turmaStateView.observe(this) { PlataformasDeAprendizagemCallback(this, 3).invoke(it) }
        viewModel.mensagemErro.observe(this) { showMessage(3, it) }
        viewModel.viewModelScope.launch { LoadUserCoroutine(viewModel).invoke() }
    }

    /** The user's turmas in a menu; the chosen one goes to the callback's index 0. */
    private fun escolherTurma(anchor: View) {
        val turmas = viewModel.loadingState.value ?: return
        val menu = PopupMenu(this, anchor)
        turmas.forEachIndexed { i, turma -> menu.menu.add(0, i, i, turma.nome) }
        menu.setOnMenuItemClickListener {
            PlataformasDeAprendizagemCallback(this, 0).invoke(turmas[it.itemId])
            true
        }
        menu.show()
    }

    /** The platform buttons: SelectionAdapter's platform kind; a tap goes to the callback's platform index. */
    fun showPlataformas(plataformas: List<Plataforma?>) {
        binding.recyclerPlataformas.adapter =
            SelectionAdapter(plataformas.filterNotNull(), PlataformasDeAprendizagemCallback(this, 4))
    }
}
