package br.gov.sp.educacao.saladofuturo.ui.tarefa

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.custom.dialogs.FinishCallback
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessListener
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.ActivityTarefaBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * Opens one task: the list item comes as Gson JSON in EXTRA_TAREFA_LISTA and the class name in
 * EXTRA_NOME_TURMA. The stored user is loaded, then the task with its questions; the header card
 * and the question list (QuestaoAdapter) show it through TarefaActivityHandler, and the buttons
 * save a draft or finish it (TarefaClickListener).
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

        // Each screen event goes to its TarefaActivityHandler kind: 1 the list item, 2 the user, 3 the
        // task with its questions, 4 the draft, 5 the delivery, 6 a check's result; 0 is back.
        viewModel.tarefaListaLiveData.observe(this, Observer(TarefaActivityHandler(this, 1)))
        viewModel.usuarioLiveData.observe(this, Observer(TarefaActivityHandler(this, 2)))
        viewModel.tarefaLiveData.observe(this, Observer(TarefaActivityHandler(this, 3)))
        viewModel.respostaLiveData.observe(this, Observer(TarefaActivityHandler(this, 4)))
        viewModel.progressoLiveData.observe(this, Observer(TarefaActivityHandler(this, 5)))
        viewModel.dadosVerificacaoLiveData.observe(this, Observer(TarefaActivityHandler(this, 6)))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = TarefaActivityHandler(this@TarefaActivity, 0)(null)
        })

        // The class name is the room the answers are sent under.
        viewModel.erroLiveData.value = intent.getStringExtra(EXTRA_NOME_TURMA) ?: ""
        viewModel.tarefaListaLiveData.value =
            Gson().fromJson(intent.getStringExtra(EXTRA_TAREFA_LISTA), TarefaLista::class.java)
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
