/*
 * Shows a bottom-sheet list of SelectableItem rows with an optional text filter, and hands the
 * chosen item to onItemSelected. The caller must set dataSet, title and onItemSelected before the
 * sheet starts, or onStart closes it at once. onCreateView inflates the layout, requires each
 * child view in a fixed order and builds the binding. onStart then attaches the adapter, the
 * filter watcher, the title and the close action to that binding. normalizeText gives an
 * accent-free, lower-case form of a string.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.F1
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.TarefaTextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.text.Normalizer
import java.util.regex.Pattern
import org.chromium.support_lib_boundary.util.a_2
import unnamed.DialogActionListener

@Suppress("DEPRECATION")
class ListaSelecaoDialogFragment<T> : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: F1
    /**
     * If this is never assigned, the isInitialized check in onStart fails and the sheet dismisses
     * itself.
     */
    lateinit var dataSet: List<SelectableItem>
    lateinit var title: String
    /**
     * A null callback also makes onStart dismiss the sheet.
     */
    var onItemSelected: ((T) -> Unit)? = null
    /**
     * Read only in onStart, so a change takes effect the next time the sheet starts.
     */
    var showFilter: Boolean = false
    /**
     * Kept so that a repeated onStart can remove the previous watcher before adding a new one,
     * instead of stacking watchers on the same field.
     */
    private var filterWatcher: TarefaTextWatcher? = null

    companion object {
        @JvmStatic
        fun normalizeText(input: String): String {
            val normalized = Normalizer.normalize(input, Normalizer.Form.NFD)
            val pattern = Pattern.compile("[\\p{InCombiningDiacriticalMarks}]")
            return pattern.matcher(normalized).replaceAll("")
                .lowercase()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogListaSelecaoTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout
        val view = inflater.inflate(R.layout.dialog_lista_selecao, container, false)
        // Id of the first required view that is missing, reported in the exception below
        var missingId = R.id.btn_close
        // Each lookup must succeed before the next one runs. The root is cast to CoordinatorLayout
        // only after the first check, so a root of another type throws ClassCastException rather
        // than the missing-view exception.
        val btnClose = a_2.q(R.id.btn_close, view) as ImageButton?
        if (btnClose != null) {
            val coordinator = view as CoordinatorLayout
            missingId = R.id.filtro_componente
            val filtroComponente = a_2.q(R.id.filtro_componente, view) as TextInputEditText?
            if (filtroComponente != null) {
                missingId = R.id.linha1
                // linha1 and view_dialog are only checked for presence; neither is passed to the
                // binding.
                if (a_2.q(R.id.linha1, view) != null) {
                    missingId = R.id.linha2
                    val linha2 = a_2.q(R.id.linha2, view)
                    if (linha2 != null) {
                        missingId = R.id.recycler_view
                        val recyclerView = a_2.q(R.id.recycler_view, view) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = R.id.til_filtro_componente
                            val tilFiltroComponente = a_2.q(R.id.til_filtro_componente, view) as TextInputLayout?
                            if (tilFiltroComponente != null) {
                                missingId = R.id.txt_titulo
                                val txtTitulo = a_2.q(R.id.txt_titulo, view) as TextView?
                                if (txtTitulo != null) {
                                    missingId = R.id.view_dialog
                                    if (a_2.q(R.id.view_dialog, view) as LinearLayout? != null) {
                                        // Initialize binding with the inflated layout
                                        binding = F1(coordinator, btnClose, filtroComponente, linha2, recyclerView, tilFiltroComponente, txtTitulo)

                                        // Configure dialog adjust panel
                                        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

                                        dialog?.setOnShowListener(DialogShowListener(3))
                                        return binding.c_2 as CoordinatorLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check above fails. getResourceName turns the numeric id into its
        // full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        // Copying the var property into a local lets the null check below smart-cast it.
        val onItemSelected = this.onItemSelected
        if (::dataSet.isInitialized && ::title.isInitialized && onItemSelected != null) {
            // Because of type erasure this cast is unchecked and does not fail here; an item of
            // the wrong type would only surface when the callback runs.
            val adapter = SelectionAdapter(dataSet, onItemSelected as (Any?) -> Unit)

            (binding.f as RecyclerView).adapter = adapter
            requireContext()
            // 1 = vertical orientation
            (binding.f as RecyclerView).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            (binding.f as RecyclerView).setHasFixedSize(true)
            // The filter input and the extra view are always shown or hidden together.
            if (showFilter) {
                (binding.g as TextInputLayout).visibility = View.VISIBLE
                (binding.a as View).visibility = View.VISIBLE
            } else {
                (binding.g as TextInputLayout).visibility = View.GONE
                (binding.a as View).visibility = View.GONE
            }
            // onStart can run again, for example after the app returns from the background, so the
            // old watcher is detached first.
            filterWatcher?.let { (binding.e as TextInputEditText).removeTextChangedListener(it) }
            // The new watcher is bound to the adapter created in this call, so filtering acts on
            // the list currently shown.
            val watcher = TarefaTextWatcher(2, this, adapter)
            filterWatcher = watcher
            (binding.e as TextInputEditText).addTextChangedListener(watcher)
            (binding.b as TextView).text = title
            (binding.d as ImageButton).setOnClickListener(DialogActionListener(4, this))
            // Scroll to the row just above the first selected item
            val selected = dataSet.withIndex().firstOrNull { it.value.selected }
            // Example: if the first selected item is at index 5, the list scrolls to 4, leaving
            // one row above it visible. At index 0 there is no scroll, because position −1 is
            // invalid.
            if (selected != null) {
                val position = selected.index
                if (position >= 1) {
                    (binding.f as RecyclerView).scrollToPosition(position - 1)
                }
            }
            // Skips the dismiss below once everything is wired.
            return
        }
        // Missing data, title or callback closes the sheet immediately.
        dismiss()
    }
}
