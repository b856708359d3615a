package br.gov.sp.educacao.saladofuturo.ui.tarefa

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.custom.dialogs.FinishCallback
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessListener
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.ActivityTarefaBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.components.TarefaCard
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * Opens one task: the list item comes as Gson JSON in EXTRA_TAREFA_LISTA and the class name in
 * EXTRA_NOME_TURMA. The stored user is loaded, then the task with its questions; the header card
 * shows it, and the buttons save a draft or finish it (TarefaClickListener).
 */
class TarefaActivity : SyncDialogActivity(), FinishCallback, SuccessListener {

    lateinit var binding: ActivityTarefaBinding
    lateinit var viewModel: TarefaViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTarefaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val room = RoomModule.getInstance(this)
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TarefaViewModel(
                UsuarioRepository(room.usuarioDao()),
                TarefaRepository(room.tarefaDao()),
                androidx.appcompat.view.menu.p(room.componenteDao())
            ) as T
        })[TarefaViewModel::class.java]

        binding.topLeftSize.setOnClickListener(TarefaClickListener(this, 4))
        binding.bottomRightSize.setOnClickListener(TarefaClickListener(this, 1))
        binding.topRightSize.setOnClickListener(TarefaClickListener(this, 5))

        viewModel.carregandoLiveData.observe(this) { lista ->
            // The user loads once; its arrival loads the task.
            if (viewModel.usuarioLiveData.value == null) {
                viewModel.viewModelScope.launch { viewModel.carregarUsuario() }
            }
            showStatus(lista?.statusEfetivo)
        }
        viewModel.usuarioLiveData.observe(this) { usuario ->
            val lista = viewModel.carregandoLiveData.value
            if (usuario != null && viewModel.tarefaLiveData.value == null && lista != null) {
                viewModel.viewModelScope.launch { viewModel.carregarTarefa(lista) }
            }
        }
        viewModel.tarefaLiveData.observe(this) { mostrarTarefa(it) }
        viewModel.respostaLiveData.observe(this) {
            if (it == true) showMessage(1, getString(R.string.rascunho_salvo_sucesso))
            else showMessage(2, getString(R.string.rascunho_salvo_falha))
        }
        viewModel.progressoLiveData.observe(this) {
            if (it == true) {
                showStatus(viewModel.tarefaLiveData.value?.status)
                // The "delivered" message; its note on AI correction shows when a question is DISCURSIVA_IA.
                SuccessDialog().apply {
                    arguments = Bundle().apply {
                        putBoolean("isRedacao", false)
                        putBoolean("isProva", false)
                        putBoolean("isDiscursivaIA", viewModel.tarefaLiveData.value?.questoes
                            ?.any { q -> q.tipo == TipoQuestao.DISCURSIVA_IA } ?: false)
                    }
                    callback = this@TarefaActivity
                }.show(supportFragmentManager, "DimBackgroundDialogFragment")
            } else showMessage(2, getString(R.string.finalizar_tarefa_falha))
        }

        // The class name is the room the answers are sent under.
        viewModel.erroLiveData.value = intent.getStringExtra(EXTRA_NOME_TURMA) ?: ""
        viewModel.carregandoLiveData.value =
            Gson().fromJson(intent.getStringExtra(EXTRA_TAREFA_LISTA), TarefaLista::class.java)
    }

    private fun mostrarTarefa(tarefa: Tarefa?) {
        TarefaCard(false, false, binding.layoutHeader, tarefa, viewModel.carregandoLiveData.value,
            viewModel.usuarioLiveData.value?.nome, this).bindCard()
        showStatus(tarefa?.computeEffectiveStatus())
        binding.bottomRightCorner.visibility = if (tarefa == null) View.VISIBLE else View.GONE
        binding.topLeftSize.isEnabled = tarefa != null
        binding.bottomRightSize.isEnabled = tarefa != null
        if (tarefa == null) {
            binding.topRightSize.isEnabled = true
            binding.topRightSize.alpha = 1.0f
            showMessage(2, getString(R.string.erro_ao_carregar_atividades))
        }
    }

    /** The delivery confirmed in FinishTaskDialog sends the answers as finished. */
    override fun onFinishTaskConfirmed() {
        viewModel.viewModelScope.launch { viewModel.confirmarResposta() }
    }

    /** Closing the "delivered" message leaves the finished task. */
    override fun onConfirm() {
        finish()
    }

    /** The answer being checked (TarefaActivityAnswerHandler kind 0 clears it once the check is sent). */
    var pendingAnswer: Any? = null

    fun resetPendingAnswer(resposta: Any?) {
        pendingAnswer = resposta
    }

    /** A check's result arrived (TarefaActivityHandler's verification kind). */
    fun hideLoading() {
        hideSyncDialog()
    }

    /** Back (TarefaActivityHandler kind 0) leaves the task like its own back button. */
    fun handleBackPressed() {
        onActionButtonClick()
    }

    /** The screen's own back action (TarefaClickListener kinds 0, 2 and 3). */
    fun onActionButtonClick() {
        finish()
    }

    fun showStatus(status: StatusTarefa?) {
        binding.statusLabel.text = status?.nomeAlternativo ?: ""
    }

    companion object {
        const val EXTRA_TAREFA_LISTA = "EXTRA_TAREFA_LISTA"
        const val EXTRA_NOME_TURMA = "EXTRA_NOME_TURMA"
    }
}
