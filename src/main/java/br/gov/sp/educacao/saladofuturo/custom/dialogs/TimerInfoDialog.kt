/*
 * Shows full-screen information about the task timer, with the text and button color chosen by two
 * flags. The flags are read from the arguments on first creation and from the saved state
 * afterwards. onSaveInstanceState writes them back, so a recreated dialog keeps its mode. onStart
 * sets the transparent full-screen window, routes the OK button to ClickDispatcher with code 8 and
 * picks the message.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs

import unnamed.ClickDispatcher
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.databinding.DialogInfoCronometroBinding

class TimerInfoDialog : DialogFragment() {

    private var isRedacao = false
    private var isProva = false

    /**
     * Assigned in onCreateView, which the DialogFragment lifecycle runs before onStart reads it.
     */
    private lateinit var binding: DialogInfoCronometroBinding

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isRedacao", isRedacao)
        outState.putBoolean("isProva", isProva)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            this.isRedacao = savedInstanceState.getBoolean("isRedacao", false)
            this.isProva = savedInstanceState.getBoolean("isProva", false)
        } else {
            // requireArguments throws when no arguments Bundle was set. Absent keys default to
            // false, which gives the plain task mode.
            this.isRedacao = requireArguments().getBoolean("isRedacao", false)
            this.isProva = requireArguments().getBoolean("isProva", false)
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

        binding.btnOk.setOnClickListener(ClickDispatcher(8, this))

        // This is the default text for plain tasks. Each flag below overrides it, and isProva is
        // checked last, so it wins when both flags are true.
        binding.txtConfirma.text = getString(R.string.info_cronometro_tarefa)

        if (isRedacao) {

            binding.btnOk.setBackgroundResource(R.drawable.shape_btn_roxo)
            binding.txtConfirma.text = getString(R.string.info_cronometro_redacao)

        }

        if (isProva) {
            binding.btnOk.setBackgroundResource(R.drawable.shape_btn_azul)
            binding.txtConfirma.text = getString(R.string.info_cronometro_prova)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        var view = layoutInflater.inflate(R.layout.dialog_info_cronometro, null, false)

        binding = DialogInfoCronometroBinding.bind(view)

        return view
    }
}
