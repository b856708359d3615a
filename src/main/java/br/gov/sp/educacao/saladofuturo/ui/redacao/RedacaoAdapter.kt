/*
 * Feeds a RecyclerView with the questions of one task for the essay screen. Submitted lists are
 * diffed through a QuestaoDiffCallback shared by every adapter. onCreateViewHolder inflates one
 * item layout, checks that every required child view exists and packs them into a TaskListBinding
 * for a RedacaoViewHolder. That holder also receives the task, fragment manager, online-correction
 * object and activity given to the adapter. Both bind paths end in RedacaoViewHolder.bindQuestao,
 * which gets a CorrecaoRedacao only when one arrives as the first payload. On recycling, the
 * adapter runs the teardown call of whichever of the holder's four binders is set.
 */
package br.gov.sp.educacao.saladofuturo.ui.redacao

import android.view.LayoutInflater
import android.view.View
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
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.questao.CorrecaoRedacao
import br.gov.sp.educacao.saladofuturo.data.room.dao.SecaoBinding
import br.gov.sp.educacao.saladofuturo.databinding.EssayCorrectionBinding
import br.gov.sp.educacao.saladofuturo.databinding.LayoutBindings
import br.gov.sp.educacao.saladofuturo.databinding.LinearLayoutPairBinding
import br.gov.sp.educacao.saladofuturo.databinding.OrdenarPalavrasBinding
import br.gov.sp.educacao.saladofuturo.databinding.QuestionAnswerBinding
import br.gov.sp.educacao.saladofuturo.databinding.TaskListBinding
import br.gov.sp.educacao.saladofuturo.ui.master.tarefas.QuestaoDiffCallback
import com.google.android.gms.internal.measurement.S1
import com.google.firebase.messaging.v
import org.chromium.support_lib_boundary.util.a_2

