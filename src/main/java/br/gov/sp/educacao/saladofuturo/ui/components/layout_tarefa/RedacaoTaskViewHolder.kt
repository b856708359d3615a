/*
 * Binds one essay question to its layout and keeps the screen in step with the question's Redacao
 * model. onConfirm fills the title and body editors, shows the genre, criteria and support text,
 * and wires each button to a TarefaClickListener built with a fixed code. The character counter,
 * the alert backgrounds and the correction button are recomputed from the model by
 * atualizarContagem, atualizarFundoAlerta and configurarBotaoCorrecao. A correction result is
 * grouped by GrupoValidacao into coloured count buttons and drawn as clickable spans over the
 * text, and grupoSelecionado limits which spans stay active. A companion WeakHashMap keeps one
 * watcher per editor, so each bind replaces the earlier watcher instead of adding another.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.graphics.Color
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.CorrecaoRedacaoDialog
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.questao.CampoValidacao
import br.gov.sp.educacao.saladofuturo.data.model.questao.CorrecaoRedacao
import br.gov.sp.educacao.saladofuturo.data.model.questao.GrupoValidacao
import br.gov.sp.educacao.saladofuturo.data.model.questao.Redacao
import br.gov.sp.educacao.saladofuturo.data.model.questao.Validacao
import br.gov.sp.educacao.saladofuturo.databinding.EssayCorrectionBinding
import br.gov.sp.educacao.saladofuturo.extensions.ActionModeCallback
import br.gov.sp.educacao.saladofuturo.extensions.WordCountInputFilter
import br.gov.sp.educacao.saladofuturo.ui.components.AnswerListener
import java.util.WeakHashMap

/**
 * Holds the bound views, the question and an optional earlier correction. Only bloqueado == true
 * turns on the alert marking, so null behaves like false.
 */
