/*
 * Renders a word-ordering question into the views of an OrdenarPalavrasBinding and keeps the chips
 * on screen in step with questao. onConfirm picks one of two layouts from tarefa?.isEncerrada. A
 * closed task gets a read-only view: gabarito words above the given answer, with mismatched
 * positions redrawn. Otherwise an interactive bank (fbPalavras) and answer row (fbResposta) are
 * rebuilt from scratch, each chip carrying a WordChipClickListener that moves it, edits
 * palavrasRespondidas, calls onChange and refreshes both buttons through this renderer's public
 * methods.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.databinding.OrdenarPalavrasBinding
import br.gov.sp.educacao.saladofuturo.ui.components.AnswerListener
import com.google.android.flexbox.FlexboxLayout

/**
 * binding and onChange are public because WordChipClickListener reads fbPalavras and fbResposta
 * and calls onChange after each move; questao is mutated in place by those listeners.
 */
class OrdenarPalavrasRenderer(
    val binding: OrdenarPalavrasBinding,
    val questao: TarefaQuestao,
    val tarefa: Tarefa?,
    val onChange: (TarefaQuestao) -> Unit,
) : AnswerListener {

    /**
     * Safe to call again on the same binding: each branch empties its FlexboxLayouts before
     * refilling them, so chips are not duplicated. A null tarefa counts as not closed and gets the
     * interactive layout.
     */
    override fun onConfirm() {
        binding.constraintQuestao.visibility = View.VISIBLE
        binding.constraintRoot.visibility = View.VISIBLE

        if (tarefa?.isEncerrada == true) {
            // Show basic layout but without interaction
            binding.linearGabarito.visibility = View.VISIBLE
            binding.constraintQuestao.visibility = View.GONE
            binding.constraintAcoes.visibility = View.GONE

            // Clear previous layouts before adding current and answer
            binding.fbGabaritoOrdenar.removeAllViews()
            binding.fbRespostaFinal.removeAllViews()

            // Show gabarito
            questao.ordenarPalavras?.palavrasGabarito?.forEach { palavra ->
                binding.fbGabaritoOrdenar.addView(createWordChip(palavra))
            }

            // Show answer with coloring based on correction
            questao.ordenarPalavras?.palavrasRespondidas?.forEach { palavra ->
                binding.fbRespostaFinal.addView(createWordChip(palavra))
            }

            // Analyze colors of the answer
            for (i in 0 until binding.fbRespostaFinal.childCount) {
                // Chips are compared position by position. An answer longer than the gabarito
                // meets a null gabarito chip whose null text differs, so the extra words are
                // marked wrong. Example: gabarito [a, b, c] and answer [a, c, b] mark positions 1
                // and 2; the matching chip keeps the gabarito background.
                val respostaView = binding.fbRespostaFinal.getChildAt(i) as? TextView
                val gabaritoView = binding.fbGabaritoOrdenar.getChildAt(i) as? TextView
                if (gabaritoView?.text != respostaView?.text) {
                    respostaView?.setBackgroundResource(R.drawable.shape_tarefa_ordenar_palavra_resposta_errada)
                }
            }

        } else {
            binding.linearGabarito.visibility = View.GONE
            binding.constraintQuestao.visibility = View.VISIBLE
            binding.constraintAcoes.visibility = View.VISIBLE

            // Clear previous layouts before adding current and answer
            binding.fbPalavras.removeAllViews()
            binding.fbResposta.removeAllViews()

            // Load words
            val palavras = if (tarefa?.isEncerrada != true)
                questao.ordenarPalavras?.palavras?.toList()
            else
                questao.preencherLacunas?.palavras

            // Every listed word becomes a bank chip first; the saved answers below then pull chips
            // out of the bank.
            palavras?.forEach { palavra ->
                addWordToBank(palavra, questao)
            }

            // Load previous answers
            questao.ordenarPalavras?.palavrasRespondidas?.forEach { palavra ->
                // Find and move word from bank to answer
                val wordViews = mutableListOf<TextView>()
                // Each answered word takes the first bank chip with equal text, so a word listed
                // twice needs two answered entries to empty both chips. If no chip matches, the
                // word is still added to the answer row.
                for (i in 0 until binding.fbPalavras.childCount) {
                    val view = binding.fbPalavras.getChildAt(i) as? TextView
                    if (view != null && view.text == palavra) {
                        wordViews.add(view)
                    }
                }
                wordViews.firstOrNull()?.let { binding.fbPalavras.removeView(it) }
                // addWordToAnswer builds only the view; palavrasRespondidas already holds this
                // word, so the list is left as it is.
                addWordToAnswer(palavra, questao)
            }

            // Setup buttons
            binding.btnLimpar.setOnClickListener(OrdenarPalavrasClickListener(this, 0))
            // Both buttons share one listener type and are told apart by the code: 0 for
            // btnLimpar, 1 for btnReordenar.
            binding.btnReordenar.setOnClickListener(OrdenarPalavrasClickListener(this, 1))

            // Update button states
            updateVerifyButton()
            updateClearButton()
        }
    }

    /**
     * Hides the views but keeps their chips; the next onConfirm rebuilds them.
     */
    override fun onDismiss() {
        binding.constraintRoot.visibility = View.GONE
        binding.linearGabarito.visibility = View.GONE
        binding.constraintQuestao.visibility = View.GONE
        binding.constraintAcoes.visibility = View.GONE
    }

    /**
     * Builds a bank chip and appends it to the end of fbPalavras without touching
     * palavrasRespondidas, which WordChipClickListener updates itself. Click mode 1 sends the chip
     * to the answer row.
     */
    fun addWordToBank(word: String, questao: TarefaQuestao) {
        val wordView = TextView(binding.root.context).apply {
            text = word
            setBackgroundResource(R.drawable.shape_palavra_ordenar_palavra)
            setTextColor(binding.root.context.getColor(R.color.borda_item_tarefa))
            val params = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Sizes are in dp, converted with the screen density and truncated: at density
                // 2.75 the 8dp margin is 22px, at 1.5 it is 12px.
                val margin = (8 * binding.root.context.resources.displayMetrics.density).toInt()
                setMargins(margin, margin, margin, margin)
            }
            layoutParams = params
            val padding = (16 * binding.root.context.resources.displayMetrics.density).toInt()
            setPadding(
                padding,
                (8 * binding.root.context.resources.displayMetrics.density).toInt(),
                padding,
                (8 * binding.root.context.resources.displayMetrics.density).toInt()
            )
            textSize = 16f
            setOnClickListener(
                WordChipClickListener(
                    this@OrdenarPalavrasRenderer,
                    questao,
                    1
                )
            ) // Mover do banco para resposta
        }
        binding.fbPalavras.addView(wordView)
    }

    /**
     * Builds a smaller, bold answer chip appended after the current ones, so the row order matches
     * the order of selection; click mode 0 returns it to the bank.
     */
    fun addWordToAnswer(word: String, questao: TarefaQuestao) {
        val chip = TextView(binding.root.context).apply {
            text = word
            setBackgroundResource(R.drawable.shape_palavra_selecionada_ordenar_palavras)
            setTextColor(binding.root.context.getColor(R.color.white))
            val params = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                val margin = (4 * binding.root.context.resources.displayMetrics.density).toInt()
                setMargins(margin, margin, margin, margin)
            }
            layoutParams = params
            val padding = (10 * binding.root.context.resources.displayMetrics.density).toInt()
            setPadding(
                padding,
                (6 * binding.root.context.resources.displayMetrics.density).toInt(),
                padding,
                (6 * binding.root.context.resources.displayMetrics.density).toInt()
            )
            textSize = 16f
            setTypeface(null, android.graphics.Typeface.BOLD)

            setOnClickListener(
                WordChipClickListener(
                    this@OrdenarPalavrasRenderer,
                    questao,
                    0
                )
            )
        }
        binding.fbResposta.addView(chip)
    }

    /**
     * Enables btnLimpar only when hasAnswers reports answers; a null ordenarPalavras disables it,
     * shown at half opacity.
     */
    fun updateVerifyButton() {
        if (questao.ordenarPalavras?.hasAnswers() == true) {
            binding.btnLimpar.isEnabled = true
            binding.btnLimpar.alpha = 1f
        } else {
            binding.btnLimpar.isEnabled = false
            binding.btnLimpar.alpha = 0.5f
        }
    }

    fun updateClearButton() {
        val answerCount = questao.ordenarPalavras?.palavrasRespondidas?.size ?: 0
        // btnReordenar needs at least two answered words; with one, none or a null list it is
        // disabled and dimmed to 0.5.
        if (answerCount >= 2) {
            binding.btnReordenar.isEnabled = true
            binding.btnReordenar.alpha = 1f
        } else {
            binding.btnReordenar.isEnabled = false
            binding.btnReordenar.alpha = 0.5f
        }
    }

    /**
     * Used only by the closed-task layout. The chip has no click listener, so words cannot move
     * there; onConfirm later swaps the background of mismatched answer chips.
     */
    fun createWordChip(text: String): TextView {
        return TextView(binding.root.context).apply {
            this.text = text
            setBackgroundResource(R.drawable.shape_tarefa_ordenar_palavra_gabarito)
            setTextColor(binding.root.context.getColor(R.color.white))
            setTypeface(null, android.graphics.Typeface.BOLD)
            textSize = 16f
            val params = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                val margin = (4 * binding.root.context.resources.displayMetrics.density).toInt()
                setMargins(margin, margin, margin, margin)
            }
            layoutParams = params
            val padding = (12 * binding.root.context.resources.displayMetrics.density).toInt()
            setPadding(
                padding,
                (6 * binding.root.context.resources.displayMetrics.density).toInt(),
                padding,
                (6 * binding.root.context.resources.displayMetrics.density).toInt()
            )
        }
    }
}
