/*
 * Shows a full-screen, two-button confirmation dialog for the question in idQuestao. onCreate
 * restores isRedacao, isProva, agreed and idQuestao, either from saved state or, on first
 * creation, from the arguments. onSaveInstanceState writes the same four keys, so the values
 * survive recreation. onCreateView inflates dialog_validacao_aluno, checks that its required
 * children exist and wraps the root and both buttons in a ButtonPairBinding. onStart sizes the
 * window and attaches AlunoValidationClickListener to both buttons, so it depends on onCreateView
 * having set binding first.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs

import androidx.viewbinding.ViewBindings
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
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.QuestaoBinder

class AlunoValidationDialog :
    DialogFragment() {
    // Estado gerenciado pelo Fragment
    var isRedacao: Boolean = false
    var isProva: Boolean = false
    var agreed: Boolean = false
    var idQuestao: Long = 0

    /**
     * This field is not written to the Bundle, so after recreation it stays null until it is set
     * again, and onStart then dismisses the dialog.
     */
    var callback: QuestaoBinder? = null

    /**
     * This is assigned only in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ButtonPairBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null Bundle means the fragment is being recreated, so the saved values replace the
        // original arguments. On first creation, requireArguments throws IllegalStateException if
        // no arguments were set.
        if (savedInstanceState != null) {
            isRedacao = savedInstanceState.getBoolean("isRedacao", false)
            isProva = savedInstanceState.getBoolean("isProva", false)
            agreed = savedInstanceState.getBoolean("agreed", false)
            idQuestao = savedInstanceState.getLong("idQuestao", 0L)
        } else {
            isRedacao = requireArguments().getBoolean("isRedacao", false)
            isProva = requireArguments().getBoolean("isProva", false)
            agreed = requireArguments().getBoolean("agreed", false)
            idQuestao = requireArguments().getLong("idQuestao", 0L)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, and its root must be a FrameLayout, otherwise
        // the cast below throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.dialog_validacao_aluno, null, false)
        // Cada view obrigatória do layout é conferida; a primeira que faltar vai na mensagem de erro
        var missingId = R.id.btn_nao
        val btnNao = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_nao)
        if (btnNao != null) {
            missingId = R.id.btn_sim
            val btnSim = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_sim)
            if (btnSim != null) {
                missingId = R.id.imageView2
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView2) != null) {
                    val layout = view as FrameLayout
                    missingId = R.id.txt_confirma
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.txt_confirma) != null) {
                        missingId = R.id.txt_observacao
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.txt_observacao) != null) {
                            // The ImageView and the two TextViews are only checked for presence;
                            // they are not kept in the binding.
                            binding = ButtonPairBinding(layout, btnSim, btnNao)
                            return layout
                        }
                    }
                }
            }
        }
        // Example: if btn_nao exists but btn_sim does not, missingId was last set to R.id.btn_sim,
        // so the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isRedacao", isRedacao)
        outState.putBoolean("isProva", isProva)
        outState.putBoolean("agreed", agreed)
        outState.putLong("idQuestao", idQuestao)
    }

    override fun onStart() {
        super.onStart()

        // This runs in onStart because the dialog window exists by then. A transparent background
        // and MATCH_PARENT on both axes let the inflated layout cover the whole screen.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Without a callback, the dialog dismisses itself, and the listeners below are still
        // attached.
        if (callback == null) {
            dismiss()
            callback = null
        }

        // Both buttons use the same listener class, told apart by the int: 0 for primaryButton and
        // 1 for secondaryButton.
        binding.primaryButton.setOnClickListener(AlunoValidationClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(AlunoValidationClickListener(this, 1))
    }
}
