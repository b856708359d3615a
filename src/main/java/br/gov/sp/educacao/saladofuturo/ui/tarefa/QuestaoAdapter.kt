/*
 * Shows the questions of one task in a RecyclerView, turning each TarefaQuestao from the submitted
 * list into a TarefaViewHolder that does the per-question binding. onCreateViewHolder inflates
 * R.layout.item_questao and requires every child view it needs. It wraps them in one
 * LottieSplashBinding and hands that to the holder together with the task, the three callbacks,
 * the FragmentManager and the activity. Both onBindViewHolder overloads end in bindQuestao, which
 * gets a VerificacaoRespostaQuestao only when one arrives as the first payload. onViewRecycled
 * tears down the holder's per-question parts before its view is reused.
 */
package br.gov.sp.educacao.saladofuturo.ui.tarefa

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.F1
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.databinding.LayoutBindings
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.questao.VerificacaoRespostaQuestao
import br.gov.sp.educacao.saladofuturo.data.room.dao.SecaoBinding
import br.gov.sp.educacao.saladofuturo.databinding.LinearLayoutPairBinding
import br.gov.sp.educacao.saladofuturo.databinding.LottieSplashBinding
import br.gov.sp.educacao.saladofuturo.databinding.OrdenarPalavrasBinding
import br.gov.sp.educacao.saladofuturo.databinding.QuestionAnswerBinding
import br.gov.sp.educacao.saladofuturo.ui.master.tarefas.QuestaoDiffCallback
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.internal.measurement.S1

/**
 * The three callbacks are not called in this class; they are only forwarded to each new holder,
 * which receives them as untyped three-argument functions, so their parameter order must stay as
 * declared here.
 */