internal class RedacaoAdapter(
    private val tarefa: Tarefa?,
    private val fragmentManager: FragmentManager?,
    private val corrigirOnline: androidx.sqlite.db.framework.b?,
    private val activity: SyncDialogActivity,
) : ListAdapter<TarefaQuestao, RedacaoViewHolder>(DIFF_CALLBACK) {
    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same index: a holder created for position 3 is never handed to position 4.
     * onCreateViewHolder ignores the type, so every holder is built the same way.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: RedacaoViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload counts. A CorrecaoRedacao there is forwarded; any other payload,
        // or the empty list of a full rebind, binds with null, just like the two-argument
        // overload.
        when (val payload = payloads.firstOrNull()) {
            is CorrecaoRedacao -> {
                holder.bindQuestao(getItem(position), payload)
            }

            else -> {
                holder.bindQuestao(getItem(position), null)
            }
        }
    }

    override fun onBindViewHolder(holder: RedacaoViewHolder, position: Int) {
        holder.bindQuestao(getItem(position), null)
    }

    /**
     * Runs the same four teardown calls that bindQuestao makes. Each safe call is skipped when
     * that binder is unset, and after a bind either the section binder or the statement/resolution
     * pair is null.
     */
    override fun onViewRecycled(holder: RedacaoViewHolder) {
        holder.questaoBinder?.onDismiss()
        holder.enunciadoBinder?.h()
        holder.secaoBinder?.limpar()
        holder.resolucaoBinder?.ocultarTudo()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedacaoViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params resolve.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_questao_redacao, parent, false)

        // Localiza as views obrigatórias do layout; a primeira ausente interrompe a criação.
        val constraintQuestao = a_2.q(R.id.constraint_questao, view) as ConstraintLayout?
            ?: throw missingView(view, R.id.constraint_questao)
        val constraintQuestaoAnulada = a_2.q(R.id.constraint_questao_anulada, view) as ConstraintLayout?
            ?: throw missingView(view, R.id.constraint_questao_anulada)
        val guidelineOverlay = a_2.q(R.id.guideline_overlay, view) as ConstraintLayout?
            ?: throw missingView(view, R.id.guideline_overlay)
        val imgObrigatorio = a_2.q(R.id.img_obrigatorio, view) as ImageView?
            ?: throw missingView(view, R.id.img_obrigatorio)
        val discursivaView = a_2.q(R.id.layout_questao_discursiva, view) as View?
            ?: throw missingView(view, R.id.layout_questao_discursiva)
        val layoutQuestaoDiscursiva = v.t(discursivaView)
        val escolhaMultiplaView = a_2.q(R.id.layout_questao_escolha_multipla, view) as View?
            ?: throw missingView(view, R.id.layout_questao_escolha_multipla)
        // This cast throws ClassCastException unless the multiple-choice include is a
        // LinearLayoutCompat. The same view is passed as both arguments of the pair binding.
        val escolhaMultiplaCompat = escolhaMultiplaView as LinearLayoutCompat
        val layoutQuestaoEscolhaMultipla = LinearLayoutPairBinding(escolhaMultiplaCompat, escolhaMultiplaCompat)
        val escolhaUnicaView = a_2.q(R.id.layout_questao_escolha_unica, view) as View?
            ?: throw missingView(view, R.id.layout_questao_escolha_unica)
        val layoutQuestaoEscolhaUnica = S1.l(escolhaUnicaView)
        val multimidiaView = a_2.q(R.id.layout_questao_multimidia, view) as View?
            ?: throw missingView(view, R.id.layout_questao_multimidia)
        val layoutQuestaoMultimidia = F1.c(multimidiaView)
        val ordenarFraseView = a_2.q(R.id.layout_questao_ordenar_frase, view) as View?
            ?: throw missingView(view, R.id.layout_questao_ordenar_frase)
        val layoutQuestaoOrdenarFrase = androidx.appcompat.widget.v.b(ordenarFraseView)
        val ordenarPalavraView = a_2.q(R.id.layout_questao_ordenar_palavra, view) as View?
            ?: throw missingView(view, R.id.layout_questao_ordenar_palavra)
        val layoutQuestaoOrdenarPalavra = OrdenarPalavrasBinding.bind(ordenarPalavraView)
        val preencherLacunaView = a_2.q(R.id.layout_questao_preencher_lacuna, view) as View?
            ?: throw missingView(view, R.id.layout_questao_preencher_lacuna)
        val layoutQuestaoPreencherLacuna = LayoutBindings.EventBus.bindFillBlanks(preencherLacunaView)
        val redacaoView = a_2.q(R.id.layout_questao_redacao, view) as View?
            ?: throw missingView(view, R.id.layout_questao_redacao)
        val layoutQuestaoRedacao = EssayCorrectionBinding.bind(redacaoView)
        val enunciadoView = a_2.q(R.id.layout_tarefa_enunciado, view) as View?
            ?: throw missingView(view, R.id.layout_tarefa_enunciado)
        val layoutTarefaEnunciado = androidx.constraintlayout.core.motion.utils.f.a(enunciadoView)
        val resolucaoView = a_2.q(R.id.layout_tarefa_resolucao_comentario_resposta, view) as View?
            ?: throw missingView(view, R.id.layout_tarefa_resolucao_comentario_resposta)
        val layoutTarefaResolucaoComentarioResposta = QuestionAnswerBinding.bind(resolucaoView)
        val secaoView = a_2.q(R.id.layout_tarefa_secao, view) as View?
            ?: throw missingView(view, R.id.layout_tarefa_secao)
        val layoutTarefaSecao = SecaoBinding.bind(secaoView)
        val txtContadorQuestao = a_2.q(R.id.txt_contador_questao, view) as AppCompatTextView?
            ?: throw missingView(view, R.id.txt_contador_questao)
        val txtPontos = a_2.q(R.id.txt_pontos, view) as AppCompatTextView?
            ?: throw missingView(view, R.id.txt_pontos)
        val txtPontosObtidos = a_2.q(R.id.txt_pontos_obtidos, view) as AppCompatTextView?
            ?: throw missingView(view, R.id.txt_pontos_obtidos)
        // txt_questao_anulada and view_divisor are only required to exist; the lookups' results
        // are neither kept nor passed to the binding.
        a_2.q(R.id.txt_questao_anulada, view) as TextView?
            ?: throw missingView(view, R.id.txt_questao_anulada)
        a_2.q(R.id.view_divisor, view) as View?
            ?: throw missingView(view, R.id.view_divisor)
        val viewHeaderDireito = a_2.q(R.id.view_header_direito, view) as LinearLayout?
            ?: throw missingView(view, R.id.view_header_direito)

        // The root cast requires item_questao_redacao to have a ConstraintLayout root. Arguments
        // are positional, so their order must follow the TaskListBinding constructor.
        val binding = TaskListBinding(
            view as ConstraintLayout,
            constraintQuestao,
            constraintQuestaoAnulada,
            guidelineOverlay,
            imgObrigatorio,
            layoutQuestaoDiscursiva,
            layoutQuestaoEscolhaMultipla,
            layoutQuestaoEscolhaUnica,
            layoutQuestaoMultimidia,
            layoutQuestaoOrdenarFrase,
            layoutQuestaoOrdenarPalavra,
            layoutQuestaoPreencherLacuna,
            layoutQuestaoRedacao,
            layoutTarefaEnunciado,
            layoutTarefaResolucaoComentarioResposta,
            layoutTarefaSecao,
            txtContadorQuestao,
            txtPontos,
            txtPontosObtidos,
            viewHeaderDireito,
        )
        // The !! operators make a non-null fragmentManager and corrigirOnline a precondition of
        // creating any holder: if either is null, the first onCreateViewHolder throws
        // NullPointerException. tarefa may stay null.
        return RedacaoViewHolder(
            binding = binding,
            tarefa = tarefa,
            fragmentManager = fragmentManager!!,
            corrigirOnline = corrigirOnline!!,
            activity = activity,
        )
    }

    /**
     * Builds the exception without throwing it, and the callers throw it. The message carries the
     * full resource name from getResourceName, in the package:type/entry form.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * The companion object holds a single diff callback instance that all adapters share.
         */
        private val DIFF_CALLBACK = QuestaoDiffCallback<TarefaQuestao>(1)
    }
}
