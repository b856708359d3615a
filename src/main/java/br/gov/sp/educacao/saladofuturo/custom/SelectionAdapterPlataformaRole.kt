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

/**
 * SelectionAdapter's platform-button kind (1), moved out of SelectionAdapter.kt so its selection
 * list builds; it waits for PlataformaViewHolder. Not built.
 */
class SelectionAdapterPlataformaRole {
    constructor(plataformas: List<Plataforma>, listener: PlataformasDeAprendizagemCallback) : super() {
        kind = 1
        this.items = plataformas
        // The callback is stored as the item-click function itself.
        this.onItemClick = listener
    }

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            else -> {
                with(holder as PlataformaViewHolder) {
                    val platform = items[position] as Plataforma

                    labelView.text = platform.getNome()

                    val context = itemView.context
                    // Any failure reading uiMode falls back to the light icon.
                    val isDark = try {
                        val currentNightMode =
                            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                        currentNightMode == Configuration.UI_MODE_NIGHT_YES
                    } catch (e: Exception) {
                        false
                    }

                    // The dark icon is used only in night mode with a non-blank dark URL; every
                    // other case loads the regular icon.
                    if (isDark && !platform.getUrlIconeDark().isNullOrBlank()) {
                        val imageLoader = coil.a_2.a(iconView.context)
                        val request = coil.request.g(iconView.context)
                        request.c = platform.getUrlIconeDark()
                        request.b(iconView)
                        imageLoader.b(request.a())
                    } else {
                        val imageLoader = coil.a_2.a(iconView.context)
                        val request = coil.request.g(iconView.context)
                        request.c = platform.getUrlIcone()
                        request.b(iconView)
                        imageLoader.b(request.a())
                    }
                }
            }
        }
    }

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        when (kind) {
            else -> {
                val view: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.button_plataforma, parent, false)
                return PlataformaViewHolder(this, view)
            }
        }
    }
}
