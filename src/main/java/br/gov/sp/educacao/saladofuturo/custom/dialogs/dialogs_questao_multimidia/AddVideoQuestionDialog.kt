/*
 * Shows a bottom sheet for adding a video link to a question. onCreate applies the theme,
 * onCreateView inflates the layout, verifies its required children and builds the binding, and
 * onStart wires three buttons to listeners that differ only by an index. Because onStart reads
 * binding, onCreateView must have succeeded first. A layout lacking any required child makes
 * onCreateView throw instead of returning a view.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.DialogShowListener
import br.gov.sp.educacao.saladofuturo.databinding.EditorBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.chromium.support_lib_boundary.util.a_2

class AddVideoQuestionDialog : BottomSheetDialogFragment() {
    /**
     * Assigned only in onCreateView and read in onStart, so touching it before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EditorBinding
    var callback: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run in onCreate, before the dialog is built, for the style to take effect.
        setStyle(STYLE_NORMAL, R.style.DialogListaSelecaoTheme)
    }

    override fun onStart() {
        super.onStart()
        // This runs again on every start. Each listener gets this dialog plus a distinct index: 0
        // for the close icon, 1 for the second button and 2 for the main button. Swapping lines
        // changes which index a button carries.
        binding.imageButton.setOnClickListener(LinkDialogClickListener(this, 0))
        binding.secondButton.setOnClickListener(LinkDialogClickListener(this, 1))
        binding.button.setOnClickListener(LinkDialogClickListener(this, 2))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no parent, the root's XML layout params are not resolved against a container.
        val view = layoutInflater.inflate(R.layout.dialog_adicionar_video_questao, null, false)
        // Every required child is checked in order; the first one missing is reported
        var missingId = R.id.btn_adiciona_link
        // Because the checks are nested, missingId always names the child being checked. If
        // btn_close is absent, missingId was set to btn_close just before, and that is the name
        // reported.
        val button = a_2.q(R.id.btn_adiciona_link, view) as AppCompatButton?
        if (button != null) {
            missingId = R.id.btn_close
            val imageButton = a_2.q(R.id.btn_close, view) as ImageButton?
            if (imageButton != null) {
                missingId = R.id.btn_fechar
                val secondButton = a_2.q(R.id.btn_fechar, view) as AppCompatButton?
                if (secondButton != null) {
                    missingId = R.id.constraint_body
                    // Some children are only checked for presence and not kept, since the binding
                    // holds just the root, three buttons and the link field.
                    if ((a_2.q(R.id.constraint_body, view) as ConstraintLayout?) != null) {
                        missingId = R.id.constraint_header
                        if ((a_2.q(R.id.constraint_header, view) as ConstraintLayout?) != null) {
                            missingId = R.id.edit_link
                            val editLink = a_2.q(R.id.edit_link, view) as AppCompatEditText?
                            if (editLink != null) {
                                missingId = R.id.img_icon_link
                                if ((a_2.q(R.id.img_icon_link, view) as AppCompatImageView?) != null) {
                                    missingId = R.id.line_drag
                                    if ((a_2.q(R.id.line_drag, view) as View?) != null) {
                                        missingId = R.id.linha1
                                        if ((a_2.q(R.id.linha1, view) as View?) != null) {
                                            missingId = R.id.textView16
                                            if ((a_2.q(R.id.textView16, view) as TextView?) != null) {
                                                missingId = R.id.txt_titulo
                                                if ((a_2.q(R.id.txt_titulo, view) as TextView?) != null) {
                                                    // The root is cast to ConstraintLayout, so a layout
                                                    // with another top element type fails here with
                                                    // ClassCastException rather than the missing-view
                                                    // error.
                                                    binding = EditorBinding(
                                                        view as ConstraintLayout,
                                                        button,
                                                        imageButton,
                                                        secondButton,
                                                        editLink
                                                    )
                                                    // When dialog is null, no show listener is attached.
                                                    dialog?.setOnShowListener(DialogShowListener(8))
                                                    return binding.rootView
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
        }
        // This is reached only after a failed check. getResourceName turns the integer ID into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
