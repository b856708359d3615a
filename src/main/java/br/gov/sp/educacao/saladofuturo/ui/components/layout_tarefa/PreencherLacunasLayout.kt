package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import unnamed.ClickDispatcher
import br.gov.sp.educacao.saladofuturo.custom.DispatchingClickListener
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.DeferredTask
import br.gov.sp.educacao.saladofuturo.databinding.LayoutBindings.EventBus as LayoutBinding
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.TaskLongClickListener
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.questao.PreencherLacunas
import br.gov.sp.educacao.saladofuturo.ui.components.AnswerListener
import br.gov.sp.educacao.saladofuturo.ui.components.LacunaView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.internal.measurement.S1
import kotlin.jvm.internal.Ref

/**
 * Renders one fill-in-the-blanks question into the views of binding and implements AnswerListener,
 * so onConfirm builds the content and onDismiss clears it. The build methods only append views, so
 * onConfirm expects empty containers, as left by onDismiss. The answer map of
 * questao.preencherLacunas is both read and written: any gap without an entry gets an empty-string
 * placeholder.
 */
class PreencherLacunasLayout(
    val binding: LayoutBinding,
    val questao: TarefaQuestao,
    val tarefa: Tarefa?,
    val onComplete: (TarefaQuestao) -> Unit
) : AnswerListener {

    var analyticsEvent: S1? = null

    /**
     * Bound to the main looper, so scrollRunnable runs on the UI thread that owns the views.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Scroll distance in pixels, written by smoothScrollBy just before scrollRunnable is posted.
     */
    var scrollOffset = 0
    /**
     * Set to true by smoothScrollBy once a scroll task has been posted.
     */
    var _scrollPending = false

    /**
     * Built once and reused, which lets smoothScrollBy remove a pending post of this same instance
     * before posting it again.
     */
    val scrollRunnable = DeferredTask(10, this)

    companion object {
        // Walks up the parent chain, starting with the given view itself, and returns the first
        // NestedScrollView. It returns null once the chain runs out past the root, so the given
        // view can be its own match.
        @JvmStatic
        fun findNestedScrollView(view: ViewParent?): NestedScrollView? {
            if (view == null) return null
            return if (view is NestedScrollView) view
            else findNestedScrollView(view.parent)
        }

        // Same walk as findNestedScrollView but stops at the first RecyclerView; the recursion
        // depth equals the number of ancestors checked.
        @JvmStatic
        fun findRecyclerView(view: ViewParent?): RecyclerView? {
            if (view == null) return null
            return if (view is RecyclerView) view
            else findRecyclerView(view.parent)
        }
    }

    /**
     * Chooses between two builds. For a task that exists and is closed, it shows the answer key
     * and the student's answers in two rows. Otherwise, including when tarefa is null, it builds
     * the editable sentence in drag mode or selector mode and then refreshes the confirm button.
     */
    override fun onConfirm() {
        (binding.sentencesContainer as FlexboxLayout).isVisible = true
        (tarefa != null && tarefa.isEncerrada).also { itEncerrada ->
            when {
                // itEncerrada is false whenever tarefa is null, so a missing task always takes the
                // editable branch.
                itEncerrada -> {
                    (binding.orderingSection as LinearLayout).isVisible = true
                    val palavrasGabarito = questao.preencherLacunas?.palavrasGabarito
                    val palavrasResposta = questao.preencherLacunas?.palavrasRespondidas
                    // Shared cursor over the gaps. It advances only when a gap is rendered, so the
                    // Nth gap reads entry N of both the key and the student's answers.
                    var indexPalavra = 0
                    questao.preencherLacunas?.sentenca?.forEach { trecho ->
                        when (trecho.tipo == PreencherLacunas.TipoTrechoSentenca.TEXTO) {
                            // Plain text is split on spaces, and each word is added twice: once to
                            // the key row and once to the student row, so both rows carry the same
                            // surrounding text. isSelected is false here, so comBordas has no
                            // effect.
                            true -> trecho.texto?.split(" ")?.forEach { palavra ->
                                addAnswerWords(palavra, false, comBordas = true, true)
                                addAnswerWords(palavra, false, comBordas = true, false)
                            }
                            else -> when (palavrasGabarito != null && palavrasResposta != null && indexPalavra < palavrasGabarito.size && indexPalavra < palavrasResposta.size) {
                                true -> {
                                    // The key word always gets the bordered style.
                                    addAnswerWords(palavrasGabarito[indexPalavra], true, comBordas = true, true)

                                    // Exact string comparison, so an answer that differs only in
                                    // case or spacing takes the incorrect style.
                                    if (palavrasResposta[indexPalavra] == palavrasGabarito[indexPalavra]) {
                                        addAnswerWords(palavrasResposta[indexPalavra], isSelected = true, comBordas = true, false)
                                    } else {
                                        addAnswerWords(palavrasResposta[indexPalavra], isSelected = true, comBordas = false, false)
                                    }

                                    indexPalavra++
                                }
                                else -> { // Handle null or invalid index cases
                                    Log.e("Questao", "Index $indexPalavra is out of bounds for palavrasGabarito or palavrasRespondidas")
                                }
                            }
                        }
                    }
                }
                else -> {
                    (binding.selectorSection as ConstraintLayout).isVisible = true
                    // A null preencherLacunas makes this comparison false, so selector mode is the
                    // fallback for anything that is not drag-and-drop.
                    when (questao.preencherLacunas?.tipo == PreencherLacunas.TipoPreencherLacunas.ARRASTAR_SOLTAR) {
                        true -> {
                            (binding.wordBank as FlexboxLayout).isVisible = true
                            // setupDragMode fills both the sentence and the word bank before the
                            // button listener is attached.
                            setupDragMode(questao)
                            (binding.confirmButton as AppCompatButton).setOnClickListener(ClickDispatcher(15, this@PreencherLacunasLayout))
                            (binding.clearLayout as ConstraintLayout).setBackgroundResource(R.drawable.shape_btn_limpar_lacunas_drag)
                        }
                        else -> {
                            // Shared holder starting at -1 and pre-incremented at each SELETOR
                            // segment, so the first gap is numbered 0. After the loop it holds the
                            // last gap's number, or -1 with no gaps, and the same holder is handed
                            // to the confirm listener. Example: text, gap, text, gap leaves
                            // element at 1.
                            val indexSeletor = Ref.IntRef().apply { element = -1 }

                            questao.preencherLacunas?.sentenca?.forEach { trecho ->
                                if (trecho.tipo == PreencherLacunas.TipoTrechoSentenca.SELETOR) addSentenca(trecho, questao, ++indexSeletor.element)
                                // Each space-separated word becomes its own segment, so the flex
                                // container can wrap between words.
                                if (trecho.tipo == PreencherLacunas.TipoTrechoSentenca.TEXTO) trecho.texto?.split(" ")?.forEach { palavra -> addSentenca(PreencherLacunas.TrechoSentenca(trecho.tipo, palavra), questao, indexSeletor.element) }
                            }

                            (binding.clearLayout as ConstraintLayout).setBackgroundResource(R.drawable.shape_btn_limpar_lacunas)
                            (binding.confirmButton as AppCompatButton).setOnClickListener(DispatchingClickListener(8, this@PreencherLacunasLayout, indexSeletor))
                        }
                    }
                    // Runs only on the editable branch, after the gaps have had their placeholder
                    // entries written.
                    updateConfirmButton()
                }
            }
        }
    }

    /**
     * Creates two drag-target strips: a top strip that is size dp tall and a bottom strip 60 dp
     * tall. Both are first added to the grandparent of the nearest RecyclerView ancestor. A strip
     * that still has no parent is then added to the grandparent of the nearest NestedScrollView.
     * Example: size 40 at density 2.5 gives a 100 px top strip.
     */
    fun addDropZones(size: Int) {
        View((binding.root as ConstraintLayout).context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((binding.root as ConstraintLayout).context.resources.displayMetrics.density * size).toInt())
            setOnDragListener(EdgeDragListener(this@PreencherLacunasLayout, this, 0))
        }.also { topDrop ->
            View((binding.root as ConstraintLayout).context).apply {
                // Only the bottom strip carries BOTTOM gravity, set through FrameLayout params.
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ((binding.root as ConstraintLayout).context.resources.displayMetrics.density * 60).toInt()).also { it.gravity = android.view.Gravity.BOTTOM }
                setOnDragListener(EdgeDragListener(this@PreencherLacunasLayout, this, 1))
            }.also { bottomDrop ->
                when ((findRecyclerView((binding.root as ConstraintLayout))?.parent?.parent as? ViewGroup)) {
                    null -> Unit
                    else -> (findRecyclerView((binding.root as ConstraintLayout))?.parent?.parent as? ViewGroup)?.addView(topDrop)
                }
                when ((findRecyclerView((binding.root as ConstraintLayout))?.parent?.parent as? ViewGroup)) {
                    null -> Unit
                    else -> (findRecyclerView((binding.root as ConstraintLayout))?.parent?.parent as? ViewGroup)?.addView(bottomDrop)
                }
                // The parent check matters because adding a view that already has a parent throws
                // IllegalStateException. This way a strip placed under the RecyclerView's
                // grandparent is never attached a second time.
                when ((findNestedScrollView((binding.root as ConstraintLayout))?.parent?.parent as? ViewGroup)) {
                    null -> Unit
                    else -> if (topDrop.parent == null) (findNestedScrollView((binding.root as ConstraintLayout))?.parent?.parent as? ViewGroup)?.addView(topDrop)
                }
                when ((findNestedScrollView((binding.root as ConstraintLayout))?.parent?.parent as? ViewGroup)) {
                    null -> Unit
                    else -> if (bottomDrop.parent == null) (findNestedScrollView((binding.root as ConstraintLayout))?.parent?.parent as? ViewGroup)?.addView(bottomDrop)
                }
            }
        }
    }

    /**
     * Adds one word chip to the word bank. The word is also stored as the view's tag, so it can be
     * read apart from the displayed text. All chips share the given long-click listener.
     */
    fun addDraggableWord(
        palavra: String,
        longClickListener: TaskLongClickListener
    ) {
        Unit.also {
            // 8 dp in pixels, used as the outer margin on every side and as the vertical padding.
            // Example: density 3 gives 24 px.
            val margin = (8 * (binding.root as ConstraintLayout).context.resources.displayMetrics.density).toInt()

            // Fresh params on each call, so chips never share one params object.
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(margin, margin, margin, margin) }.also { layoutParams ->
                TextView((binding.root as ConstraintLayout).context).apply {
                    setOnLongClickListener(longClickListener)
                    this.layoutParams = layoutParams
                    (R.drawable.shape_palavras_drag).also { setBackgroundResource(it) }
                    setTextColor((binding.root as ConstraintLayout).context.getColor(R.color.txt_palavras_drag))
                    text = palavra
                    textSize = 16f

                    // 16 dp of horizontal padding, twice the vertical one.
                    val padding = (16 * (binding.root as ConstraintLayout).context.resources.displayMetrics.density).toInt()
                    setPadding(padding, margin, padding, margin).also { tag = text }
                }.also {
                    (binding.wordBank as FlexboxLayout).addView(it)
                }
            }
        }

    }

    /**
     * Hides every section and removes all views from the four containers that onConfirm and its
     * helpers append to, so a later onConfirm starts from empty containers. The strips added by
     * addDropZones live outside these containers and are left in place.
     */
    override fun onDismiss() {
        (binding.selectorSection as ConstraintLayout).isVisible = false
        (binding.orderingSection as LinearLayout).isVisible = false
        (binding.sentencesContainer as FlexboxLayout).isVisible = false
        (binding.wordBank as FlexboxLayout).isVisible = false
        (binding.sentencesContainer as FlexboxLayout).removeAllViews()
        (binding.wordBank as FlexboxLayout).removeAllViews()
        (binding.gabaritoWords as FlexboxLayout).removeAllViews()
        (binding.studentWords as FlexboxLayout).removeAllViews()
    }

    /**
     * Appends one sentence segment to the sentence container, with the segment text split on
     * newlines. A TEXTO segment gives one TextView per line, and a SELETOR segment gives one
     * LacunaView per line, each tagged with indexSeletor. A null texto yields an empty list and so
     * adds nothing, even for a gap; any other segment type adds nothing either.
     */
    fun addSentenca(trecho: PreencherLacunas.TrechoSentenca, questao: TarefaQuestao, indexSeletor: Int) {
        (questao.preencherLacunas?.palavrasRespondidas ?: emptyMap()).also { palavrasSelecionadasSeletor ->
            ((binding.root as ConstraintLayout).context.resources.displayMetrics.density).also { density ->
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).also { itens ->
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0).apply { itens.gravity = 17 }.also { espaco ->
                        ((3 * density).toInt()).also { xMargin ->
                            itens.setMargins(xMargin, ((18 * density).toInt()), xMargin, ((8 * density).toInt())).also {
                                (trecho.texto?.split("\n") ?: emptyList()).forEachIndexed { index, s ->
                                    when (trecho.tipo == PreencherLacunas.TipoTrechoSentenca.TEXTO) {
                                        true -> {
                                            TextView((binding.root as ConstraintLayout).context).apply {
                                                layoutParams = itens
                                                text = s
                                                textSize = 16f
                                                setTextColor((binding.root as ConstraintLayout).context.getColor(R.color.txt_preencher_lacunas))
                                            }.also { (binding.sentencesContainer as FlexboxLayout).addView(it) }.also {
                                                // A spacer follows every line except the last, so
                                                // "a\nb" yields a, spacer, b.
                                                when (index < (trecho.texto?.split("\n") ?: emptyList()).size - 1) {
                                                    // Full-width, zero-height spacer that fills a flex
                                                    // row by itself, pushing the next line onto a new
                                                    // row without adding visible height.
                                                    true -> TextView((binding.root as ConstraintLayout).context).apply {
                                                        layoutParams = espaco
                                                        text = ""
                                                    }.also { (binding.sentencesContainer as FlexboxLayout).addView(it) }
                                                    else -> Unit
                                                }
                                            }
                                        }
                                        else -> when (trecho.tipo == PreencherLacunas.TipoTrechoSentenca.SELETOR) {
                                            true -> {
                                                LacunaView((binding.root as ConstraintLayout).context, null).apply {
                                                    // The tag carries the gap number on the view, where
                                                    // the click listeners can read it back.
                                                    tag = indexSeletor
                                                    setTipoSeletor()

                                                    // Writes an empty placeholder for a gap with no
                                                    // answer yet. When the map is non-null,
                                                    // palavrasSelecionadasSeletor is that same map, so
                                                    // the key exists from here on.
                                                    when (!palavrasSelecionadasSeletor.containsKey(indexSeletor)) {
                                                        true -> questao.preencherLacunas?.palavrasRespondidas?.set(indexSeletor, "")
                                                        else -> Unit
                                                    }.also {
                                                        // The close button and the gap body each get their
                                                        // own LacunaClickListener, built with different
                                                        // argument orders.
                                                        btnFechar.setOnClickListener(LacunaClickListener(questao, this, this@PreencherLacunasLayout))
                                                    }
                                                }.also { textView ->
                                                    (binding.sentencesContainer as FlexboxLayout).addView(textView)
                                                }.also { textView ->
                                                    when (palavrasSelecionadasSeletor.containsKey(indexSeletor)) {
                                                        false -> Unit
                                                        else -> {
                                                            val palavra = palavrasSelecionadasSeletor[indexSeletor]
                                                            if (!palavra.isNullOrBlank()) {
                                                                textView.setPalavra(palavra)
                                                            }
                                                        }
                                                    }
                                                }.also { textView -> textView.setOnClickListener(LacunaClickListener(this@PreencherLacunasLayout, questao, textView)) }
                                            }
                                            else -> Unit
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

    /**
     * Appends words to the key row when atualizarGabarito is true, or to the student row when it
     * is false. Each newline-separated line becomes a TextView, with a full-width, zero-height
     * spacer between lines. A null string adds nothing. isSelected chooses the filled chip style,
     * and comBordas only picks that chip's background.
     */
    fun addAnswerWords(
        palavras: String?,
        isSelected: Boolean,
        comBordas: Boolean,
        atualizarGabarito: Boolean
    ) {
        when (palavras) {
            null -> Unit
            else -> palavras.split("\n").forEachIndexed { index, line ->
                TextView((binding.root as ConstraintLayout).context).apply {
                    textSize = 16f
                    text = line
                    gravity = android.view.Gravity.CENTER
                    // This colour is the default; a selected chip overrides it with white just
                    // below.
                    when (atualizarGabarito) {
                        true -> setTextColor((binding.root as ConstraintLayout).context.getColor(R.color.txt_gabarito_preencher_lacunas))
                        else -> setTextColor((binding.root as ConstraintLayout).context.getColor(R.color.txt_resposta_aluno_preencher_lacunas))
                    }
                }.also { textView ->
                    FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).also { layoutParams ->
                        (binding.root as ConstraintLayout).context.resources.displayMetrics.density.also { density ->
                            when (isSelected) {
                                // Selected chips get a minimum width of 80 dp, margins of 2 dp
                                // sideways and 8 dp vertically, and padding of 16 dp sideways and
                                // 8 dp vertically. Example: at density 2 the chip is at least 160
                                // px wide.
                                true -> {
                                    textView.setTextColor((binding.root as ConstraintLayout).context.getColor(R.color.white))
                                    textView.setMinWidth((80 * density).toInt())
                                    when (comBordas) {
                                        true -> textView.setBackgroundResource(R.drawable.shape_gabarito_preencher_lacuna_correto)
                                        else -> textView.setBackgroundResource(R.drawable.shape_gabarito_preencher_lacuna_incorreto)
                                    }.also {
                                        textView.gravity = android.view.Gravity.CENTER
                                        val margin = (8 * density).toInt()
                                        val esquerda = (2 * density).toInt()
                                        val padding = (16 * density).toInt()

                                        layoutParams.setMargins(esquerda, margin, esquerda, margin)
                                        textView.layoutParams = layoutParams
                                        textView.setPadding(padding, margin, padding, margin)
                                    }
                                }
                                else -> {
                                    // Plain words sit close together, with 1 dp of sideways margin
                                    // and padding and 8 dp above and below.
                                    val marginHorizontal = (8 * density).toInt()
                                    val paddingHorizontal = (1 * density).toInt()

                                    layoutParams.setMargins(paddingHorizontal, marginHorizontal, paddingHorizontal, marginHorizontal)
                                    textView.layoutParams = layoutParams
                                    textView.setPadding(paddingHorizontal, marginHorizontal, paddingHorizontal, marginHorizontal)
                                }
                            }
                        }
                    }.also {
                        when (atualizarGabarito) {
                            true -> (binding.gabaritoWords as FlexboxLayout).addView(textView)
                            else -> (binding.studentWords as FlexboxLayout).addView(textView)
                        }
                    }
                }.also {
                    // The line count is recomputed by splitting again, and no spacer is added
                    // after the last line.
                    when (index < palavras.split("\n").size - 1) {
                        true -> TextView((binding.root as ConstraintLayout).context).apply {
                            // The spacer goes into the same row container as the text before it.
                            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
                        }.also {
                            when (atualizarGabarito) {
                                true -> (binding.gabaritoWords as FlexboxLayout)
                                else -> (binding.studentWords as FlexboxLayout)
                            }.also { parent ->
                                parent.addView(it)
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }

    }

    /**
     * Enables the button when the answer map exists and has at least one entry, blank placeholders
     * included; otherwise it disables the button and dims it to half opacity. The editable branch
     * of onConfirm writes a placeholder per gap before calling this. So with a non-null map and at
     * least one gap, the button starts enabled.
     */
    fun updateConfirmButton() {
        val isConfirmEnabled = when (questao.preencherLacunas?.palavrasRespondidas?.size) {
            0 -> 0
            null -> 0
            else -> 1
        } > 0

        when (isConfirmEnabled) {
            true -> {
                (binding.confirmButton as AppCompatButton).isEnabled = true
                (binding.confirmButton as AppCompatButton).alpha = 1.0f
            }
            false -> {
                (binding.confirmButton as AppCompatButton).isEnabled = false
                (binding.confirmButton as AppCompatButton).alpha = 0.5f
            }
        }
    }

    /**
     * Builds the drag-and-drop sentence and the word bank. One TaskLongClickListener is shared by
     * all bank chips and by the close buttons of the gaps, and one WordDragListener handles drops
     * on every gap. Gaps are numbered from 0 in sentence order, get a placeholder answer if
     * missing, and show any stored non-blank word. The bank then lists only the words not already
     * placed.
     */
    fun setupDragMode(questao: TarefaQuestao) {
        (binding.wordBank as FlexboxLayout).isVisible = true
        ((binding.root as ConstraintLayout).context.resources.displayMetrics.density).also { density ->
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { gravity = android.view.Gravity.CENTER }.also { linearLayoutParams ->
                (3 * density).toInt().also { marginHorizontal ->
                    linearLayoutParams.setMargins(marginHorizontal, ((16 * density).toInt()), marginHorizontal, ((8 * density).toInt()))
                    TaskLongClickListener(1, this@PreencherLacunasLayout).also { dragLongClickListener ->
                        WordDragListener(this@PreencherLacunasLayout, dragLongClickListener, questao).also { linha ->
                            var indexSeletor = -1
                            // Either the live answer map, so placeholders written below show
                            // through it, or an empty map when the question has none.
                            val palavrasSelecionadas = questao.preencherLacunas?.palavrasRespondidas ?: emptyMap()

                            questao.preencherLacunas?.sentenca?.forEach { trecho ->
                                when (trecho.tipo == PreencherLacunas.TipoTrechoSentenca.TEXTO) {
                                    true -> trecho.texto?.split(" ")?.forEach { palavra ->
                                        palavra.split("\n").forEachIndexed { index, line ->
                                            TextView((binding.root as ConstraintLayout).context).apply {
                                                layoutParams = linearLayoutParams
                                                text = line
                                                textSize = 16f
                                                setTextColor((binding.root as ConstraintLayout).context.getColor(R.color.txt_preencher_lacunas))
                                            }.also { (binding.sentencesContainer as FlexboxLayout).addView(it) }.also {
                                                // Same spacer rule as in addSentenca: one spacer
                                                // after every line except the last.
                                                when (index < palavra.split("\n").size - 1) {
                                                    true -> TextView((binding.root as ConstraintLayout).context).apply {
                                                        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
                                                    }.also { (binding.sentencesContainer as FlexboxLayout).addView(it) }
                                                    else -> Unit
                                                }
                                            }

                                        }
                                    }
                                    else -> {
                                        // Incremented before use, so the first gap is 0.
                                        indexSeletor++
                                        LacunaView((binding.root as ConstraintLayout).context, null).apply {
                                            tag = indexSeletor
                                            when { !palavrasSelecionadas.containsKey(indexSeletor) -> questao.preencherLacunas?.palavrasRespondidas?.set(indexSeletor, "") }
                                            setTipoDrag()

                                            // The close button's listener receives this gap view,
                                            // the shared long-click listener and the question.
                                            btnFechar.setOnClickListener(RowClickListener(this@PreencherLacunasLayout, this, dragLongClickListener, questao))
                                            setOnDragListener(linha)
                                        }.also { (binding.sentencesContainer as FlexboxLayout).addView(it) }
                                            .also { paragrafo ->
                                                when (palavrasSelecionadas.containsKey(indexSeletor)) {
                                                    false -> Unit
                                                    else -> {
                                                        val palavra = palavrasSelecionadas[indexSeletor]
                                                        if (!palavra.isNullOrBlank()) {
                                                            paragrafo.setPalavra(palavra)
                                                        }
                                                    }
                                                }
                                            }
                                    }
                                }
                            }

                            // Words already placed in a gap are not offered again in the word bank
                            questao.preencherLacunas?.also {
                                // A closed or missing task keeps the stored order; otherwise the
                                // bank is shuffled on each build. The shuffle runs on a copy made
                                // by toMutableList, so the question's own list keeps its order.
                                when (tarefa == null || tarefa.isEncerrada) {
                                    true -> it.palavras
                                    else -> it.palavras?.toMutableList()?.apply { shuffle() }
                                }.also { itPalavras ->
                                    palavrasSelecionadas.values.toMutableList().also { itPalavrasSelecionadas ->
                                        if (!itPalavras.isNullOrEmpty()) {
                                            itPalavras.forEach { palavra ->
                                                when (val encontrada = itPalavrasSelecionadas.find { it == palavra }) {
                                                    null -> addDraggableWord(palavra, dragLongClickListener)
                                                    else -> itPalavrasSelecionadas.remove(encontrada)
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

    }

    /**
     * Converts value into a pixel offset of value × 20 dp, truncated by toInt, and schedules
     * scrollRunnable. Removing callbacks first leaves at most one pending post. Example: value -2
     * at density 3 gives -120 px.
     */
    fun smoothScrollBy(value: Int) {
        this.scrollOffset = ((value * 20) * ((binding.root as ConstraintLayout).resources.displayMetrics.density)).toInt()
        handler.removeCallbacks(scrollRunnable)
        handler.post(scrollRunnable)
        this._scrollPending = true
    }
}
