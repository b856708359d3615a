package br.gov.sp.educacao.saladofuturo.ui.prova

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.custom.dialogs.FinishCallback
import br.gov.sp.educacao.saladofuturo.custom.dialogs.FinishTaskDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.RemainingTimeDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessListener
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.ActivityProvaBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.components.TarefaCard
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Opens one exam: the list item comes as Gson JSON in EXTRA_TAREFA_LISTA and the class name in
 * EXTRA_NOME_TURMA. The stored user is loaded, then the exam; the header card shows it, and the
 * buttons save a draft (finishProva) or finish it (submitResult) after the mandatory-items check.
 * The question list and the question map (ProvaCallback, ProvaButtonClickListener) are not built.
 */
class ProvaActivity : SyncDialogActivity(), FinishCallback, SuccessListener {

    lateinit var binding: ActivityProvaBinding
    lateinit var viewModel: ProvaViewModel
    var savingDraft = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProvaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val room = RoomModule.getInstance(this)
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ProvaViewModel(UsuarioRepository(room.usuarioDao()), TarefaRepository(room.tarefaDao())) as T
        })[ProvaViewModel::class.java]

        binding.draftButton.setOnClickListener { salvarRascunho() }
        binding.confirmButton.setOnClickListener { finalizar() }
        binding.retryButton.setOnClickListener {
            if (viewModel.taskLiveData.value == null) viewModel.taskListLiveData.value?.let { carregarProva(it) }
            binding.retryButton.isEnabled = false
            binding.retryButton.alpha = 0.5f
        }

        viewModel.taskListLiveData.observe(this) { lista ->
            if (viewModel.userLiveData.value == null) {
                viewModel.viewModelScope.launch {
                    withContext(Dispatchers.IO) { viewModel.usuarioRoomRepository.buscarUsuarioAtual() }
                        ?.let { viewModel.userLiveData.value = it }
                }
            }
            updateStatus(lista?.statusEfetivo)
        }
        viewModel.userLiveData.observe(this) { usuario ->
            val lista = viewModel.taskListLiveData.value
            if (usuario != null && viewModel.taskLiveData.value == null && lista != null) carregarProva(lista)
        }
        viewModel.taskLiveData.observe(this) { mostrarProva(it) }
        viewModel.savedLiveData.observe(this) {
            if (it == true) showMessage(1, getString(R.string.rascunho_salvo_sucesso))
            else if (it == false) showMessage(2, getString(R.string.rascunho_salvo_falha))
            savingDraft = false
        }
        viewModel.submitSuccessLiveData.observe(this) {
            if (it == true) {
                updateStatus(viewModel.taskLiveData.value?.status)
                SuccessDialog().apply {
                    arguments = Bundle().apply {
                        putBoolean("isRedacao", false)
                        putBoolean("isProva", true)
                        putBoolean("isDiscursivaIA", false)
                    }
                    callback = this@ProvaActivity
                }.show(supportFragmentManager, "DimBackgroundDialogFragment")
            } else if (it == false) showMessage(2, getString(R.string.fiinalizar_prova_falha))
        }

        // The class name is the room the answers are sent under.
        viewModel.taskIdLiveData.value = intent.getStringExtra(EXTRA_NOME_TURMA) ?: ""
        viewModel.taskListLiveData.value =
            Gson().fromJson(intent.getStringExtra(EXTRA_TAREFA_LISTA), TarefaLista::class.java)
    }

    /** Fetches the exam; the due flag comes from the list entry and the clock starts on arrival. */
    private fun carregarProva(lista: TarefaLista) {
        viewModel.viewModelScope.launch {
            val usuario = viewModel.userLiveData.value ?: return@launch
            val resposta = withContext(Dispatchers.IO) { viewModel.tarefaApiRepository.fetchTarefa(usuario, lista) }
            when (resposta?.statusCode) {
                200 -> {
                    val tarefa = resposta.data
                    tarefa?.vencida = lista.vencida
                    viewModel.taskLiveData.value = tarefa
                    if (tarefa != null) {
                        viewModel.startTime = SystemClock.elapsedRealtime()
                        viewModel.duration = tarefa.duracao
                    }
                }
                400 -> viewModel.errorLiveData.value = true
                else -> viewModel.taskLiveData.value = null
            }
        }
    }

    private fun mostrarProva(tarefa: Tarefa?) {
        TarefaCard(false, true, binding.layoutHeader, tarefa, viewModel.taskListLiveData.value,
            viewModel.userLiveData.value?.nome, this).bindCard()
        updateStatus(tarefa?.computeEffectiveStatus())
        binding.errorLayout.visibility = if (tarefa == null) View.VISIBLE else View.GONE
        binding.draftButton.isEnabled = tarefa != null
        binding.confirmButton.isEnabled = tarefa != null
        if (tarefa == null) {
            binding.retryButton.isEnabled = true
            binding.retryButton.alpha = 1.0f
            showMessage(2, getString(R.string.erro_ao_carregar_atividades))
        }
    }

    private fun salvarRascunho() {
        savingDraft = true
        viewModel.viewModelScope.launch { viewModel.finishProva() }
    }

    /** ProvaButtonClickListener's finish: mandatory and complete answers, then the minimum time. */
    private fun finalizar() {
        val questoes = viewModel.taskLiveData.value?.questoes
        val obrigatoriasRespondidas = questoes?.filter { !it.hasAnswers() && !it.isAnulada && it.isObrigatoria }?.isEmpty() ?: false
        val completas = questoes?.filter { !it.isRespostaCompleta() }?.isEmpty() ?: false
        if (!obrigatoriasRespondidas || !completas) {
            viewModel.taskLiveData.value?.notificarNaoPreenchida = true
            org.chromium.support_lib_boundary.util.a_2.x(this, getString(R.string.mensagem_rever_itens_obrigatorios),
                3, getString(R.string.mensagem_questoes_incompletas))
            return
        }
        val restante = viewModel.taskLiveData.value?.takeIf { it.isMinimumTimeApplicable() }
            ?.run { ((tempoMinimo ?: 0L) * 1000 - elapsedTime).coerceAtLeast(0L) } ?: 0L
        if (restante > 0) {
            RemainingTimeDialog().apply {
                arguments = Bundle().apply {
                    putLong("tempo_restante", restante)
                    putLong("tempo_inicial", SystemClock.elapsedRealtime())
                    putBoolean("is_prova", true)
                    putBoolean("is_redacao", false)
                }
            }.show(supportFragmentManager, "TempoRestanteDialog")
        } else {
            FinishTaskDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("isRedacao", false)
                    putBoolean("isProva", false)
                }
                callback = this@ProvaActivity
            }.show(supportFragmentManager, "DimBackgroundDialogFragment")
        }
    }

    /** The delivery confirmed in FinishTaskDialog sends the answers as finished. */
    override fun onFinishTaskConfirmed() {
        viewModel.viewModelScope.launch { viewModel.submitResult() }
    }

    /** Closing the "delivered" message leaves the finished exam. */
    override fun onConfirm() {
        finish()
    }

    fun handleBackPressed() {
        finish()
    }

    fun updateStatus(status: StatusTarefa?) {
        binding.statusLabel.text = status?.nomeAlternativo ?: ""
    }

    companion object {
        const val EXTRA_TAREFA_LISTA = "EXTRA_TAREFA_LISTA"
        const val EXTRA_NOME_TURMA = "EXTRA_NOME_TURMA"
    }
}
