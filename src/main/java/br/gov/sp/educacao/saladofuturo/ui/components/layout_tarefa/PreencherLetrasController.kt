/*
 * Builds the fill-in-the-letters answer area for one TarefaQuestao and keeps its answer button in
 * step with the stored letters. onConfirm shows the layout and picks a mode from
 * tarefa.isEncerrada. A closed task gets read-only rows for the key and for the given answers,
 * each position marked correct or incorrect. An open task gets one editable LetterView per slot,
 * wired to LetterInputFilter, FocusChangeListener, BackspaceKeyListener and LetterTextWatcher.
 * These listeners reach back into this controller's letterViews and question by index, so
 * letterViews must match the boxes in flexLetras. onDismiss hides all three sections.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import unnamed.ClickDispatcher
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.questao.PreencherLetras
import br.gov.sp.educacao.saladofuturo.ui.components.AnswerListener
import br.gov.sp.educacao.saladofuturo.ui.components.LetterView
import com.google.android.flexbox.FlexboxLayout
import br.gov.sp.educacao.saladofuturo.databinding.LayoutBindings.EventBus as LayoutTarefaLetterBinding

class PreencherLetrasController(
    val binding: LayoutTarefaLetterBinding,
    val question: TarefaQuestao,
    val tarefa: Tarefa?,
    val onComplete: (TarefaQuestao) -> Unit
) : AnswerListener {
    /**
     * Filled only in the open-task branch of onConfirm, in slot order, so letterViews[i] is the
     * box tagged i. It stays empty for a closed task.
     */
    val letterViews = ArrayList<LetterView>()

    override fun onConfirm() {
        binding.layoutPreencherLetras.visibility = View.VISIBLE

        // A missing preencherLetras or a missing list falls back to an empty list. A closed task
        // then shows no letters, and an open task takes its box count from quantidadeLetras alone.
        val letrasRespondidas = question.preencherLetras?.letrasRespondidas ?: emptyList()
        val letrasGabarito = question.preencherLetras?.letrasGabarito ?: emptyList()

        // A null tarefa counts as an open task.
        val isEncerrada = tarefa?.isEncerrada ?: false


        if(isEncerrada) {
            // Closed task: show the answer key next to the given answers
            binding.layoutGabarito.visibility = View.VISIBLE
            // Clearing both rows first keeps a repeated onConfirm from appending a second copy of
            // the letters.
            binding.flexGabarito.removeAllViews()
            binding.flexRespostas.removeAllViews()

            letrasGabarito.forEachIndexed { index, letraGabarito ->
                val letterGabViewN = createLetterView(true, letraGabarito.uppercaseChar())
                binding.flexGabarito.addView(letterGabViewN)

                val letraResposta = letrasRespondidas.getOrNull(index)?.uppercaseChar() ?: '\u0000'
                val letterViewN = createLetterView(
                    letraGabarito.uppercaseChar() == letraResposta,
                    letraResposta
                )
                binding.flexRespostas.addView(letterViewN)
            }

        }
        else {
            binding.layoutResponder.visibility = View.VISIBLE


            // Taps on the container go to ClickDispatcher(16, this). updateButtonState decides
            // whether the container is enabled.
            binding.containerResponder.setOnClickListener(ClickDispatcher(16, this))
            val letras = question.preencherLetras
            binding.flexLetras.removeAllViews()
            // Cleared together with flexLetras, so the indices held by the listeners keep matching
            // both.
            letterViews.clear()

            (0 ..< (letras?.quantidadeLetras ?: 0)).forEach { i ->

                val c = letrasRespondidas.getOrNull(i) ?: '\u0000'
                val letterView = LetterView(binding.root.context, null).apply {
                    tag = i
                    setLetra(c.uppercaseChar())

                    // The empty or filled background follows the text left by setLetra, the same
                    // choice FocusChangeListener makes when a box loses focus.
                    if(editText.text.isNullOrEmpty()) {
                        editText.setBackgroundResource(R.drawable.shape_letra_vazia)
                    }
                    else {
                        editText.setBackgroundResource(R.drawable.shape_letra_preenchida)
                    }

                    // Filters run in array order, so LengthFilter(1) caps the result of
                    // LetterInputFilter at one character per box.
                    editText.filters = arrayOf(LetterInputFilter(i, this, this@PreencherLetrasController), InputFilter.LengthFilter(1))
                    editText.onFocusChangeListener = FocusChangeListener(0, this)
                    editText.setOnKeyListener(BackspaceKeyListener(i, this,this@PreencherLetrasController))
                    editText.addTextChangedListener(LetterTextWatcher(i, 4, this@PreencherLetrasController, this))
                }

                letterViews.add(letterView)
                binding.flexLetras.addView(letterView)
            }
            // Sets the starting enabled state from answers that were already saved.
            updateButtonState()

        }


    }

    fun updateButtonState() {
        val letras = question.preencherLetras
        // A single stored letter that passes isValidLetter is enough. With none, the container is
        // disabled and the button is dimmed to half opacity.
        val algumaPreenchida = (letras?.letrasRespondidas?.count { PreencherLetras.isValidLetter(it) } ?: 0) > 0
        if(algumaPreenchida){
            binding.containerResponder.isEnabled = true
            binding.btnResponder.alpha = 1f

        }else {
            binding.containerResponder.isEnabled = false
            binding.btnResponder.alpha = 0.5f
        }
    }

    /**
     * correct only chooses the background shape. Sizes are dp values scaled by display density, so
     * at density 2 a box is at least 84 px wide, with 32 px side padding and 6 px margins.
     */
    fun createLetterView(correct: Boolean, c: Char): TextView {
        val root = binding.root
        return TextView(root.context).apply {
            textSize = 16f
            text = c.toString()
            gravity = Gravity.CENTER

            val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val density = root.context.resources.displayMetrics.density
            setTextColor(root.context.getColor(R.color.white))
            minWidth = (42 * density).toInt()
            if(correct)
                setBackgroundResource(R.drawable.shape_gabarito_preencher_letra_correto)
            else
                setBackgroundResource(R.drawable.shape_gabarito_preencher_letra_incorreto)

            gravity = Gravity.CENTER

            val marginPx = (3 * density).toInt()
            val px10 = (10 * density).toInt()
            val px16 = (16 * density).toInt()
            params.setMargins(marginPx, marginPx, marginPx, marginPx)
            layoutParams = params
            setPadding(px16, px10, px16, px10)
        }
    }

    /**
     * Hides every section that onConfirm may show. The views already built and letterViews are
     * kept.
     */
    override fun onDismiss() {
        binding.layoutPreencherLetras.visibility = View.GONE
        binding.layoutResponder.visibility = View.GONE
        binding.layoutGabarito.visibility = View.GONE
    }
}
