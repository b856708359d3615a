package br.gov.sp.educacao.saladofuturo.ui.redacao

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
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
import br.gov.sp.educacao.saladofuturo.data.model.questao.CorrecaoRedacao
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.databinding.ActivityRedacaoBinding
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.components.ComponentHandle
import br.gov.sp.educacao.saladofuturo.ui.components.TarefaCard
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.RedacaoTaskViewHolder
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * Opens one essay: the list item comes as Gson JSON in EXTRA_TAREFA_LISTA and the class code in
 * EXTRA_NOME_TURMA (the answer is sent under it, as textoResposta). The stored user is loaded,
 * then the essay; its question is written in RedacaoTaskViewHolder, whose "correct online" goes
 * through androidx.sqlite.db.framework.b to loadCorrecaoRedacao. The buttons are
 * RedacaoButtonListener's (0 close, 3 draft, 4 finish, else reload). The observers do
 * RedacaoUiHandler's jobs; the handler itself, RedacaoAdapter and RedacaoViewHolder stay out of
 * the build until the other question renderers are in, so the essay question is bound here.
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
            override fun handleOnBackPressed() = confirmExit()
        })

        viewModel.tarefaListaLiveData.observe(this) { mostrarLista(it) }
        viewModel.usuarioLiveData.observe(this) { usuario ->
            val lista = viewModel.tarefaListaLiveData.value
            if (usuario != null && viewModel.tarefaLiveData.value == null && lista != null)
                viewModel.loadTarefaRedacao(lista)
        }
        viewModel.tarefaLiveData.observe(this) { mostrarRedacao(it) }
        viewModel.respostaEnviada.observe(this) {
            if (it) showMessage(1, getString(R.string.rascunho_salvo_sucesso))
            else showMessage(2, getString(R.string.rascunho_salvo_falha))
        }
        viewModel.respostaSalva.observe(this) {
            if (it) SuccessDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("isRedacao", true)
                    putBoolean("isProva", false)
                    putBoolean("isDiscursivaIA", false)
                }
                callback = this@RedacaoActivity
            }.show(supportFragmentManager, "DimBackgroundDialogFragment")
            else showMessage(2, "Não foi possível finalizar a redação, tente novamente mais tarde.")
        }
        viewModel.correcaoLiveData.observe(this) { mostrarCorrecao(it) }

        viewModel.textoResposta.value = intent.getStringExtra(EXTRA_NOME_TURMA) ?: ""
        viewModel.tarefaListaLiveData.value =
            Gson().fromJson(intent.getStringExtra(EXTRA_TAREFA_LISTA), TarefaLista::class.java)
    }

    /** RedacaoUiHandler kind 2: the user loads once; a finished essay only shows its message. */
    private fun mostrarLista(lista: TarefaLista?) {
        if (viewModel.usuarioLiveData.value == null)
            viewModel.viewModelScope.launch(block = CarregarUsuarioLauncher(viewModel))
        if (lista?.isFinalizada == true) {
            binding.buttonFinalizarRedacao.visibility = View.GONE
            binding.buttonSalvarRascunhoRedacao.visibility = View.GONE
            binding.linearLayoutMessageAtividadeFinalizada.visibility = View.VISIBLE
        } else if (lista?.statusEfetivo == StatusTarefa.REVISAR) {
            binding.buttonSalvarRascunhoRedacao.visibility = View.GONE
        }
    }

    /** RedacaoUiHandler kind 4: the header card, the essay question, and the buttons. */
    private fun mostrarRedacao(tarefa: Tarefa?) {
        TarefaCard(true, false, binding.headerInclude, tarefa, viewModel.tarefaListaLiveData.value,
            viewModel.usuarioLiveData.value?.nome, this).bindCard()
        tarefa?.corFundo?.let { binding.rootRedacaoParent.setBackgroundColor(Color.parseColor(it)) }
        tarefa?.questoes?.forEach { questao ->
            val redacao = questao.redacao
            if (redacao?.textoApoioRichTextView == null && redacao?.textoApoio != null) {
                redacao.textoApoioRichTextView = ComponentHandle(this)
                redacao.textoApoioRichTextView?.setContent(redacao.textoApoio)
            }
        }
        binding.layoutQuestaoRedacao.rootLayout.visibility = if (tarefa == null) View.GONE else View.VISIBLE
        vincularRedacao(null)
        binding.processingScreeniInclude.visibility = if (tarefa == null) View.VISIBLE else View.GONE
        binding.buttonFinalizarRedacao.isEnabled = tarefa != null
        binding.buttonSalvarRascunhoRedacao.isEnabled = tarefa != null
        if (tarefa == null) {
            binding.buttonVoltar.isEnabled = true
            binding.buttonVoltar.alpha = 1f
            showMessage(2, getString(R.string.erro_ao_carregar_atividades))
        }
    }

    /** Binds the essay question (the first REDACAO one) with the correction it is given, if any. */
    private fun vincularRedacao(correcao: CorrecaoRedacao?) {
        val tarefa = viewModel.tarefaLiveData.value ?: return
        val questoes = tarefa.questoes ?: return
        val posicao = questoes.indexOfFirst { it.tipo == TipoQuestao.REDACAO }
        if (posicao < 0) return
        RedacaoTaskViewHolder(binding.layoutQuestaoRedacao, questoes[posicao],
            tarefa.computeEffectiveStatus(), correcao, posicao, tarefa.notificarNaoPreenchida,
            androidx.sqlite.db.framework.b(1, this)).onConfirm()
    }

    /** RedacaoUiHandler's correction branch: the loading ends, and the essay shows the groups. */
    private fun mostrarCorrecao(correcao: CorrecaoRedacao?) {
        hideLoading()
        if (correcao == null) showMessage(2, "A correção online falhou! Tente novamente mais tarde.")
        else vincularRedacao(correcao)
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
