/*
 * Shows a bottom sheet that lays a list of words out as chips in a wrapping flex container.
 * onCreateView inflates the layout, checks that the required views are present and builds the
 * binding. onStart needs palavras and onConfirm to be assigned before the dialog starts; it wires
 * the buttons and rebuilds one TextView per word. wordViews is the shared state: its order is the
 * order shown, and refreshWordViews copies that order into the container. Clicks all go to
 * SelectionClickListener: the five buttons get action codes 0 to 4 and every word chip gets 5.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.chromium.support_lib_boundary.util.a_2
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.databinding.DialogReordenarPalavrasBinding

class ReorderWordsDialog : BottomSheetDialogFragment() {

    /**
     * Assigned only when onCreateView succeeds, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogReordenarPalavrasBinding
    /**
     * Not kept in saved state: if the dialog is started without it being assigned, onStart
     * dismisses the dialog instead of showing it.
     */
    lateinit var palavras: List<String>
    /**
     * Required together with palavras before onStart; if either is missing, the dialog dismisses
     * itself.
     */
    lateinit var onConfirm: (List<String>) -> Unit
    /**
     * Holds one chip per word, in display order; the container is rebuilt from this list.
     */
    val wordViews = ArrayList<TextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate, before the dialog and its window are built, so the theme takes
        // effect.
        setStyle(STYLE_NORMAL, R.style.DialogListaSelecaoTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = layoutInflater.inflate(R.layout.dialog_reordenar_palavras, null, false)

        // Each required view is looked up in turn; the first one missing is reported by its id
        var missingId = R.id.btn_cancelar
        val btnCancelar = a_2.q(R.id.btn_cancelar, v) as AppCompatButton?
        if (btnCancelar != null) {
            missingId = R.id.btn_close
            val btnClose = a_2.q(R.id.btn_close, v) as ImageButton?
            if (btnClose != null) {
                missingId = R.id.btn_confirmar
                val btnConfirmar = a_2.q(R.id.btn_confirmar, v) as AppCompatButton?
                if (btnConfirmar != null) {
                    missingId = R.id.btn_mover_direita
                    val btnMoverDireita = a_2.q(R.id.btn_mover_direita, v) as AppCompatButton?
                    if (btnMoverDireita != null) {
                        missingId = R.id.btn_mover_esquerda
                        val btnMoverEsquerda = a_2.q(R.id.btn_mover_esquerda, v) as AppCompatButton?
                        if (btnMoverEsquerda != null) {
                            missingId = R.id.container_palavras
                            val containerPalavras = a_2.q(R.id.container_palavras, v) as FlexboxLayout?
                            if (containerPalavras != null) {
                                // The root must be a CoordinatorLayout; any other root type fails
                                // here with a ClassCastException rather than the
                                // NullPointerException below.
                                val rootLayout = v as CoordinatorLayout
                                missingId = R.id.line_drag
                                // These four views are only checked for presence and are not
                                // stored in the binding.
                                if (a_2.q(R.id.line_drag, v) != null) {
                                    missingId = R.id.linearLayout3
                                    if (a_2.q(R.id.linearLayout3, v) as LinearLayout? != null) {
                                        missingId = R.id.txt_titulo
                                        if (a_2.q(R.id.txt_titulo, v) as TextView? != null) {
                                            missingId = R.id.view_dialog
                                            if (a_2.q(R.id.view_dialog, v) as ConstraintLayout? != null) {
                                                binding = DialogReordenarPalavrasBinding(rootLayout, btnCancelar, btnClose, btnConfirmar, btnMoverDireita, btnMoverEsquerda, containerPalavras)

                                                // The safe call skips this when the fragment has no
                                                // dialog, which happens when it is not shown as one.
                                                dialog?.setOnShowListener(DialogShowListener(4))

                                                return binding.root as CoordinatorLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId names the view that failed.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()

        // Both lateinit properties are checked first, because reading either one unassigned would
        // throw.
        if (::palavras.isInitialized && ::onConfirm.isInitialized) {

            (binding.btnClose as ImageButton).setOnClickListener(SelectionClickListener(this, 0))
            (binding.btnCancelar as AppCompatButton).setOnClickListener(SelectionClickListener(this, 1))
            (binding.btnConfirmar as AppCompatButton).setOnClickListener(SelectionClickListener(this, 2))
            (binding.btnMoverEsquerda as AppCompatButton).setOnClickListener(SelectionClickListener(this, 3))
            (binding.btnMoverDireita as AppCompatButton).setOnClickListener(SelectionClickListener(this, 4))

            // Cleared so that a second onStart, for example after returning from the background,
            // rebuilds the chips instead of doubling them.
            wordViews.clear()
            palavras.forEach { word ->
                val wordView = TextView(requireContext()).apply {
                    text = word
                    textSize = 16f
                    setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.dialog_reordenar_palavras_palavra_fundo_selector))
                    setTextColor(androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.dialog_reordenar_palavras_palavra_text_color_selector))

                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // 4 dp converted to pixels and truncated: at density 2.0 this is 8 px, and
                        // at 1.33 it is 5.32, which becomes 5.
                        val marginPx = (4 * requireContext().resources.displayMetrics.density).toInt()
                        leftMargin = marginPx
                        rightMargin = marginPx
                    }
                    setLayoutParams(layoutParams)

                    // Every chip starts unselected; only the first is selected below.
                    styleWordView(this, false)
                    setOnClickListener(SelectionClickListener(this@ReorderWordsDialog, 5))
                }
                wordViews.add(wordView)
            }

            // With an empty palavras nothing is selected and the container ends up empty.
            wordViews.firstOrNull()?.let { styleWordView(it, true) }


            refreshWordViews()

        } else {

            // Without palavras or onConfirm, no listeners or chips are set up.
            dismiss()
        }
    }

    /**
     * Selected chips get 16 dp of horizontal padding and unselected ones get 0; both get 8 dp
     * vertically. At density 2.0 that is 32×16 px against 0×16 px. isSelected also drives the
     * background and text colour selectors.
     */
    fun styleWordView(view: TextView, selected: Boolean) {
        view.isSelected = selected
        val density = requireContext().resources.displayMetrics.density
        if (selected) {
            val paddingPx =  (16 * density).toInt()
            val paddingPyipx = (8 * density).toInt()
            view.setPadding(paddingPx, paddingPyipx, paddingPx, paddingPyipx)
        } else {
            val paddingPx =  (0 * density).toInt()
            val paddingPyipx = (8 * density).toInt()
            view.setPadding(paddingPx, paddingPyipx, paddingPx, paddingPyipx)
        }
    }

    /**
     * Removing every child first means no chip still has a parent when it is added again, which
     * addView would reject. The container then mirrors the current order of wordViews.
     */
    fun refreshWordViews() {
        (binding.containerPalavras as FlexboxLayout).removeAllViews()

        wordViews.forEach { view ->
            (binding.containerPalavras as FlexboxLayout).addView(view)
        }
    }
}
