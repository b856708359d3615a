/*
 * One RecyclerView adapter serves two lists, chosen by constructor: evaluation criteria (type 0),
 * with scores and collapsible comments, and report cards (type 1), with class, level and school
 * year. onCreateViewHolder, onBindViewHolder and getItemCount each branch on type, so the holder
 * created for a type must match the cast in bind. Only the report-card constructor stores activity
 * and context; the criteria constructor leaves both null.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.Boletim
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.questao.CriterioAvaliativo
import br.gov.sp.educacao.saladofuturo.ui.boletim.BoletimViewHolder

class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null for the criteria list.
     */
    val activity: Activity?
    private val context: Context?
    private val itens: List<Any?>
    /**
     * Shown as the total on every criterion row, not per criterion.
     */
    private val nota: Float?
    private val tipoEntrega: StatusTarefa?
    private val type: Int

    /**
     * Criteria mode (type 0).
     */
    constructor(dataSet: List<CriterioAvaliativo>, nota: Float?, tipoEntrega: StatusTarefa) : super() {
        itens = dataSet
        this.activity = null
        this.context = null
        this.nota = nota
        this.tipoEntrega = tipoEntrega
        this.type = 0
    }

    /**
     * Report-card mode (type 1).
     */
    constructor(activity: Activity, context: Context, boletim: List<Boletim>) : super() {
        this.activity = activity
        this.context = context
        itens = boletim
        this.nota = null
        this.tipoEntrega = null
        this.type = 1
    }

    /**
     * Both branches return the list size.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> {
                itens.size
            } else-> {
                itens.size
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(type) {
            0-> {
                val viewHolder = holder as CriterioViewHolder
                itens[position].let { objeto ->
                    viewHolder.titulo.text = (objeto as CriterioAvaliativo).titulo
                    (objeto as CriterioAvaliativo).descricao.let {
                        if (!it.isNullOrBlank()) {
                            viewHolder.descricao.visibility = View.VISIBLE
                            viewHolder.descricao.text = it
                        } else
                            viewHolder.descricao.visibility = View.GONE
                    }
                    // A criterion's points show only for CONCLUIDAS. Any other status, or null
                    // pontos, shows 0.
                    var validepoints = if (tipoEntrega == StatusTarefa.CONCLUIDAS) (objeto as CriterioAvaliativo).pontos?: 0f else 0f
                    val pontos = validepoints.toInt()
                    // Drops a zero fraction. 7.0 gives toInt 7, which equals 7.0, so the row shows
                    // "7". For 7.5, 7.0 differs from 7.5, so it shows "7.5".
                    viewHolder.pontos.text = if (pontos.toFloat()==validepoints) pontos.toString() else validepoints.toString()
                    // Reuses the variable for the overall grade. A null nota shows "0".
                    validepoints = nota?: 0f
                    val total = validepoints.toInt()
                    viewHolder.totalPontos.text = if (total.toFloat()==validepoints) total.toString() else validepoints.toString()
                    viewHolder.peso.text = (objeto as CriterioAvaliativo).peso.toString()
                    // Comments are shown only for CONCLUIDAS deliveries.
                    val comentario = if (tipoEntrega == StatusTarefa.CONCLUIDAS) (objeto as CriterioAvaliativo).comentario else null
                    val comentarioView = viewHolder.comentario
                    val viewComentario = viewHolder.viewComentario

                    if (comentario.isNullOrBlank()) {
                        viewComentario.visibility = View.GONE
                    } else {
                        viewComentario.visibility = View.VISIBLE
                        comentarioView.text  = comentario
                    }

                    val btnFecharComentario = viewHolder.btnFecharComentario
                    // Every bind resets the row to collapsed, so a recycled holder does not keep
                    // another row's open comment.
                    btnFecharComentario.visibility = View.GONE
                    comentarioView.visibility = View.GONE
                    val btnExibirComentario = viewHolder.btnExibirComentario
                    btnExibirComentario.visibility = View.VISIBLE
                    // New listeners bound to this holder: mode 0 opens the comment and mode 1
                    // closes it.
                    btnExibirComentario.setOnClickListener(CommentToggleListener(this, viewHolder, 0))
                    btnFecharComentario.setOnClickListener(CommentToggleListener(this, viewHolder, 1))
                }
            } else-> {
                // onCreateViewHolder builds BoletimViewHolder for type 1, which matches this cast.
                val boletimHolder = holder as BoletimViewHolder
                val boletim =  (itens[position] as Boletim)
                boletim?.let {
                    boletimHolder.txtTurma.text = it.turma
                    boletimHolder.txtEnsino.text = it.ensino
                    boletimHolder.txtAnoLetivo.text = it.anoLetivo
                }
                boletimHolder.clickArea.setOnClickListener(DispatchingClickListener(3, boletim!!, this))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(type) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the row itself.
                val view = inflater.inflate(R.layout.dialog_criterios_avaliativos_item_lista, parent, false)
                CriterioViewHolder(view)
            } else-> {
                // context is non-null here, because type 1 is set only by the constructor that
                // stores it.
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.item_boletim, parent, false)
                BoletimViewHolder(view)
            }
        }

    }
}
