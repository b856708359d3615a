package br.gov.sp.educacao.saladofuturo.ui.prova

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.custom.dialogs.FinishCallback
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessListener
import br.gov.sp.educacao.saladofuturo.custom.mapaQuestao.MapaQuestaoLayout
import br.gov.sp.educacao.saladofuturo.custom.mapaQuestao.QuestaoMapaAdapter
import br.gov.sp.educacao.saladofuturo.custom.mapaQuestao.QuestionSelectedHandler
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao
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
 * buttons are ProvaButtonClickListener's (2 draft, 3/4 previous/next, 5 finish after its checks, 6
 * reload, 7 the question). The observers do ProvaCallback's kinds 1-6 and its question map (kinds 3
 * and 7), since ProvaCallback is not built yet (androidx.room.l and the map dialog).
 */
class ProvaActivity : SyncDialogActivity(), FinishCallback, SuccessListener {

    lateinit var binding: ActivityProvaBinding
    lateinit var viewModel: ProvaViewModel
    lateinit var layoutMapaQuestao: MapaQuestaoLayout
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

        binding.draftButton.setOnClickListener(ProvaButtonClickListener(this, 2))
        binding.previousButton.setOnClickListener(ProvaButtonClickListener(this, 3))
        binding.nextButton.setOnClickListener(ProvaButtonClickListener(this, 4))
        binding.confirmButton.setOnClickListener(ProvaButtonClickListener(this, 5))
        binding.retryButton.setOnClickListener(ProvaButtonClickListener(this, 6))
        binding.questionButton.setOnClickListener(ProvaButtonClickListener(this, 7))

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
            return
        }
        // ProvaCallback kind 3's question list and map: the questions not annulled (all of them
        // once closed), cells that report the chosen index as kind 7 does.
        viewModel.questionList.clear()
        tarefa.questoes?.filterTo(viewModel.questionList) { it.tipo != TipoQuestao.SECAO && (tarefa.isEncerrada() || !it.isAnulada) }
        layoutMapaQuestao = MapaQuestaoLayout().apply {
            binding = this@ProvaActivity.binding.mapaQuestoes
            questoes = viewModel.questionList
            this.tarefa = tarefa
            questionCallback = { index ->
                selectQuestion((index as Number).toInt())
                this@ProvaActivity.binding.questionButton.performClick()
            }
            fragmentManager = supportFragmentManager
        }
        val recyclerView = binding.mapaQuestoes.i as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        layoutMapaQuestao.adapter = QuestaoMapaAdapter(viewModel.questionList, tarefa, QuestionSelectedHandler(layoutMapaQuestao, 0))
        recyclerView.adapter = layoutMapaQuestao.adapter
        selectQuestion(viewModel.attemptCount)
    }

    /** ProvaCallback's kind 7 (a map cell) and the first question: [index] becomes the current one. */
    fun selectQuestion(index: Int) {
        viewModel.attemptCount = index
        binding.answerLayout.scrollToPosition(index)
    }

    /** Previous, next and finish move as a tap on the map does, and centre the cell. */
    fun showQuestion(index: Int) = QuestionSelectedHandler(layoutMapaQuestao, 1)(index)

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
