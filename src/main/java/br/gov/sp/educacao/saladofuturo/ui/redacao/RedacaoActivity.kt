package br.gov.sp.educacao.saladofuturo.ui.redacao

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.custom.dialogs.FinishCallback
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessListener
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.ActivityRedacaoBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import com.google.gson.Gson

/**
 * Opens one essay: the list item comes as Gson JSON in EXTRA_TAREFA_LISTA and the class code in
 * EXTRA_NOME_TURMA (the answer is sent under it, as textoResposta). The view model's observers are
 * RedacaoUiHandler's kinds (1 finish button, 2 list item and the stored user's load, 3 the essay's
 * load, 4 header and the question list in RedacaoAdapter, 5 draft, 6 delivery, 7 the online
 * correction, rebound into the essay's row), kind 0 the back press. The essay question is written
 * in RedacaoTaskViewHolder (RedacaoViewHolder), whose "correct online" goes through
 * androidx.sqlite.db.framework.b to loadCorrecaoRedacao. The buttons are RedacaoButtonListener's
 * (0 close, 3 draft, 4 finish, else reload).
 */
class RedacaoActivity : SyncDialogActivity(), FinishCallback, SuccessListener {

    lateinit var binding: ActivityRedacaoBinding
    lateinit var viewModel: RedacaoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRedacaoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val room = RoomModule.getInstance(this)
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RedacaoViewModel(UsuarioRepository(room.usuarioDao()), TarefaRepository(room.tarefaDao())) as T
        })[RedacaoViewModel::class.java]

        binding.buttonFecharRedacao.setOnClickListener(RedacaoButtonListener(this, 0))
        binding.buttonSalvarRascunhoRedacao.setOnClickListener(RedacaoButtonListener(this, 3))
        binding.buttonFinalizarRedacao.setOnClickListener(RedacaoButtonListener(this, 4))
        binding.buttonVoltar.setOnClickListener(RedacaoButtonListener(this, 5))
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = RedacaoUiHandler(this@RedacaoActivity, 0).invoke(this)
        })

        viewModel.correcaoCarregada.observe(this, RedacaoUiHandler(this, 1))
        viewModel.tarefaListaLiveData.observe(this, RedacaoUiHandler(this, 2))
        viewModel.usuarioLiveData.observe(this, RedacaoUiHandler(this, 3))
        viewModel.tarefaLiveData.observe(this, RedacaoUiHandler(this, 4))
        viewModel.respostaEnviada.observe(this, RedacaoUiHandler(this, 5))
        viewModel.respostaSalva.observe(this, RedacaoUiHandler(this, 6))
        viewModel.correcaoLiveData.observe(this, RedacaoUiHandler(this, 7))

        viewModel.textoResposta.value = intent.getStringExtra(EXTRA_NOME_TURMA) ?: ""
        viewModel.tarefaListaLiveData.value =
            Gson().fromJson(intent.getStringExtra(EXTRA_TAREFA_LISTA), TarefaLista::class.java)
    }

    fun hideLoading() = hideSyncDialog()

    fun confirmExit() = handleClose()

    fun handleClose() {
        finish()
    }

    /** The delivery confirmed in FinishTaskDialog sends the essay as finished. */
    override fun onFinishTaskConfirmed() {
        viewModel.submitRedacaoAnswer()
    }

    /** Closing the "delivered" message leaves the finished essay. */
    override fun onConfirm() {
        finish()
    }

    companion object {
        const val EXTRA_TAREFA_LISTA = "EXTRA_TAREFA_LISTA"
        const val EXTRA_NOME_TURMA = "EXTRA_NOME_TURMA"
    }
}
