/*
 * Shows a full-screen confirmation for cancelling a task, whose two buttons are recoloured purple
 * or blue by the isRedacao and isProva flags. On first creation the flags come from the arguments,
 * so callers must supply arguments or requireArguments throws; after recreation they come from
 * saved state. onCreateView builds the binding before onStart runs. onStart resolves the callback
 * and attaches CancelClickListener with action 0 to the secondary button and action 1 to the
 * primary one. Only action 0 reaches onCancelTaskConfirmed.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs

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
import androidx.viewbinding.ViewBindings
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.databinding.ButtonPairBinding

class CancelTaskDialog : DialogFragment(){

    /**
     * Set only by onCreateView; onStart relies on it already being assigned.
     */
    private lateinit var binding: ButtonPairBinding
    private var isRedacao: Boolean = false
    private var isProva: Boolean = false
    /**
     * Can be assigned before showing, but it is not saved, so after recreation it is looked up
     * again in onStart.
     */
    var callback: CancelCallback? = null

    /**
     * Both flags are written so that onCreate can restore the same colouring after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isRedacao", isRedacao)
        outState.putBoolean("isProva", isProva)

        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // After recreation the saved values win; on first creation the flags come from the arguments,
        // defaulting to false.
        if (savedInstanceState != null) {
            isRedacao = savedInstanceState.getBoolean("isRedacao", false)
            isProva = savedInstanceState.getBoolean("isProva", false)
        } else {
            isRedacao = requireArguments().getBoolean("isRedacao", false)
            isProva = requireArguments().getBoolean("isProva", false)
        }
    }

    override fun onStart() {

        super.onStart()
        // The transparent window background and the MATCH_PARENT size let the inflated layout draw
        // the whole screen itself.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
             ViewGroup.LayoutParams.MATCH_PARENT ,
            ViewGroup.LayoutParams.MATCH_PARENT
        )


        // A callback assigned directly is kept. Otherwise the parent fragment is tried, then the activity. If neither
        // implements CancelCallback, it stays null and the confirm action only dismisses.
        if (callback == null) {
            callback = parentFragment as? CancelCallback ?: activity as? CancelCallback
        }


        // The secondary button carries action 0, the one that notifies the callback; the primary
        // button only dismisses.
        binding.secondaryButton.setOnClickListener(CancelClickListener(this, 0))
        binding.primaryButton.setOnClickListener(CancelClickListener(this, 1))
        if (isRedacao) {
            binding.primaryButton.setBackgroundResource(R.drawable.shape_btn_borda_roxa)
            val cor = requireContext().getColor(R.color.shape_btn_roxo)
            binding.primaryButton.setTextColor(cor)
            binding.secondaryButton.setBackgroundResource(R.drawable.shape_btn_roxo)




        }
        // This runs after the isRedacao block, so when both flags are true the blue resources
        // overwrite the purple ones.
        if (isProva) {
            binding.primaryButton.setBackgroundResource(R.drawable.shape_btn_borda_azul)
            val cor = requireContext().getColor(R.color.shape_btn_azul)
            binding.primaryButton.setTextColor(cor)
            binding.secondaryButton.setBackgroundResource(R.drawable.shape_btn_azul)

        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the fragment attaches the returned root itself.
        val v = layoutInflater.inflate(R.layout.dialog_cancelar_tarefa, null, false)
        // Each required view is looked up in turn; the first one missing is reported by its id
        var missingId = R.id.btn_nao
        val btnNao = ViewBindings.findChildViewById<View>(v, R.id.btn_nao) as AppCompatButton?
        if (btnNao != null) {
            missingId = R.id.btn_sim
            val btnSim = ViewBindings.findChildViewById<View>(v, R.id.btn_sim) as AppCompatButton?
            if (btnSim != null) {
                missingId = R.id.imageView2
                if (ViewBindings.findChildViewById<View>(v, R.id.imageView2) as ImageView? != null) {
                    // The root must be a FrameLayout, otherwise this throws a ClassCastException.
                    val layout = v as FrameLayout
                    if (ViewBindings.findChildViewById<View>(v, R.id.txt_confirma) as TextView? != null) {
                        binding = ButtonPairBinding(layout, btnNao, btnSim)
                        return layout
                    }
                    // missingId is set only after the txt_confirma check fails, so the exception
                    // below still names the right view.
                    missingId = R.id.txt_confirma
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }
}
