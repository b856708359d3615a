/*
 * Binds task rows for a RecyclerView list, rendering each TarefaLista into an item_tarefa row with
 * title, dates, remaining days, time progress, subject and a status badge. onCreateViewHolder
 * inflates the row, looks up every required child view and wraps them in an ItemBinding inside a
 * TarefaViewHolder. That holder also carries the adapter's click callbacks and the redação/prova
 * flags. onBindViewHolder fills the views from the item at that position and attaches click and
 * long-click listeners that report the item through the holder. A holder keeps the callback values
 * present when it was created, so changing them later does not reach rows already built.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.tarefas

import br.gov.sp.educacao.saladofuturo.custom.DispatchingClickListener
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import binding.ItemBinding
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista

class TarefasAdapter(
    val isRedacao: Boolean,
    val isProva: Boolean
) :
    ListAdapter<TarefaLista, TarefaViewHolder>(DIFF_CALLBACK) {
    /**
     * Optional row callbacks; they are copied into each holder at creation, not read at bind time.
     */
    var onItemClick: ((TarefaLista) -> Unit)? = null
    var onItemLongClick: ((TarefaLista) -> Unit)? = null

    companion object {
        val DIFF_CALLBACK = QuestaoDiffCallback<TarefaLista>(0)
    }

    /**
     * Every position gets its own view type, so RecyclerView only reuses a holder for the same
     * position; onCreateViewHolder ignores the type.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: TarefaViewHolder, position: Int) {
        val lista = getItem(position)
        val binding = holder.binding
        (binding.txtTarefa as TextView).text = lista.titulo
        val itemLayout = binding.itemLayout as ConstraintLayout
        // Prova is applied after redação, so when both flags are set the prova shape wins; with
        // neither flag the layout's own background stays.
        if (holder.isRedacao)
            itemLayout.setBackgroundResource(R.drawable.shape_redacao)
        if (holder.isProva)
            itemLayout.setBackgroundResource(R.drawable.shape_prova)
        (binding.txtDataInicio as TextView).text = lista.dataPublicacaoFormatada
        (binding.txtDataFim as TextView).text = lista.dataExpiracaoFormatada
        val rootLayout = binding.rootLayout as ConstraintLayout
        // The plural form is chosen from diasRestantes and the same number is then substituted
        // into it, e.g. 3 selects the plural text and fills in 3.
        val diasStr = rootLayout.context.resources.getQuantityString(
            R.plurals.dias,
            lista.diasRestantes
        )
        (binding.txtQtdDias as TextView).text = String.format(diasStr, lista.diasRestantes)
        (binding.progressTempoTarefa as ProgressBar).progress = lista.progresso

        // The badge can differ from statusInicial: a completed task still awaiting validation
        // shows as pending, and one in correction awaiting validation shows as AI correction;
        // every other case shows statusInicial unchanged.
        val statusReal =
            when {
                lista.statusInicial == StatusTarefa.CONCLUIDAS && lista.validacaoPendente -> {
                    StatusTarefa.PENDENTES
                }

                lista.statusInicial == StatusTarefa.EM_CORRECAO && lista.validacaoPendente -> {
                    StatusTarefa.EM_CORRECAO_IA
                }

                else -> {
                    lista.statusInicial
                }
            }

        // Colors, label and icon all come from the derived status, not from statusInicial.
        val colorStatus = ColorStateList.valueOf(statusReal.corFundoColor)
        val txtStatus = binding.txtStatus as AppCompatTextView
        txtStatus.backgroundTintList = colorStatus
        txtStatus.setTextColor(statusReal.corTextoColor)
        txtStatus.text = statusReal.nomeAlternativo

        // With no icon the drawable is null, which clears any end drawable left from an earlier
        // bind.
        val drawable =
            statusReal.icone?.let { ResourcesCompat.getDrawable(rootLayout.resources, it, null) }
        txtStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)

        (binding.txtComponente as TextView).text = lista.componente?.nome

        // Both listeners capture this holder and item, so they are replaced on every bind to point
        // at the current item.
        itemLayout.setOnClickListener(
            DispatchingClickListener(
                11,
                holder,
                lista
            )
        )
        itemLayout.setOnLongClickListener(TarefaLongClickListener(holder, lista))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TarefaViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the root
        // must be a ConstraintLayout or the cast throws.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tarefa, parent, false)
        val layout = view as ConstraintLayout
        // Id of the first required view that could not be found
        var missingId = R.id.progress_tempo_tarefa
        // Lookups run in a fixed order and missingId is advanced before each one, so on failure it
        // names the first absent view; e.g. if txt_data_fim is missing, the exception reports that
        // id and the later lookups never run.
        val progressTempo = view.findViewById<ProgressBar>(R.id.progress_tempo_tarefa)
        if (progressTempo != null) {
            missingId = R.id.txt_componente
            val txtComponente = view.findViewById<TextView>(R.id.txt_componente)
            if (txtComponente != null) {
                missingId = R.id.txt_data_fim
                val txtDataFim = view.findViewById<TextView>(R.id.txt_data_fim)
                if (txtDataFim != null) {
                    missingId = R.id.txt_data_inicio
                    val txtDataInicio = view.findViewById<TextView>(R.id.txt_data_inicio)
                    if (txtDataInicio != null) {
                        missingId = R.id.txt_qtd_dias
                        val txtQtdDias = view.findViewById<TextView>(R.id.txt_qtd_dias)
                        if (txtQtdDias != null) {
                            missingId = R.id.txt_status
                            val txtStatus = view.findViewById<AppCompatTextView>(R.id.txt_status)
                            if (txtStatus != null) {
                                missingId = R.id.txt_tarefa
                                val txtTarefa = view.findViewById<TextView>(R.id.txt_tarefa)
                                if (txtTarefa != null) {
                                    // The inflated root is passed twice; onBindViewHolder reads
                                    // both itemLayout and rootLayout from this binding.
                                    val binding = ItemBinding(
                                        layout,
                                        layout,
                                        progressTempo,
                                        txtComponente,
                                        txtDataFim,
                                        txtDataInicio,
                                        txtQtdDias,
                                        txtStatus,
                                        txtTarefa,
                                        4
                                    )
                                    // The holder takes the current callbacks and flags as they are
                                    // at this moment.
                                    return TarefaViewHolder(
                                        binding,
                                        onItemClick,
                                        onItemLongClick,
                                        isRedacao,
                                        isProva
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name identifies the missing view
        // in the crash message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
