/*
 * Shows a full-screen confirmation dialog for deleting media. onCreateView inflates and checks the
 * layout and builds a two-button binding. onStart clears the window background, stretches the
 * window and attaches a DismissClickListener to each button. The confirming button runs onConfirm
 * before closing, and the other button only closes the dialog.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.databinding.ButtonPairBinding
import org.chromium.support_lib_boundary.util.a_2

class DeleteMediaDialog(
    val onConfirm: (() -> Unit)? = null
) : DialogFragment() {
    lateinit var binding: ButtonPairBinding

    override fun onStart() {
        super.onStart()
        // Recreated by the framework through the no-arg constructor, the dialog has nothing to
        // confirm, so it closes.
        if (onConfirm == null) dismiss()
        // With a transparent window and MATCH_PARENT size, the layout itself covers the screen in
        // place of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Index 0 goes to secondaryButton, which holds btn_sim, so that button calls onConfirm.
        // primaryButton holds btn_nao, gets 1 and only dismisses.
        binding.secondaryButton.setOnClickListener(DismissClickListener(this,0))
        binding.primaryButton.setOnClickListener(DismissClickListener(this,1))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.dialog_deletar_midia_tarefa, null, false)
        // Every required child is checked in order; the first one missing is reported
        var missingId = R.id.btn_nao
        val primaryButton = a_2.q(R.id.btn_nao, view) as AppCompatButton?
        if (primaryButton != null) {
            missingId = R.id.btn_sim
            val secondaryButton = a_2.q(R.id.btn_sim, view) as AppCompatButton?
            if (secondaryButton != null) {
                missingId = R.id.imageView2
                if ((a_2.q(R.id.imageView2, view) as ImageView?) != null) {
                    // The root must be a FrameLayout. The cast runs before txt_confirma is
                    // checked, so a wrong root type throws ClassCastException.
                    val layout = view as FrameLayout
                    if ((a_2.q(R.id.txt_confirma, view) as TextView?) != null) {
                        binding = ButtonPairBinding(layout, primaryButton, secondaryButton)
                        return layout
                    }
                    // Here missingId is set after the failed check rather than before it, which
                    // still reports txt_confirma.
                    missingId = R.id.txt_confirma
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
