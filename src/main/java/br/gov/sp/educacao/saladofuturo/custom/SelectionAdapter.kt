/*
 * Adapts a list to a RecyclerView in one of two modes fixed by the constructor. Mode 0 shows
 * SelectableItem entries as radio buttons that mirror each selected flag, and their clicks go
 * through ClickHandler. Mode 1 shows Plataforma entries in PlataformaViewHolder rows, setting the
 * name and loading the icon with Coil. Because items can be replaced, refresh must follow a change
 * for the list to redraw.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.Plataforma
import br.gov.sp.educacao.saladofuturo.ui.master.plataformas.PlataformaViewHolder
import br.gov.sp.educacao.saladofuturo.ui.plataformasDeAprendizagem.PlataformasDeAprendizagemCallback

class SelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0 for selectable items, 1 for platforms; every override branches on it, and the item and
     * holder casts rely on it matching the list given.
     */
    private val kind: Int

    /**
     * Star-projected so both constructors can store their list; each element is cast back to the
     * right type when bound.
     */
    var items: List<*>
    /**
     * In mode 1 this holds the PlataformasDeAprendizagemCallback, which compiles only because that
     * type is assignable to (Any?) -> Unit.
     */
    val onItemClick: ((Any?) -> Unit)

    constructor(dataSet: List<SelectableItem>, onItemClick: (Any?) -> Unit) : super() {
        kind = 0
        this.items = dataSet
        this.onItemClick = onItemClick
    }

    constructor(plataformas: List<Plataforma>, listener: PlataformasDeAprendizagemCallback) : super() {
        kind = 1
        this.items = plataformas
        this.onItemClick = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val itemViewHolder = holder as RadioViewHolder

                val item = items[position] as SelectableItem

                itemViewHolder.radioButton.text = item.title
                // A new handler is created on each bind, so the position it captures matches the
                // row shown at that moment.
                itemViewHolder.radioButton.setOnClickListener(ClickHandler(position, this))
                // Set from the model on every bind, so a recycled row does not keep the checked
                // state of the row it showed before.
                itemViewHolder.radioButton.isChecked = item.selected
            }
            else -> {
                with(holder as PlataformaViewHolder) {
                    val platform = items[position] as Plataforma

                    labelView.text = platform.nome

                    val context = itemView.context
                    // Masks uiMode down to its night bits; for example, night bits equal to
                    // UI_MODE_NIGHT_YES mean dark. Any exception counts as light.
                    val isDark = try {
                        val currentNightMode =
                            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                        currentNightMode == Configuration.UI_MODE_NIGHT_YES
                    } catch (e: Exception) {
                        false
                    }

                    // The dark icon is used only when night mode is on and urlIconeDark has
                    // non-blank text; otherwise urlIcone loads, even in dark mode.
                    if (isDark && !platform.urlIconeDark.isNullOrBlank()) {
                        // Coil runs the request in the background and sets the loaded image on
                        // iconView when it finishes.
                        val imageLoader = coil.Coil.imageLoader(iconView.context)
                        val request = coil.request.ImageRequest.Builder(iconView.context)
                        request.data(platform.urlIconeDark)
                        request.target(iconView)
                        imageLoader.enqueue(request.build())
                    } else {
                        val imageLoader = coil.Coil.imageLoader(iconView.context)
                        val request = coil.request.ImageRequest.Builder(iconView.context)
                        request.data(platform.urlIcone)
                        request.target(iconView)
                        imageLoader.enqueue(request.build())
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                val view: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.dialog_lista_selecao_item_lista, parent, false)
                return RadioViewHolder(view)
            }
            else -> {
                val view: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.button_plataforma, parent, false)
                // The platform holder also receives this adapter.
                return PlataformaViewHolder(this, view)
            }
        }
    }

    /**
     * Both modes report the full size of items.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0 -> {
                items.size
            }
            else -> {
                items.size
            }
        }
    }


    /** The list shown changed (the filter of TarefaTextWatcher kind 2). */
    fun refresh() = notifyDataSetChanged()
}