class RedacaoTaskViewHolder(
    val binding: EssayCorrectionBinding,
    private val tarefa: TarefaQuestao,
    val status: StatusTarefa,
    private val correcao: CorrecaoRedacao?,
    val posicao: Int,
    private val bloqueado: Boolean?,
    val corrigirOnline: androidx.sqlite.db.framework.b
) : AnswerListener {

    override fun onConfirm() {
        binding.correctionView.visibility = View.GONE
        // The correction panel is hidden before this return. A question without a Redacao
        // therefore keeps no visible correction, and the root view is left as it was.
        val redacao = tarefa.redacao ?: return
        binding.essayCorrectionRoot.visibility = View.VISIBLE
        val titleEditText = binding.titleEditText
        val bodyEditText = binding.bodyEditText
        // atualizarFundoAlerta first restores the normal background on fields that pass its
        // checks, then the alert shape is applied. With min 100, max 500 and 50 characters, the
        // count check marks both fields, even when the title is filled.
        if (bloqueado == true) {
            val tituloRedacao = tarefa.redacao?.tituloRedacao
            val corpoRedacao = tarefa.redacao?.corpoRedacao
            val charCount = tarefa.redacao?.getCharCount() ?: 0
            val minimoCaracteres = tarefa.redacao?.minimoCaracteres ?: 0
            val maximoCaracteres = tarefa.redacao?.maximoCaracteres ?: 0
            atualizarFundoAlerta()
            if (tituloRedacao.isNullOrBlank())
                titleEditText.background = ContextCompat.getDrawable(
                    titleEditText.context,
                    R.drawable.shape_alerta_redacao
                )
            if (corpoRedacao.isNullOrBlank())
                bodyEditText.background = ContextCompat.getDrawable(
                    bodyEditText.context,
                    R.drawable.shape_alerta_redacao
                )
            if (charCount < minimoCaracteres || charCount > maximoCaracteres) {
                bodyEditText.background = ContextCompat.getDrawable(
                    bodyEditText.context,
                    R.drawable.shape_alerta_redacao
                )
                titleEditText.background = ContextCompat.getDrawable(
                    titleEditText.context,
                    R.drawable.shape_alerta_redacao
                )
            }
        }
        val genero = redacao.generoTextual
        val genreView = binding.genreView
        if (!genero.isNullOrBlank()) {
            genreView.visibility = View.VISIBLE
            binding.genreText.text = Html.fromHtml("<b>Gênero Textual:</b> $genero", 0x3f)
        } else {
            genreView.visibility = View.GONE
        }
        val criterios = tarefa.redacao?.criteriosAvaliativos
        val criteriaView = binding.criteriaView
        if (!criterios.isNullOrEmpty()) {
            criteriaView.visibility = View.VISIBLE
        } else {
            criteriaView.visibility = View.GONE
        }
        binding.showCriteriaButton.setOnClickListener { abrirCriterios() }
        val textoApoio = redacao.textoApoio
        val supportTextView = binding.supportTextView
        if (!textoApoio.isNullOrBlank()) {
            supportTextView.visibility = View.VISIBLE
            try {
                // The rich text view is owned by the model and can still sit in a parent from an
                // earlier bind. Android's addView throws when the child already has a parent, so
                // it is detached first. Any failure here is only logged.
                tarefa.redacao?.textoApoioRichTextView?.view?.parent?.let {
                    (it as ViewGroup).removeView(tarefa.redacao?.textoApoioRichTextView?.view)
                }
                tarefa.redacao?.textoApoioRichTextView?.render()
                binding.supportWebView.addView(tarefa.redacao?.textoApoioRichTextView?.view)
            } catch (e: Exception) {
                Log.e("QuestoesAdapter", "bind: ", e)
            }
            binding.showSupportTextButton.setOnClickListener { abrirTextoApoio() }
            binding.closeSupportTextButton.setOnClickListener { fecharTextoApoio() }
        } else {
            supportTextView.visibility = View.GONE
        }
        binding.addParagraphButton.setOnClickListener { adicionarParagrafo() }
        // Watchers are removed before setText so that filling the fields from the model does not
        // reach the watchers of this bind or an earlier one. They are registered again only after
        // the text and the editor setup are in place.
        removerWatcher(titleEditText)
        removerWatcher(bodyEditText)
        titleEditText.tag = redacao.tituloRedacao
        titleEditText.setText(redacao.tituloRedacao)
        bodyEditText.tag = redacao.corpoRedacao
        bodyEditText.setText(redacao.corpoRedacao)
        configurarEditor(titleEditText)
        configurarEditor(bodyEditText)
        // Each field gets its own TarefaTextWatcher over the same Redacao object, told apart by
        // its first argument.
        registrarWatcher(
            titleEditText,
            TarefaTextWatcher(
                0,
                redacao,
                this@RedacaoTaskViewHolder
            )
        )
        registrarWatcher(
            bodyEditText,
            TarefaTextWatcher(
                1,
                redacao,
                this@RedacaoTaskViewHolder
            )
        )
        // The counter and the enabled state of the correction button are derived from the model as
        // it is at bind time, before the user types.
        atualizarContagem(redacao)
        configurarBotaoCorrecao()
        // Both branches set every flag, because the views keep their state from earlier binds. A
        // finished or overdue task gets read-only fields and no correction or paragraph button.
        if (status == StatusTarefa.CONCLUIDAS || status == StatusTarefa.VENCIDAS) {
            titleEditText.isEnabled = false
            bodyEditText.isEnabled = false
            binding.correctOnlineButton.visibility = View.GONE
            binding.addParagraphButton.visibility = View.GONE
        } else {
            titleEditText.isEnabled = true
            bodyEditText.isEnabled = true
            binding.correctOnlineButton.visibility = View.VISIBLE
            binding.addParagraphButton.visibility = View.VISIBLE
        }
        binding.correctOnlineButton.setOnClickListener { corrigirOnline() }
        // Unlike the other buttons, this click goes straight to a TarefaClickListener instance
        // rather than through a private helper.
        binding.showCorrectionButton.setOnClickListener(TarefaClickListener(this, 5))
        binding.closeCorrectionButton.setOnClickListener { fecharCorrecao() }
        // A correction passed in is shown only when it belongs to this question. Otherwise one is
        // rebuilt from the validations saved on the essay and its current text. When neither is
        // available, the panel stays hidden.
        if(correcao?.idQuestao == tarefa.id)
            correcao?.let { exibirResultadoCorrecao(it) }
        else{
            tarefa.redacao?.validacoes?.let {
                val novaCorrecao = CorrecaoRedacao(
                    idQuestao = tarefa.id,
                    validacoes = it,
                    tituloRedacao = tarefa.redacao?.tituloRedacao,
                    corpoRedacao = tarefa.redacao?.corpoRedacao
                )
                exibirResultadoCorrecao(novaCorrecao)
            }
        }
    }

    /**
     * Only restores the normal background and never sets the alert, so an alert stays until its
     * condition passes. The title is checked for blankness only, and the body is checked for the
     * character range only.
     */
    fun atualizarFundoAlerta() {
        val tarefaRedacao = tarefa.redacao
        val tituloRedacao = binding.titleEditText
        val corpoRedacao = binding.bodyEditText
        if (!tarefaRedacao?.tituloRedacao.isNullOrBlank()) {
            tituloRedacao.background =
                ContextCompat.getDrawable(
                    corpoRedacao.context,
                    R.color.bg_shape_tarefa_discursiva
                )
        }

        val charCount = tarefaRedacao?.getCharCount() ?: 0
        val minimoCaracteres = tarefaRedacao?.minimoCaracteres ?: 0
        val maximoCaracteres = tarefaRedacao?.maximoCaracteres ?: 0
        // Equivalent to min <= count <= max. With min 10 and max 20, a count of 20 passes because
        // 20 < 21, while 21 fails and keeps any alert.
        if (minimoCaracteres <= charCount && charCount < maximoCaracteres + 1) {
            corpoRedacao
                .background =
                ContextCompat.getDrawable(
                    corpoRedacao.context,
                    R.color.bg_shape_tarefa_discursiva
                )
        }
    }


    fun configurarBotaoCorrecao() {
        val titulo = tarefa.redacao?.tituloRedacao
        val corpo = tarefa.redacao?.corpoRedacao
        // The title and the body must both be non-blank. The same three views are disabled
        // together by atualizar.
        val habilitar = !titulo.isNullOrBlank() && !corpo.isNullOrBlank()
        arrayOf(
            binding.correctOnlineButton,
            binding.correctText,
            binding.correctOnlineIcon
        ).forEach { it.isEnabled = habilitar }
    }

    /**
     * Fresh spannables are built on every call, so spans from an earlier highlight never pile up.
     * Each validation's start and end offsets must lie within its field's text, or setSpan throws.
     * corFundo must be a colour string that Color.parseColor accepts.
     */
    fun destacarValidacoes(titulo: String?, corpo: String?, validacoes: List<Validacao>) {
        val sTitulo = Spannable.Factory().newSpannable(titulo)
        val sCorpo = Spannable.Factory().newSpannable(corpo)
        validacoes.forEach { validacao ->
            val spannable = if (validacao.campo == CampoValidacao.TITULO_REDACAO)
                sTitulo else sCorpo
            val spanInicio = validacao.posicaoInicial
            val spanFim = validacao.posicaoFinal
            val spanCor = Color.parseColor(validacao.grupoValidacao.corFundo)
            // With grupoSelecionado null, every span is active. Once a group is selected, spans of
            // every other group are built with disabled set to true.
            val disabled = grupoSelecionado != null && grupoSelecionado != validacao.grupoValidacao

            // Validations whose field is TITULO_REDACAO mark the title. Every other field value
            // marks the body.
            spannable.setSpan(
                ClickableRangeSpan(
                    {
                        abrirGrupo(validacao)
                    },
                    spannable,
                    spanInicio,
                    spanFim,
                    disabled,
                    spanCor
                ),
                spanInicio,
                spanFim,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod lets the TextViews pass taps on to the clickable spans.
        binding.titleCorrectionText.text = sTitulo
        binding.titleCorrectionText.movementMethod = LinkMovementMethod.getInstance()
        binding.bodyCorrectionText.text = sCorpo
        binding.bodyCorrectionText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDismiss() {
        binding.essayCorrectionRoot.visibility = View.GONE
    }

    /** A tap on an underlined error shows its correction: the group, the message and the suggested words. */
    private fun abrirGrupo(validacao: Validacao) {
        val dialog = CorrecaoRedacaoDialog()
        dialog.validacao = validacao
        dialog.show((binding.rootLayout.context as AppCompatActivity).supportFragmentManager, "DialogCorrecaoRedacao")
    }

    /**
     * Read on each destacarValidacoes call, so a change takes effect only at the next redraw.
     */
    var grupoSelecionado: GrupoValidacao? = null

    /** The question, the correction callback and the position under the names the listeners read. */
    val questao: TarefaQuestao get() = tarefa
    val database get() = corrigirOnline
    val secaoId get() = posicao

    /** TarefaTextWatcher's step after each edit: the counters follow the text. */
    fun atualizarRedacao(redacao: Redacao) = atualizarContagem(redacao)

    /** Then the alert backgrounds and the correction button follow the model. */
    fun salvarAlteracoes() {
        atualizarFundoAlerta()
        configurarBotaoCorrecao()
    }

    /** After a correction is asked for, its button waits until the answer rebinds the essay. */
    fun atualizar() = arrayOf(binding.correctOnlineButton, binding.correctText, binding.correctOnlineIcon).forEach { it.isEnabled = false }

    /** GrupoValidacaoClickListener's step: the spans are redrawn with only the selected group active. */
    fun filtrarPorGrupo(titulo: String, corpo: String, validacoes: MutableList<Validacao>) =
        destacarValidacoes(titulo, corpo, validacoes)

    /**
     * Shows the minimum when below the range, the maximum when above it, and hides the hint inside
     * it. With min 100, max 500 and 50 characters, the hint reads "N° Mínimo de caracteres: 100".
     */
    fun atualizarContagem(redacao: Redacao) {
        val qtdCaracteres = redacao.getCharCount()
        // Only counts above 1 get the plural. So 0 and 1 read "caractere", and 2 reads "2
        // caracteres".
        val plural = if (qtdCaracteres > 1) "s" else ""
        binding.characterCounterText.text = "$qtdCaracteres caractere$plural"
        val textView = binding.minMaxCharsText
        if (qtdCaracteres < redacao.minimoCaracteres) {
            textView.text =
                "N° Mínimo de caracteres: ${redacao.minimoCaracteres}"
            textView.visibility = View.VISIBLE
        } else if (qtdCaracteres > redacao.maximoCaracteres) {
            textView.text =
                "N° Máximo de caracteres: ${redacao.maximoCaracteres}"
            textView.visibility = View.VISIBLE
        } else
            textView.visibility = View.GONE
    }

    /**
     * Shows the total number of validations, one coloured button per group, and the highlighted
     * text, then swaps the show button for the close button.
     */
    fun exibirResultadoCorrecao(redacao: CorrecaoRedacao) {
        Log.d("Redacao", "exibirResultadoCorrecao: $redacao")
        // A null validation list, or a blank title or body, returns before any view changes, so
        // the panel keeps the visibility it had.
        val validacoes = redacao.validacoes ?: return
        val tituloRedacao = redacao.tituloRedacao
        val corpoRedacao = redacao.corpoRedacao
        if (tituloRedacao.isNullOrBlank() || corpoRedacao.isNullOrBlank()) return
        binding.correctionView.visibility = View.VISIBLE
        val totalErrosTextView = binding.errorsFoundText
        totalErrosTextView.requestFocus()
        totalErrosTextView.text = validacoes.size.toString()
        val errorsGrouped = mutableMapOf<GrupoValidacao, MutableList<Validacao>>()

        // mutableMapOf keeps insertion order, so the buttons follow the order in which each group
        // first appears. Validations in groups A, B, A give A with two items, then B with one.
        for (validacao in validacoes) {
            errorsGrouped[validacao.grupoValidacao]?.add(validacao) ?: run {
                errorsGrouped[validacao.grupoValidacao] = mutableListOf(validacao)
            }
        }

        val layout = binding.errorGroupsView
        // Clears the buttons of a previous result, so a rebind does not duplicate them.
        layout.removeAllViews()

        for ((grupo, errors) in errorsGrouped) {
            val textView = TextView(layout.context)
            textView.text = "${grupo.nome}: ${errors.size}"

            textView.setBackgroundResource(R.drawable.btn_erro_correcao_redacao_shape)
            textView.backgroundTintList =
                android.content.res.ColorStateList.valueOf(Color.parseColor(grupo.corFundo))
            textView.setTextColor(Color.WHITE)

            // Converts dp values to pixels. At a density of 2.0, the margin is 8 px and the
            // padding is 32 px horizontally and 16 px vertically.
            val scale = layout.context.resources.displayMetrics.density
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val margin = (4 * scale).toInt()
            params.marginStart = margin
            params.marginEnd = margin
            params.topMargin = margin
            params.bottomMargin = margin
            textView.setPadding(
                (16 * scale).toInt(),
                (8 * scale).toInt(),
                (16 * scale).toInt(),
                (8 * scale).toInt()
            )
            textView.layoutParams = params
            textView.tag = grupo.name

            layout.addView(textView)

            // Each button passes its own group together with the full grouping and the complete
            // validation list.
            textView.setOnClickListener { abrirGrupo(grupo, errorsGrouped, tituloRedacao, corpoRedacao, validacoes) }
        }

        destacarValidacoes(tituloRedacao, corpoRedacao, validacoes)

        binding.correctionView.visibility =
            View.VISIBLE
        binding.showCorrectionButton.visibility = View.GONE
        binding.closeCorrectionButton.visibility = View.VISIBLE
    }

    private fun abrirGrupo(
        grupoValidacao: GrupoValidacao,
        errorsGrouped: MutableMap<GrupoValidacao, MutableList<Validacao>>,
        tituloRedacao: String?,
        corpoRedacao: String?,
        validacoes: List<Validacao>
    ) {
        // first() throws when no entry matches. The only caller passes a key taken from this same
        // map, so a match is always found.
        val entrada = errorsGrouped.entries.first { it.key == grupoValidacao }
        // The listener receives its own copies of the list and the map, in the same order, and
        // onClick runs at once with a null view.
        GrupoValidacaoClickListener(this, entrada, tituloRedacao.orEmpty(), corpoRedacao.orEmpty(),
            validacoes.toMutableList(), LinkedHashMap(errorsGrouped)).onClick(null)
    }

    /**
     * Each of these helpers builds a new TarefaClickListener with a fixed code and fires it
     * immediately with a null view, so the listener must accept null.
     */
    private fun abrirCriterios() {
        TarefaClickListener(this, 0).onClick(null)
    }

    private fun abrirTextoApoio() {
        TarefaClickListener(this, 1).onClick(null)
    }

    private fun fecharTextoApoio() {
        TarefaClickListener(this, 2).onClick(null)
    }

    private fun fecharCorrecao() {
        TarefaClickListener(this, 6).onClick(null)
    }

    private fun adicionarParagrafo() {
        TarefaClickListener(this, 3).onClick(null)
    }

    private fun corrigirOnline() {
        TarefaClickListener(this, 4).onClick(null)
    }

    companion object {
        /**
         * Shared by all instances and keyed weakly by view, so an entry goes away once its editor
         * is collected. Each editor has at most one tracked watcher.
         */
        private val watchersAtivos = WeakHashMap<TextView, TextWatcher>()

        /**
         * remove returns the watcher that was tracked, and only that watcher is detached from the
         * view.
         */
        private fun removerWatcher(editText: TextView) {
            watchersAtivos.remove(editText)?.let { editText.removeTextChangedListener(it) }
        }

        /**
         * onConfirm calls removerWatcher for the same editor first, so the tracked watcher is the
         * only one this class attaches.
         */
        private fun registrarWatcher(editText: TextView, watcher: TextWatcher) {
            watchersAtivos[editText] = watcher
            editText.addTextChangedListener(watcher)
        }

        /** Blocks long-click, text selection and pasting in the editor. */
        @JvmStatic
        fun configurarEditor(editText: AppCompatEditText) {
            editText.isLongClickable = false
            editText.setTextIsSelectable(false)
            editText.customInsertionActionModeCallback =
                ActionModeCallback(2)
            editText.customSelectionActionModeCallback =
                ActionModeCallback(3)
            editText.filters =
                arrayOf<InputFilter>(WordCountInputFilter(editText, 1))
        }
    }
}

/** The element type of the correction group lists GrupoValidacaoClickListener takes: a Validacao. */
typealias GrupoCorrecao = Validacao
/**
 * The alias and Validacao name the same type, so their values are interchangeable.
 */
typealias ValidacaoCorrecao = Validacao
