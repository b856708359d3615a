/*
 * Binds one TarefaQuestao to a QuestionAnswerBinding and chooses which panels appear: the
 * rich-text resolution, the teacher's feedback, the AI correction with its accept/reject radios,
 * the answer-verification result and the audio buttons. vincular drives all of it. The show/hide
 * helpers write comentarioAberto and comentarioIAAberto back onto the question, so open panels
 * stay open after a rebind. Button taps come back as TarefaActionClickListener objects that hold
 * this binder and a numeric action code. Verification limits come from the question or else the
 * task, with null or -1 meaning unlimited, and each limit check reports the attempt count through
 * onRegistrarTentativa.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.dialogs.AlunoValidationDialog
import br.gov.sp.educacao.saladofuturo.data.model.*
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao
import br.gov.sp.educacao.saladofuturo.data.model.questao.VerificacaoRespostaQuestao
import br.gov.sp.educacao.saladofuturo.databinding.QuestionAnswerBinding
import br.gov.sp.educacao.saladofuturo.ui.components.ComponentHandle
import unnamed.ActionClickListener

class QuestaoBinder(
    val binding: QuestionAnswerBinding,
    val questao: TarefaQuestao,
    val tarefa: Tarefa?,
    val posicao: Int,
    val verificacao: VerificacaoRespostaQuestao?,
    val onCorreta: () -> Unit,
    val onIncorreta: () -> Unit,
    val onResposta: (Any?, Any?, Any?) -> Unit,
    val onEvento: (Any?, Any?, Any?) -> Unit,
    val onRegistrarTentativa: (Long?, Long?, Int?) -> Unit
) {

    /**
     * Playback state held per binder; this class itself never reads or writes it.
     */
    var currentAudioUrl: String? = null
    var isPlaying = false

    /**
     * The steps run in a fixed order and later ones overwrite visibility set by earlier ones. The
     * verification block can hide the container the feedback step showed, and exibirComentario
     * runs last so its collapsed layout for already-correct questions wins.
     */
    fun vincular() {

        // Se a questão está anulada e a tarefa não está concluída, não exibe nada
        if (questao.anulada && tarefa?.status != StatusTarefa.CONCLUIDAS) {
            // An annulled question is shown only once the task is CONCLUIDAS; otherwise nothing is
            // bound and no listeners are attached.
            return
        }

        if (!questao.resolucao.isNullOrBlank()) {
            exibirConteudoMidia()
        }

        // Blank feedback is treated like none. The saved comentarioAberto flag decides whether the
        // comment starts open or closed, and mostrarFalso and ocultarFalso keep that flag in step
        // with the views.
        questao.feedback?.let { feedback ->
            if(feedback.isNotBlank()){
                binding.constraintResolucaoComentario.visibility = View.VISIBLE
                binding.constraintComentario.visibility = View.VISIBLE
                binding.txtComentario.text = feedback
                binding.btnComentario.setOnClickListener(TarefaActionClickListener(this, 0))
                binding.btnFecharComentario.setOnClickListener(TarefaActionClickListener(this, 3))
                if(questao.comentarioAberto){
                    mostrarFalso()
                }
                else ocultarFalso()
            }
        }

        // The AI comment appears only for DISCURSIVA_IA questions, and comentarioIAAberto restores
        // its open state the same way as for the teacher comment.
        questao.comentarioIA?.let { comentarioIA ->
            if (comentarioIA.isNotBlank() && questao.tipo == TipoQuestao.DISCURSIVA_IA) {
                binding.constraintResolucaoComentario.visibility = View.VISIBLE
                binding.constraintAssistenteCorrecao.visibility = View.VISIBLE
                binding.txtAssistenteCorrecao.text = comentarioIA

                binding.btnAssistenteCorrecao.setOnClickListener(TarefaActionClickListener(this, 6))
                binding.btnFecharAssistenteCorrecao.setOnClickListener(TarefaActionClickListener(this, 7))

                // Quando já tem aceitou correção não dar pra alterar mais
                questao.aceitouCorrecaoIA?.let {
                    // Once aceitouCorrecaoIA holds a value, the matching radio is checked and both
                    // are disabled, so the listeners set below (codes 8 and 9) no longer fire on
                    // taps.
                    if (questao.aceitouCorrecaoIA == true) {
                        binding.radioYes.isChecked = true
                    } else {
                        binding.radioNo.isChecked = true
                    }
                    binding.radioYes.isEnabled = false
                    binding.radioNo.isEnabled = false
                }

                binding.radioYes.setOnClickListener(TarefaActionClickListener(this, 8))
                binding.radioNo.setOnClickListener(TarefaActionClickListener(this, 9))

                if(questao.comentarioIAAberto){
                    mostrarVerdadeiro()
                }
                else ocultarVerdadeiro()
            }
        }

        // The null-safe == true check also proves tarefa is non-null, so tarefa.encerrada and
        // tarefa.maximoVerificacoes can be read directly below. Entering this block hides the
        // resolution/comment container; only a correct result with a resolution turns it back on.
        if (tarefa?.permiteVerificarResposta == true && questao.respondivel && !tarefa.encerrada) {
            binding.constraintResolucaoComentario.visibility = View.GONE
            binding.constraintResposta.visibility = View.VISIBLE

            // A result passed in for this bind takes precedence over the one stored on the
            // question. A result whose idQuestao differs from questao.id is ignored and leaves the
            // layouts as they were.
            val v = verificacao ?: questao.verificacaoRespostaQuestao

            val layout = binding.constraintVerificarResposta
            val res = binding.constraintResultadoVerificarResposta
            val btn = binding.btnVerificarResposta

            // Estado inicial: nenhum resultado ainda
            if (v == null) {
                // No result yet, so the verify prompt is shown. The button state set here is
                // replaced by deveHabilitarVerificar at the end of the block.
                layout.visibility = View.VISIBLE
                res.visibility = View.GONE

                btn.isEnabled = false
                btn.alpha = 0.5f

            } else if (v.idQuestao == questao.id) {
                // Exibe o resultado
                if (v.correta){
                    // A correct answer with a resolution loads it into a ComponentHandle but
                    // leaves it collapsed: the content is hidden and the open button (code 10) is
                    // shown. A failure to build the content is only logged.
                    if(!v.resolucao.isNullOrBlank()){
                        binding.constraintResolucaoComentario.visibility = View.VISIBLE
                        binding.constraintResolucao.visibility = View.VISIBLE
                        try {
                            val compose = ComponentHandle(binding.root.context).apply {
                                setContent(v.resolucao)
                            }
                            binding.webviewResolucao.removeAllViews()
                            binding.webviewResolucao.addView(compose.view)
                        } catch (e: Exception) {
                            Log.e("QuestoesAdapter", "bind: ", e)
                        }
                        binding.webviewResolucao.visibility = View.GONE
                        binding.btnFecharResolucao.visibility = View.GONE
                        binding.btnResolucao.visibility = View.VISIBLE
                        binding.btnResolucao.setOnClickListener(TarefaActionClickListener(this, 10))
                        binding.btnFecharResolucao.setOnClickListener(TarefaActionClickListener(this, 1))
                    }
                }
                layout.visibility = View.GONE
                res.visibility = View.VISIBLE

                // onCorreta and onIncorreta fire only for a result passed in, not for the stored
                // one replayed on a rebind, so showing a question again does not repeat them.
                if(verificacao != null){
                    if(v.correta){
                        onCorreta()
                    }
                    else{
                        onIncorreta()
                    }
                }

                // One of five encouraging strings is picked at random on every bind, so the text
                // can change when the row is rebound.
                val mensagens = if (v.correta){
                    listOf(
                        binding.root.context.getString(R.string.arrasou_segue_assim),
                        binding.root.context.getString(R.string.parabens_mitou_na_resposta),
                        binding.root.context.getString(R.string.estano_caminho_certo_sucesso_garantido),
                        binding.root.context.getString(R.string.uau_esta_brilhando_hein),
                        binding.root.context.getString(R.string.pisa_menos_esta_arrasando),
                    ).random()
                } else {
                    var mensagem = listOf(
                        binding.root.context.getString(R.string.sem_estresse_voce_consegue_nao_desiste),
                        binding.root.context.getString(R.string.partiu_revisar_e_mandar_melhor_na_proxima),
                        binding.root.context.getString(R.string.treina_mais_um_pouquinho_que_a_evolucao_vem),
                        binding.root.context.getString(R.string.relaxa_errar_faz_parte_mas_voce_vai_melhorar),
                        binding.root.context.getString(R.string.calma_ai_nao_desanima_esta_so_comecando),
                    ).random()
                    // For a wrong answer with a known limit, the remaining count is appended. A
                    // maximum of 3 with 1 attempt gives "Verificações restantes: 2", and 5
                    // attempts is clamped to 0 by coerceAtLeast.
                    tarefa?.let {
                        val quantidadeMaxima = questao.maximoVerificacoes ?: tarefa.maximoVerificacoes
                        val tentativasRealizadas = questao.verificacaoRespostaQuestao?.tentativasRealizadas ?: questao.quantVerificacoesAtual.toInt()
                        if (quantidadeMaxima == null || quantidadeMaxima == -1L) return@let
                        val restantes = (quantidadeMaxima - tentativasRealizadas).coerceAtLeast(0)
                        mensagem += " Verificações restantes: $restantes"
                    }
                    mensagem
                }
                res.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(res.context, if(v.correta) R.color.bg_frase_correta_verificar_resposta else R.color.bg_frase_incorreta_verificar_resposta))
                binding.txtResultadoVerificarResposta.text = mensagens

                // The limit text replaces the message only when attempts exceed the maximum. A
                // maximum of 3 with 4 attempts gives -1 and shows limite_verificacao_atingido,
                // while 3 attempts gives 0 and keeps the normal text. This check runs for correct
                // results too.
                val quantidadeMaxima = questao.maximoVerificacoes ?: tarefa.maximoVerificacoes
                val tentativasRealizadas = questao.verificacaoRespostaQuestao?.tentativasRealizadas ?: questao.quantVerificacoesAtual.toInt()
                if(quantidadeMaxima != null && quantidadeMaxima != -1L && quantidadeMaxima - tentativasRealizadas < 0){
                    res.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(res.context, R.color.bg_frase_limite_atingido_verificar_resposta))
                    binding.txtResultadoVerificarResposta.text = binding.root.context.getString(R.string.limite_verificacao_atingido)
                }
            }

            // Code 2 triggers verification. The enable check runs on every bind and, through
            // temVerificacoesRestantes, can call onRegistrarTentativa each time.
            btn.setOnClickListener(TarefaActionClickListener(this, 2))
            val habilitar = deveHabilitarVerificar(questao, tarefa)
            btn.isEnabled = habilitar
            btn.alpha = if (habilitar) 1.0f else 0.5f

        }


        // Audio buttons are only made visible when a URL exists; ActionClickListener gets the
        // button, this binder and the URL.
        questao.resolucaoAudioUrl?.let { url ->
            binding.btnAudio.visibility = View.VISIBLE
            binding.btnAudio.setOnClickListener(ActionClickListener(binding.btnAudio, this, url))
        }

        questao.feedbackAudioUrl?.let { url ->
            binding.btnComentarioAudio.visibility = View.VISIBLE
            binding.btnComentarioAudio.setOnClickListener(ActionClickListener(binding.btnComentarioAudio, this, url))
        }

        exibirComentario()

    }

    /**
     * All four conditions must hold: the answer is complete, attempts remain, no stored
     * verification is marked correct, and jaAcertou equals false. Because && short-circuits, the
     * onRegistrarTentativa side effect of temVerificacoesRestantes happens only for complete
     * answers.
     */
    fun deveHabilitarVerificar(questao: TarefaQuestao, tarefa: Tarefa?): Boolean {
        return questao.completa &&
                temVerificacoesRestantes(questao, tarefa) &&
                (questao.verificacaoRespostaQuestao == null || questao.verificacaoRespostaQuestao?.correta != true) &&
                questao.jaAcertou == false
    }


    /**
     * Collapses the resolution, comment and answer areas in one call; the AI correction views keep
     * their current state.
     */
    fun ocultarTudo() {
        binding.constraintResolucaoComentario.visibility = View.GONE
        binding.constraintResolucao.visibility = View.GONE
        binding.constraintComentario.visibility = View.GONE
        binding.webviewResolucao.visibility = View.GONE
        binding.btnFecharResolucao.visibility = View.GONE
        binding.btnFecharComentario.visibility = View.GONE
        binding.txtComentario.visibility = View.GONE
        binding.constraintResposta.visibility = View.GONE
    }

    /**
     * Shows every resolution container and the close button, then moves the question's rich-text
     * view into webviewResolucao; codes 4 and 5 open and close it.
     */
    fun exibirConteudoMidia() {
        binding.constraintResolucaoComentario.visibility = View.VISIBLE
        binding.constraintResolucao.visibility = View.VISIBLE
        binding.webviewResolucao.visibility = View.VISIBLE
        binding.btnFecharResolucao.visibility = View.VISIBLE
        try {
            // A View can have only one parent, so the shared rich-text view is detached from its
            // previous container before it is added here; otherwise addView would throw
            // IllegalStateException.
            questao.resolucaoRichTextView?.let { nRichText ->
                nRichText.view?.parent?.let {
                    (nRichText.view?.parent as ViewGroup).removeView(nRichText.view)
                }
                nRichText.clear()
            }
            // If the question has no rich-text view, null reaches addView, which throws; the catch
            // below only logs it.
            binding.webviewResolucao.addView(questao.resolucaoRichTextView?.view)
        } catch (e: Exception) {
            Log.e("QuestoesAdapter", "bind: ", e)
        }
        binding.btnResolucao.setOnClickListener(TarefaActionClickListener(this, 4))
        binding.btnFecharResolucao.setOnClickListener(TarefaActionClickListener(this, 5))
    }

    /**
     * Runs only for a question already answered correctly. resolucaoDB goes into a fresh
     * ComponentHandle, which is left empty when resolucaoDB is null. exibirConteudoMidia then
     * opens the containers and wires codes 4 and 5, and the lines after it force the collapsed
     * look with only the open button visible.
     */
    fun exibirComentario() {
        if (questao.jaAcertou == true) {
            try {
                val compose = ComponentHandle(binding.root.context).apply {
                    questao.resolucaoDB?.let { setContent(it) }
                }
                binding.webviewResolucao.removeAllViews()
                binding.webviewResolucao.addView(compose.view)
            } catch (e: Exception) {
                Log.e("QuestoesAdapter", "bind: ", e)
            }
            exibirConteudoMidia()
            binding.webviewResolucao.visibility = View.GONE
            binding.btnFecharResolucao.visibility = View.GONE
            binding.btnResolucao.visibility = View.VISIBLE
            binding.btnResolucaoAberto.visibility = View.GONE
        }
    }

    /**
     * The question's own limit wins over the task's; null or -1 means unlimited and returns true
     * without reporting. Otherwise the attempt count is reported when there is a task. A maximum
     * of 3 gives true for 2 attempts and false for 3.
     */
    fun temVerificacoesRestantes(questao: TarefaQuestao, tarefa: Tarefa?): Boolean {
        val quantidadeMaxima = questao.maximoVerificacoes ?: tarefa?.maximoVerificacoes

        if (quantidadeMaxima == null || quantidadeMaxima == -1L) return true

        val tentativasRealizadas = questao.verificacaoRespostaQuestao?.tentativasRealizadas ?: questao.quantVerificacoesAtual.toInt()

        if (tarefa != null)
            onRegistrarTentativa(tarefa.id, questao.id, tentativasRealizadas)

        return tentativasRealizadas < quantidadeMaxima
    }

    /**
     * Resets the verification area to the prompt for the question passed in, which shadows the
     * property, while tarefa is still the binder's. modificada is set even when verification is
     * not allowed.
     */
    fun atualizarVerificacao(questao: TarefaQuestao) {
        if (tarefa?.permiteVerificarResposta == true && questao.respondivel) {

            val layout = binding.constraintVerificarResposta
            val res = binding.constraintResultadoVerificarResposta
            val btn = binding.btnVerificarResposta

            layout.visibility = View.VISIBLE
            res.visibility = View.GONE

            // Habilita ou desabilita o botão de verificação
            val habilitar = deveHabilitarVerificar(questao, tarefa)
            btn.isEnabled = habilitar
            btn.alpha = if (habilitar) 1.0f else 0.5f
        }

        questao.modificada = true
    }

    /**
     * Requires the root view's context to be an AppCompatActivity, otherwise the cast throws
     * ClassCastException. The dialog gets the question id under idQuestao, aceitar as agreed,
     * isRedacao and isProva both false, and this binder as its callback.
     */
    fun abrirDialogoConfirmacao(aceitar: Boolean){
        val context = binding.root.context as AppCompatActivity
        val fragmentManager = context.supportFragmentManager
        val idTarefa = questao.id
        val dialog = AlunoValidationDialog().apply {
            arguments = Bundle().apply {
                putBoolean("isRedacao", false)
                putBoolean("isProva", false)
                putBoolean("agreed", aceitar)
                putLong("idQuestao", idTarefa)
            }
            callback = this@QuestaoBinder
        }
        dialog.show(fragmentManager, "DimBackgroundDialogFragment")
    }

    /**
     * mostrarVerdadeiro and ocultarVerdadeiro open and close the AI correction panel, while
     * mostrarFalso and ocultarFalso do the same for the teacher comment. Each writes its flag onto
     * the question before changing the views, so vincular can restore the same state later.
     */
    fun mostrarVerdadeiro(){
        questao.comentarioIAAberto = true
        binding.txtAssistenteCorrecao.visibility = View.VISIBLE
        binding.btnFecharAssistenteCorrecao.visibility = View.VISIBLE
        binding.constraintWhiteBox.visibility = View.VISIBLE
        binding.btnAssistenteCorrecao.visibility = View.GONE
        binding.btnAssistenteCorrecaoAberto.visibility = View.VISIBLE
    }

    fun mostrarFalso(){

        questao.comentarioAberto = true
        binding.txtComentario.visibility = View.VISIBLE
        binding.btnFecharComentario.visibility = View.VISIBLE
        binding.btnComentario.visibility = View.GONE
        binding.btnComentarioAberto.visibility = View.VISIBLE
    }

    fun ocultarVerdadeiro(){
        questao.comentarioIAAberto = false
        binding.txtAssistenteCorrecao.visibility = View.GONE
        binding.btnFecharAssistenteCorrecao.visibility = View.GONE
        binding.constraintWhiteBox.visibility = View.GONE
        binding.btnAssistenteCorrecao.visibility = View.VISIBLE
        binding.btnAssistenteCorrecaoAberto.visibility = View.GONE
    }

    fun ocultarFalso(){
        questao.comentarioAberto = false
        binding.txtComentario.visibility = View.GONE
        binding.btnFecharComentario.visibility = View.GONE
        binding.btnComentario.visibility = View.VISIBLE
        binding.btnComentarioAberto.visibility = View.GONE
    }

}
