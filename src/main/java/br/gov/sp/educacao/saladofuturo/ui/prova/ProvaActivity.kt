package br.gov.sp.educacao.saladofuturo.ui.prova

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.bridge.LambdaObserver
import br.gov.sp.educacao.saladofuturo.custom.dialogs.FinishCallback
import br.gov.sp.educacao.saladofuturo.custom.dialogs.SuccessListener
import br.gov.sp.educacao.saladofuturo.custom.mapaQuestao.MapaQuestaoLayout
import br.gov.sp.educacao.saladofuturo.custom.mapaQuestao.QuestionSelectedHandler
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.ActivityProvaBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.tarefa.QuestaoAdapter
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * Opens one exam: the list item comes as Gson JSON in EXTRA_TAREFA_LISTA and the class name in
 * EXTRA_NOME_TURMA. ProvaCallback's kinds observe the view model (1 the list item: the stored user;
 * 2 the user: the exam; 3 the exam: header, status, question map; 4 the draft; 5 the delivery; 6 an
 * exam the server refuses), and ProvaButtonClickListener's indexes run the buttons (2 draft, 3/4
 * previous/next, 5 finish after its checks, 6 reload, 7 the question).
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

        viewModel.taskListLiveData.observe(this, LambdaObserver(0, ProvaCallback(this, 1)))
        viewModel.userLiveData.observe(this, LambdaObserver(0, ProvaCallback(this, 2)))
        viewModel.taskLiveData.observe(this, LambdaObserver(0, ProvaCallback(this, 3)))
        viewModel.savedLiveData.observe(this, LambdaObserver(0, ProvaCallback(this, 4)))
        viewModel.submitSuccessLiveData.observe(this, LambdaObserver(0, ProvaCallback(this, 5)))
        viewModel.errorLiveData.observe(this, LambdaObserver(0, ProvaCallback(this, 6)))

        // The class name is the room the answers are sent under.
        viewModel.taskIdLiveData.value = intent.getStringExtra(EXTRA_NOME_TURMA) ?: ""
        viewModel.taskListLiveData.value =
            Gson().fromJson(intent.getStringExtra(EXTRA_TAREFA_LISTA), TarefaLista::class.java)
    }

    /** ProvaCallback's kind 7 (a map cell) and the first question: [index] becomes the current one. */
    fun selectQuestion(index: Int) {
        viewModel.attemptCount = index
        // The exam's questions, one a page, drawn by the task screen's question list.
        if (binding.answerLayout.adapter == null) {
            binding.answerLayout.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            binding.answerLayout.adapter = QuestaoAdapter(supportFragmentManager, viewModel.taskLiveData.value,
                { _, _, _ -> }, { _, _, _ -> }, { _, _, _ -> }, this).apply { submitList(viewModel.questionList.toList()) }
        }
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