class QuestaoAdapter(
    val fragmentManager: FragmentManager,
    val tarefa: Tarefa?,
    val verificacaoRespostaCallback: (
        questao: TarefaQuestao,
        resultadoQuestao: VerificacaoRespostaQuestao,
        bindingAdapterPosition: Int,
    ) -> Unit,
    val resolucaoIaCallback: (
        questao: TarefaQuestao,
        bindingAdapterPosition: Int,
        questionAnswerBinding: QuestionAnswerBinding,
    ) -> Unit,
    val incrementChecksCallback: (
        questao: TarefaQuestao,
        minimumChecks: Int,
        bindingAdapterPosition: Int,
    ) -> Unit,
    val activity: SyncDialogActivity,
) :
    ListAdapter<TarefaQuestao, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Full bind, used when no payload is given; it always passes null as the answer-check result,
     * so the holder draws the question without a verification state.
     */
    override fun onBindViewHolder(
        recyclerView: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val holder: TarefaViewHolder = recyclerView as TarefaViewHolder
        val questao = getItem(position)
        holder.bindQuestao(questao, null)
    }

    /**
     * Partial bind for payloads given with notifyItemChanged. Only the first payload is inspected,
     * and later entries in the list have no effect on what bindQuestao receives.
     */
    override fun onBindViewHolder(
        recyclerView: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        val holder: TarefaViewHolder = recyclerView as TarefaViewHolder
        // An empty payload list yields null here, which falls into the else branch and binds
        // exactly like the two-argument overload.
        val o = payloads.firstOrNull()
        if (o is VerificacaoRespostaQuestao) {
            val questao = getItem(position)
            holder.bindQuestao(questao, o)
        } else {
            val questao = getItem(position)
            holder.bindQuestao(questao, null)
        }
    }

    /**
     * Returning the position as the view type gives every row its own type, so RecyclerView only
     * reuses a holder for the position it was created for. For example, the holder made for
     * position 3 is never rebound to position 4.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * viewType is not read, because every holder comes from the same layout. The method either
     * returns a holder built from the complete set of views or throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_questao, parent, false)
        val root = view as ConstraintLayout
        // missingId is moved forward just before each lookup, so when a step yields null and
        // leaves the run block, it still names the view that failed. It starts at
        // constraint_questao because that lookup comes first.
        var missingId = R.id.constraint_questao
        // Looks up every required child view in order; the first missing one ends the lookup
        run {
            val constraintQuestao = org.chromium.support_lib_boundary.util.a_2.q(R.id.constraint_questao, view)
                as ConstraintLayout? ?: return@run
            missingId = R.id.constraint_questao_anulada
            val constraintQuestaoAnulada = org.chromium.support_lib_boundary.util.a_2.q(R.id.constraint_questao_anulada, view)
                as ConstraintLayout? ?: return@run
            missingId = R.id.guideline_overlay
            val guidelineOverlay = org.chromium.support_lib_boundary.util.a_2.q(R.id.guideline_overlay, view)
                as ConstraintLayout? ?: return@run
            missingId = R.id.img_obrigatorio
            val imgObrigatorio = org.chromium.support_lib_boundary.util.a_2.q(R.id.img_obrigatorio, view)
                as ImageView? ?: return@run
            missingId = R.id.lav_animacao_sucesso
            val lavAnimacaoSucesso = org.chromium.support_lib_boundary.util.a_2.q(R.id.lav_animacao_sucesso, view)
                as LottieAnimationView? ?: return@run
            missingId = R.id.layout_questao_certo_errado
            val certoErradoView = org.chromium.support_lib_boundary.util.a_2.q(R.id.layout_questao_certo_errado, view)
                ?: return@run
            val certoErradoRoot = certoErradoView as LinearLayoutCompat
            // The same LinearLayoutCompat is passed as both arguments of LinearLayoutPairBinding,
            // here and again for the multiple-choice layout below.
            val layoutCertoErrado = LinearLayoutPairBinding(certoErradoRoot, certoErradoRoot)
            missingId = R.id.layout_questao_discursiva
            val discursivaView = org.chromium.support_lib_boundary.util.a_2.q(R.id.layout_questao_discursiva, view)
                ?: return@run
            val layoutDiscursiva = com.google.firebase.messaging.v.t(discursivaView)
            missingId = R.id.layout_questao_escolha_multipla
            val escolhaMultiplaView = org.chromium.support_lib_boundary.util.a_2.q(R.id.layout_questao_escolha_multipla, view)
                ?: return@run
            val escolhaMultiplaRoot = escolhaMultiplaView as LinearLayoutCompat
            val layoutEscolhaMultipla = LinearLayoutPairBinding(escolhaMultiplaRoot, escolhaMultiplaRoot)
            missingId = R.id.layout_questao_escolha_unica
            val escolhaUnicaView = org.chromium.support_lib_boundary.util.a_2.q(R.id.layout_questao_escolha_unica, view)
                ?: return@run
            val layoutEscolhaUnica = S1.l(escolhaUnicaView)
            missingId = R.id.layout_questao_multimidia
            val multimidiaView = org.chromium.support_lib_boundary.util.a_2.q(R.id.layout_questao_multimidia, view)
                ?: return@run
            val layoutMultimidia = F1.c(multimidiaView)
            missingId = R.id.layout_questao_ordenar_frase
            val ordenarFraseView = org.chromium.support_lib_boundary.util.a_2.q(R.id.layout_questao_ordenar_frase, view)
                ?: return@run
            val layoutOrdenarFrase = androidx.appcompat.widget.v.b(ordenarFraseView)
            missingId = R.id.layout_questao_ordenar_palavra
            val ordenarPalavraView = org.chromium.support_lib_boundary.util.a_2.q(R.id.layout_questao_ordenar_palavra, view)
                ?: return@run
            val layoutOrdenarPalavra = OrdenarPalavrasBinding.bind(ordenarPalavraView)
            missingId = R.id.layout_questao_preencher_lacuna
            val preencherLacunaView = org.chromium.support_lib_boundary.util.a_2.q(R.id.layout_questao_preencher_lacuna, view)
                ?: return@run
            val layoutPreencherLacuna = LayoutBindings.EventBus.bindFillBlanks(preencherLacunaView)
            missingId = R.id.layout_questao_preencher_letras
            val preencherLetrasView = org.chromium.support_lib_boundary.util.a_2.q(R.id.layout_questao_preencher_letras, view)
                ?: return@run
            val layoutPreencherLetras = LayoutBindings.EventBus.bindFillLetters(preencherLetrasView)
            missingId = R.id.layout_tarefa_enunciado
            val enunciadoView = org.chromium.support_lib_boundary.util.a_2.q(R.id.layout_tarefa_enunciado, view)
                ?: return@run
            val layoutEnunciado = androidx.constraintlayout.core.motion.utils.f.a(enunciadoView)
            missingId = R.id.layout_tarefa_resolucao_comentario_resposta
            val comentarioRespostaView = org.chromium.support_lib_boundary.util.a_2.q(R.id.layout_tarefa_resolucao_comentario_resposta, view)
                ?: return@run
            val layoutComentarioResposta = QuestionAnswerBinding.bind(comentarioRespostaView)
            missingId = R.id.layout_tarefa_secao
            val secaoView = org.chromium.support_lib_boundary.util.a_2.q(R.id.layout_tarefa_secao, view)
                ?: return@run
            val layoutSecao = SecaoBinding.bind(secaoView)
            missingId = R.id.txt_contador_questao
            val txtContadorQuestao = org.chromium.support_lib_boundary.util.a_2.q(R.id.txt_contador_questao, view)
                as AppCompatTextView? ?: return@run
            missingId = R.id.txt_pontos
            val txtPontos = org.chromium.support_lib_boundary.util.a_2.q(R.id.txt_pontos, view)
                as AppCompatTextView? ?: return@run
            missingId = R.id.txt_pontos_obtidos
            val txtPontosObtidos = org.chromium.support_lib_boundary.util.a_2.q(R.id.txt_pontos_obtidos, view)
                as AppCompatTextView? ?: return@run
            missingId = R.id.txt_questao_anulada
            org.chromium.support_lib_boundary.util.a_2.q(R.id.txt_questao_anulada, view) as TextView? ?: return@run
            missingId = R.id.view_divisor
            val viewDivisor = org.chromium.support_lib_boundary.util.a_2.q(R.id.view_divisor, view)
                ?: return@run
            missingId = R.id.view_header_direito
            val viewHeaderDireito = org.chromium.support_lib_boundary.util.a_2.q(R.id.view_header_direito, view)
                as LinearLayout? ?: return@run
            // Arguments follow the constructor order: root twice, then the views in lookup order.
            // Two adjacent arguments of the same type could be swapped without a compile error, so
            // keep this order matched to the constructor.
            val binding = LottieSplashBinding(
                root,
                root,
                constraintQuestao,
                constraintQuestaoAnulada,
                guidelineOverlay,
                imgObrigatorio,
                lavAnimacaoSucesso,
                layoutCertoErrado,
                layoutDiscursiva,
                layoutEscolhaMultipla,
                layoutEscolhaUnica,
                layoutMultimidia,
                layoutOrdenarFrase,
                layoutOrdenarPalavra,
                layoutPreencherLacuna,
                layoutPreencherLetras,
                layoutEnunciado,
                layoutComentarioResposta,
                layoutSecao,
                txtContadorQuestao,
                txtPontos,
                txtPontosObtidos,
                viewDivisor,
                viewHeaderDireito,
            )
            // Returning from inside run leaves onCreateViewHolder directly, so the throw below is
            // reached only after some lookup has produced null.
            return TarefaViewHolder(
                binding,
                this.tarefa,
                this.verificacaoRespostaCallback as (Any?, Any?, Any?) -> Unit,
                this.resolucaoIaCallback as (Any?, Any?, Any?) -> Unit,
                this.incrementChecksCallback as (Any?, Any?, Any?) -> Unit,
                this.fragmentManager,
                this.activity,
            )
        }
        // For example, if img_obrigatorio is absent, missingId was last set to
        // R.id.img_obrigatorio, and its full resource name goes into the NullPointerException
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each cleanup uses a safe call, so a part that is null on this holder is simply skipped. All
     * of them run before the holder goes back to the pool for reuse.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val tarefaViewHolder = holder as TarefaViewHolder
        tarefaViewHolder.questaoComponent?.onDismiss()
        tarefaViewHolder.enunciadoView?.h()
        tarefaViewHolder.secaoController?.limpar()
        tarefaViewHolder.resolucaoView?.ocultarTudo()
    }

    companion object {
        /**
         * A single diff callback shared by every adapter instance; ListAdapter uses it to compare
         * the old and new lists whenever submitList is called.
         */
        val DIFF_CALLBACK = QuestaoDiffCallback<TarefaQuestao>(2)
    }
}
