/*
 * Shows evaluation criteria in a bottom sheet backed by a RecyclerView. onCreateView inflates the
 * layout, checks that each required child exists and stores the binding. onStart, which runs
 * later, reads that binding and the fields the caller set, installing an ItemAdapter with a
 * vertical LinearLayoutManager. The close button gets a ClickDispatcher built with code 3, and the
 * dialog gets a DialogShowListener built with code 1.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.questao.CriterioAvaliativo
import br.gov.sp.educacao.saladofuturo.data.room.dao.DialogCriteriosAvaliativosBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.chromium.support_lib_boundary.util.a_2
import unnamed.ClickDispatcher

/**
 * Bottom sheet that lists evaluation criteria. Set criterios and statusTarefa before it starts, or no
 * list is built.
 */
class CriteriosAvaliativosDialog : BottomSheetDialogFragment() {
    /**
     * Assigned only in onCreateView after every lookup succeeds; onStart reads it, so it must not
     * run before the view is created.
     */
    lateinit var binding: DialogCriteriosAvaliativosBinding

    var criterios: List<CriterioAvaliativo>? = null
    var statusTarefa: StatusTarefa? = null
    /**
     * Optional grade passed to ItemAdapter together with the criteria and status.
     */
    var nota: Float? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if called before the dialog is created, which is why it runs
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogListaSelecaoTheme)
    }

    override fun onStart() {
        super.onStart()

        // Local copies let the compiler smart-cast these mutable properties to non-null inside the
        // check below.
        val criterios = criterios
        val status = statusTarefa
        // nota may stay null. If criterios or statusTarefa is missing, it is dismissed instead of building the
        // list.
        if (criterios != null && status != null) {
            val listaCriterios = ItemAdapter(criterios, nota, status)
            with(binding) {
                (recyclerView as RecyclerView).adapter = listaCriterios
                val layoutManager1 = LinearLayoutManager(this@CriteriosAvaliativosDialog.requireContext())
                (recyclerView as RecyclerView).layoutManager = layoutManager1
                (recyclerView as RecyclerView).setHasFixedSize(true)
                (btnClose as ImageButton).setOnClickListener(ClickDispatcher(3, this@CriteriosAvaliativosDialog))
            }
        } else dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with the fragment's layoutInflater and no parent, so the root's XML layout
        // params are not resolved against a container.
        val view = layoutInflater.inflate(R.layout.dialog_criterios_avaliativos, null, false)

        // every required child view must be present in the inflated layout
        var id = R.id.btn_close
        // id is updated before each lookup, so when one fails it holds that view's id; for
        // example, if recycler_view is absent, id is R.id.recycler_view when control falls through
        // to the throw.
        val btnClose = a_2.q(R.id.btn_close, view) as ImageButton?
        if (btnClose != null) {
            val root = view as CoordinatorLayout
            id = R.id.line_drag
            if (a_2.q(R.id.line_drag, view) != null) {
                id = R.id.linearLayout3
                if ((a_2.q(R.id.linearLayout3, view) as LinearLayout?) != null) {
                    id = R.id.recycler_view
                    val recyclerView = a_2.q(R.id.recycler_view, view) as RecyclerView?
                    if (recyclerView != null) {
                        id = R.id.txt_titulo
                        if ((a_2.q(R.id.txt_titulo, view) as TextView?) != null) {
                            id = R.id.view_dialog
                            if ((a_2.q(R.id.view_dialog, view) as ConstraintLayout?) != null) {
                                // Only the root, close button and recycler view are kept; the
                                // other lookups just confirm that those views exist.
                                binding = DialogCriteriosAvaliativosBinding(root, btnClose, recyclerView, 4)

                                // With no dialog object the safe call skips this, and no show
                                // listener is set.
                                this.dialog?.setOnShowListener(DialogShowListener(1))

                                return binding.root as CoordinatorLayout
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed lookup's id into a readable name for the exception
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
