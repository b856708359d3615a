/*
 * Shows a full-screen logout confirmation with confirm and cancel buttons over a transparent
 * window. onCreateView inflates the layout, requires both buttons and the confirmation text, and
 * stores the binding. onStart runs after it, sizes the window and attaches a DialogClickListener
 * to the confirm button, the cancel button and the root. Only a confirm click calls listener's
 * onDragStateChanged, before dismissing, so the host must set listener to act on the choice. Every
 * other click just dismisses.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.databinding.DialogLogoutBinding
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings

@Suppress("DEPRECATION")
class LogoutDialogFragment : DialogFragment() {
    lateinit var binding: DialogLogoutBinding
    /**
     * When this is null, confirming only dismisses the dialog.
     */
    var listener: DragStateListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val _view = layoutInflater.inflate(R.layout.dialog_logout, null,false)
        // Id of the first required view that is missing, reported in the exception below
        var missingId = R.id.btn_nao
        val btnNao = ViewBindings.findChildViewById<View>(_view, R.id.btn_nao) as AppCompatButton?
        if (btnNao != null) {
            missingId = R.id.btn_sim
            val btnSim = ViewBindings.findChildViewById<View>(_view, R.id.btn_sim) as AppCompatButton?
            if (btnSim != null) {
                // A root that is not a FrameLayout throws ClassCastException here.
                val fl = _view as FrameLayout
                if (ViewBindings.findChildViewById<View>(_view, R.id.txt_confirma) as TextView? != null) {
                    // The binding finds both buttons in the root, which is also the background
                    // click target.
                    binding = DialogLogoutBinding(fl)
                    return fl
                }
                // Set only after the text check has failed; the code then falls through to the
                // throw.
                missingId = R.id.txt_confirma
            }
        }
        throw NullPointerException("Missing required view with ID: " + _view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()

        // Make dialog full screen
        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The transparent background and MATCH_PARENT size make the root fill the screen, so a
            // tap outside the content reaches the root's case-2 listener.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        (binding.confirmButton as AppCompatButton).setOnClickListener(DialogClickListener(this,0))
        (binding.cancelButton as AppCompatButton).setOnClickListener(DialogClickListener(this, 1))
        (binding.root as FrameLayout).setOnClickListener(DialogClickListener(this,2))
    }
}
