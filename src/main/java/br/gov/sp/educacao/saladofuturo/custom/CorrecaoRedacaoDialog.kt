/*
 * Bottom sheet that renders one Validacao. onCreate applies the dialog theme, onCreateView
 * inflates the binding and registers an expand-on-show listener, and onStart fills the title,
 * message and one styled word chip per non-blank substitution. validacao must be set before the
 * dialog starts, because onStart reads it on every start and the binding only exists once
 * onCreateView has run.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView

import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.questao.Validacao
import br.gov.sp.educacao.saladofuturo.databinding.DialogCorrecaoRedacaoBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import unnamed.ClickDispatcher

/**
 * Shows a validation's title, message and suggested replacement words. Without a validacao,
 * onStart dismisses it instead.
 */
class CorrecaoRedacaoDialog : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreateView, which runs before onStart reads it.
     */
    lateinit var binding: DialogCorrecaoRedacaoBinding
    /**
     * Rebuilt on each onStart and cleared first, so restarting the dialog does not duplicate
     * chips.
     */
    val wordViews = mutableListOf<TextView>()
    var validacao: Validacao? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogListaSelecaoTheme)
    }

    override fun onStart() {
        super.onStart()
        // The let block ends with the for loop and yields Unit, so the trailing dismiss runs only
        // when validacao is null.
        validacao?.let { validacao ->
            val dialogBinding = binding

            dialogBinding.btnClose.setOnClickListener(ClickDispatcher(2,this))
            wordViews.clear()

            // Hidden by default, so the label shows only when at least one non-blank word survives
            // the filter.
            dialogBinding.txtAlternativas.visibility = View.GONE
            // Cria lista de palavras
            validacao.substituicoes?.let { substituicoes ->
                val validas =substituicoes.filter { palavra -> palavra.isNotBlank() }
                if (validas.isNotEmpty()) {
                    dialogBinding.txtAlternativas.visibility = View.VISIBLE
                    validas.forEach {
                        wordViews.add(TextView(requireContext()).apply {
                            text = it
                            textSize = 16f
                            background = requireContext().getDrawable(R.drawable.dialog_correcao_redacao_palavra_fundo_shape)
                            setTextColor(Color.WHITE)
                            // Converts dp to pixels. With density 2.0, each chip gets 8px side
                            // margins, a 16px bottom margin, 32px horizontal padding and 16px
                            // vertical padding.
                            val scale = requireContext().resources.displayMetrics.density
                            layoutParams =  LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                                leftMargin =  (4 * scale).toInt()
                                rightMargin =  leftMargin
                                bottomMargin =  (8 * scale).toInt()
                            }
                            val horizontalPadding = (16 * scale).toInt()
                            val verticalPadding = (8 * scale).toInt()
                            setPadding(horizontalPadding, verticalPadding, horizontalPadding,verticalPadding)
                        })
                    }
                }
            }

            // Exibe as palavras
            dialogBinding.txtMensagem.text = validacao.mensagem
            dialogBinding.txtTitulo.text = validacao.grupoValidacao.nome
            // Clears chips left over from a previous start before adding the newly built ones.
            dialogBinding.containerPalavras.removeAllViews()
            for (palavra in wordViews)
                dialogBinding.containerPalavras.addView(palavra)

        } ?: dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogCorrecaoRedacaoBinding.inflate(layoutInflater, null, false)
        // Kind 0 falls into DialogShowListener's else branch, which opens the sheet fully expanded
        // with skipCollapsed set.
        dialog?.setOnShowListener(DialogShowListener(0))
        return binding.root
    }
}
