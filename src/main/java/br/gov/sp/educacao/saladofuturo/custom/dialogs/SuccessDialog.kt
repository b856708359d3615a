/*
 * Shows a full-screen success message whose color and text depend on three flags. On first
 * creation the flags come from the fragment arguments, and after recreation they come from the
 * saved state. onSaveInstanceState writes them back under the same keys, so they survive
 * configuration changes. onStart makes the window transparent and resolves callback. It then
 * reveals the extra description for isDiscursivaIA and restyles the icon, button and message for
 * essay or exam mode, routing OK to ClickDispatcher with code 10.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs

import unnamed.ClickDispatcher
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.databinding.DialogSucessoTarefaBinding

class SuccessDialog : DialogFragment() {

    private lateinit var binding: DialogSucessoTarefaBinding
    private var isRedacao = false
    private var isProva = false
    private var isDiscursivaIA = false
    /**
     * The caller can set this directly. Otherwise onStart fills it from the parent fragment or,
     * failing that, the activity. It stays null when neither one implements SuccessListener.
     */
    var callback: SuccessListener? = null

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isRedacao", isRedacao)
        outState.putBoolean("isProva", isProva)
        outState.putBoolean("isDiscursivaIA", isDiscursivaIA)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            this.isRedacao = savedInstanceState.getBoolean("isRedacao", false)
            this.isProva = savedInstanceState.getBoolean("isProva", false)
            this.isDiscursivaIA = savedInstanceState.getBoolean("isDiscursivaIA", false)
        } else {
            // requireArguments throws IllegalStateException when no arguments Bundle was set.
            // Absent keys default to false.
            this.isRedacao = requireArguments().getBoolean("isRedacao", false)
            this.isProva = requireArguments().getBoolean("isProva", false)
            this.isDiscursivaIA = requireArguments().getBoolean("isDiscursivaIA", false)
        }
    }

    override fun onStart() {

        super.onStart()

        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT))

        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        if (callback == null) {
            callback = parentFragment as? SuccessListener ?: activity as? SuccessListener
        }

        if (isDiscursivaIA) {
            binding.txtConfirmaDescricao.visibility = View.VISIBLE
        }

        binding.btnOk.setOnClickListener(ClickDispatcher(10, this))

        if (isRedacao) {

            context?.let {
                val color = ContextCompat.getColor(it, R.color.shape_btn_roxo)
                binding.imageView2.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }

            binding.btnOk.setBackgroundResource(R.drawable.shape_btn_roxo)
            binding.txtConfirma.text = getString(R.string.descricao_sucesso_redacao)

        }

        // This runs after the essay branch, so when both flags are true the blue color and exam
        // text replace the purple ones.
        if (isProva) {

            context?.let {
                val color = ContextCompat.getColor(it, R.color.shape_btn_azul)
                binding.imageView2.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }

            binding.btnOk.setBackgroundResource(R.drawable.shape_btn_azul)
            binding.txtConfirma.text = getString(R.string.descricao_sucesso_prova)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = layoutInflater.inflate(R.layout.dialog_sucesso_tarefa, null, false)

        binding = DialogSucessoTarefaBinding.bind(view)

        return binding.root
    }
}
