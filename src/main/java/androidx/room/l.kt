/*
 * Builds, fills and clears the answer area of a task question, shows a question's statement and
 * media, shows a task's closing remarks, and tracks observation changes over an array of counts,
 * all in the single class l. The field d picks which of these roles an instance plays. Each
 * constructor fixes d and stores its inputs in i_2, r, s and e, and each method casts those fields
 * back to the types its role expects. For question alternatives, onConfirm appends one row per
 * alternative to a container, and onDismiss empties and hides that container, so it must run
 * before onConfirm is called again on the same binding. The size-based role keeps three parallel
 * arrays that g compares and updates under a lock.
 */
package androidx.room

import br.gov.sp.educacao.saladofuturo.custom.DispatchingClickListener
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.CustomImageCheckBox
import br.gov.sp.educacao.saladofuturo.custom.ImageRadioButton
import br.gov.sp.educacao.saladofuturo.custom.ImageViewTarefa
import br.gov.sp.educacao.saladofuturo.custom.ViewStateLambda
import br.gov.sp.educacao.saladofuturo.custom.TaskPdfView
import br.gov.sp.educacao.saladofuturo.data.model.*
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaOpcoesQuestao
import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaQuestao
import br.gov.sp.educacao.saladofuturo.databinding.*
import br.gov.sp.educacao.saladofuturo.ui.components.AnswerListener
import br.gov.sp.educacao.saladofuturo.ui.components.ComponentHandle
import br.gov.sp.educacao.saladofuturo.ui.components.CertoErradoView
import br.gov.sp.educacao.saladofuturo.ui.components.FormulaView
import br.gov.sp.educacao.saladofuturo.ui.components.VideoThumbnailView
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.AudioClickListener
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.AlternativaCheckListener
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.RadioCheckListener
import com.google.android.gms.internal.measurement.S1
import java.util.ArrayList
import java.util.Collections

/**
 * One class serves several unrelated roles, chosen by d. The roles that copy library internals (6
 * coil's disk-cache editor, 7 a measurement preference, 8 Crashlytics' user metadata) stand in
 * LibraryRoles.kt beside this file, which is not built. Each constructor fixes d and stores its
 * inputs in the shared fields i_2, r, s and e. Every method casts those fields to the types its
 * own constructor stored, so calling a method meant for another mode fails with
 * ClassCastException.
 */
class l : AnswerListener {

    /**
     * Role selector that no method changes after construction. The size constructor sets 0, the
     * Tarefa constructor sets 1 and the statement constructor sets 5, while the first constructor
     * takes it from the caller. onConfirm and onDismiss handle only 2 (true/false rows) and 3
     * (checkboxes) specially; every other value takes the radio-group path.
     */
    @JvmField
    val d: Int

    /**
     * Target of the role: the view binding that the methods cast and fill, or, in the size role,
     * the LongArray of counts that g reads. The companion field r holds the question, the Tarefa
     * or the BooleanArray of observed flags, depending on the constructor.
     */
    @JvmField
    val i_2: Any?

    @JvmField
    var r: Any? = null

    /**
     * In the first constructor, holds the alternative click listener passed in. In the size role,
     * holds the IntArray that g refills on each pending call and then copies out.
     */
    @JvmField
    var s: Any? = null

    /**
     * In the first constructor, the already-answered flag: when true, alternatives keep their
     * stored order, are coloured by correctness and are disabled. In the size role, the pending
     * flag: g does work only while it is true and resets it to false.
     */
    @JvmField
    var e: Boolean = false


    /**
     * Used for the answer-area roles; the caller passes d as 2, 3 or another value for radio
     * buttons. target must match the binding type that onConfirm and onDismiss cast for that d,
     * and questao must be non-null, because onConfirm casts r to TarefaQuestao without a null
     * check.
     */
    constructor(
        target: Any?,
        questao: TarefaQuestao?,
        jaRespondida: Boolean,
        alternativaClickListener: ((TarefaQuestao) -> Unit)?,
        d: Int
    ) {
        this.d = d
        this.i_2 = target
        this.r = questao
        this.e = jaRespondida
        this.s = alternativaClickListener
    }

    /**
     * Role 1, used by e(): binding is read for the closing-remarks block, and tarefa may be null,
     * in which case that block stays hidden.
     */
    constructor(binding: com.google.firebase.messaging.v, tarefa: Tarefa?) {
        this.d = 1
        this.i_2 = binding
        this.r = tarefa
    }

    /**
     * Role 5, used by b() and h() to show or hide a question's statement and media inside target.
     */
    constructor(target: androidx.constraintlayout.core.motion.utils.f?, questao: TarefaQuestao?) {
        this.d = 5
        this.i_2 = target
        this.r = questao
    }

    /**
     * Role 0: three arrays of the same length, where index i names the same slot in each. The
     * counts start at 0, the observed flags at false and the results at 0. e starts false, so g
     * returns null until something sets e to true.
     */
    constructor(size: Int) {
        this.d = 0
        this.i_2 = LongArray(size)
        this.r = BooleanArray(size)
        this.s = IntArray(size)
    }


    /**
     * Undoes onConfirm by removing every added row and hiding the container. Modes 2 and 3 clear
     * secondLayout, and every other mode clears the radio group taken from the S1 binding.
     */
    override fun onDismiss() {
        when (d) {
            2 -> {
                val binding = i_2 as LinearLayoutPairBinding
                val lv = binding.secondLayout
                lv.removeAllViews()
                lv.visibility = View.GONE
            }
            3 -> {
                val binding = i_2 as LinearLayoutPairBinding
                val llContainer = binding.secondLayout
                llContainer.removeAllViews()
                llContainer.visibility = View.GONE
            }
            else -> {
                // Any d other than 2 or 3 reaches this branch, so i_2 must be an S1 at this point
                // or the cast throws.
                val binding = i_2 as S1
                val radioGroup = binding.i as RadioGroup
                radioGroup.visibility = View.GONE
                radioGroup.removeAllViews()
            }
        }
    }

    // 2: certo/errado, 3: múltipla escolha com checkbox, demais: escolha única com radio
    override fun onConfirm() {
        // Rows are only appended here and never removed first. Calling this twice without
        // onDismiss in between leaves two sets of alternatives in the container.
        when (d) {
            3 -> {
                val binding = i_2 as LinearLayoutPairBinding
                val ll = binding.secondLayout
                val llCheck = binding.firstLayout
                ll.visibility = View.VISIBLE
                val questao = r as TarefaQuestao
                val jaRespondida = e
                val embaralhar = questao.embaralhar
                val multiplaEscolha = questao.multiplaEscolha
                val salvosUnico = multiplaEscolha?.alternativas
                // toMutableList gives a new list, so shuffling reorders only this copy and not the
                // question's own alternatives. Shuffling happens only when the question asks for
                // it and is not yet answered, so an answered question is always shown in its
                // stored order.
                val itemsList = salvosUnico?.toMutableList()
                if (embaralhar && !jaRespondida && itemsList != null) {
                    Collections.shuffle(itemsList)
                }

                if (itemsList != null) {
                    // Counted from 1, so index equals itemsList.size on the last row. For example,
                    // with 4 alternatives the fourth pass has index 4 and gets the last-row
                    // styling.
                    var index: Int = 0
                    for (SALVOS in itemsList) {
                        index++
                        val checkboxView = CustomImageCheckBox(llCheck.context, SALVOS.textoAudioUrl).apply {
                            // The view id and the checkbox id both take the alternative's chave,
                            // so each row can be found by its key.
                            id = SALVOS.chave
                            idCheckBox = SALVOS.chave
                        }
                        val checkboxViewBinding = checkboxView.binding


                        // The media parts are independent. An image type shows the image, a
                        // formula type shows the formula, and blank text hides the text row. For
                        // example, an IMAGEM alternative with blank text shows only its image.
                        if (SALVOS.tipoMidia == TipoMidiaOpcoesQuestao.IMAGEM ||
                            SALVOS.tipoMidia == TipoMidiaOpcoesQuestao.IMG) {
                            SALVOS.midiaUrl?.let { checkboxView.setImagem(it) }
                        } else {
                            (checkboxViewBinding.d as ImageViewTarefa).visibility = View.GONE
                        }

                        if (SALVOS.tipoMidia == TipoMidiaOpcoesQuestao.FORMULA) {
                            SALVOS.midiaUrl?.let { checkboxView.setFormula(it) }
                        } else {
                            (checkboxViewBinding.h as FormulaView).visibility = View.GONE
                        }

                        if (SALVOS.texto.isNotBlank()) {
                            checkboxView.setTexto(SALVOS.texto)
                        } else {
                            (checkboxViewBinding.g as LinearLayout).visibility = View.GONE
                        }
                        // Marca como checked se estiver na lista de respostas salvas
                        if (multiplaEscolha?.alternativasRespondidas?.contains(SALVOS) == true) {
                            checkboxView.setChecked(true)
                        }
                        // After an answer, the colours depend on the correctness and the check
                        // state of each row. A correct, checked row gets the selected-correct tint
                        // and checkbox shape. A correct, unchecked row gets only the plain correct
                        // tint. A wrong, checked row gets the incorrect tint and shape. A wrong,
                        // unchecked row keeps the default look.
                        if (jaRespondida) {
                            // Configura as cores das alternativas baseado na resposta
                            if (SALVOS.respostaCorreta == true) {
                                var cor: Int =
                                    if ((checkboxViewBinding.c as CheckBox).isChecked) {
                                        R.color.bg_alternativa_multipla_escolha_correta_selecionada
                                    } else {
                                        R.color.bg_alternativa_multipla_escolha_correta
                                    }
                                (checkboxViewBinding.e as LinearLayoutCompat).backgroundTintList = ColorStateList.valueOf(
                                    androidx.core.content.ContextCompat.getColor(
                                        (checkboxViewBinding.e as LinearLayoutCompat).context,
                                        cor
                                    )
                                )

                                if(checkboxView.isChecked) {
                                    var drawable: Drawable? = androidx.core.content.ContextCompat.getDrawable(
                                        (checkboxViewBinding.e as LinearLayoutCompat).context,
                                        R.drawable.custom_checkbox_correta_selecionado_shape
                                    )
                                    (checkboxViewBinding.c as CheckBox).background = drawable
                                }

                            }else if (SALVOS.respostaCorreta == false && checkboxView.isChecked) {
                                (checkboxViewBinding.e as LinearLayoutCompat).backgroundTintList = ColorStateList.valueOf(
                                    androidx.core.content.ContextCompat.getColor(
                                        (checkboxViewBinding.e as LinearLayoutCompat).context,
                                        R.color.bg_alternativa_multipla_escolha_incorreta
                                    )
                                )
                                val drawable = androidx.core.content.ContextCompat.getDrawable(
                                    (checkboxViewBinding.e as LinearLayoutCompat).context,
                                    R.drawable.custom_checkbox_incorreta_shape
                                )
                                (checkboxViewBinding.c as CheckBox).background = drawable
                            }
                            (checkboxViewBinding.d as ImageViewTarefa).setEnabled(false)
                            (checkboxViewBinding.c as CheckBox).setEnabled(false)
                            (checkboxViewBinding.h as FormulaView).setEnabled(false)
                            // Every part of the row is disabled once answered, so the stored
                            // answer cannot be changed through this view.
                            checkboxView.setEnabled(false)
                        }

                        // Oculta linha divisória do ultimo item
                        if (itemsList.size == index) {
                            (checkboxViewBinding.f as View).visibility = View.INVISIBLE
                            (checkboxViewBinding.e as LinearLayoutCompat).setBackground(
                                androidx.core.content.ContextCompat.getDrawable(
                                    (checkboxViewBinding.e as LinearLayoutCompat).getContext(),
                                    R.drawable.shape_questao_multipla_ultima
                                )
                            )
                        }

                        // The change listener is attached only after the saved state has been
                        // applied above.
                        checkboxView.checkBox.setOnCheckedChangeListener(AlternativaCheckListener(this, checkboxView))

                        // Rows go into secondLayout; firstLayout only supplies the context.
                        ll.addView(checkboxView)
                    }
                }
            }
            // True/false mode: each alternative gets a row with a "certo" button and an "errado"
            // button, read from and compared against the map in certoErrado.
            2 -> {
                val binding = i_2 as LinearLayoutPairBinding
                val ll = binding.secondLayout
                val llCheck = binding.firstLayout
                ll.visibility = View.VISIBLE
                val questao = r as TarefaQuestao
                val jaRespondida = e
                val embaralhar = questao.embaralhar
                val alternativas = questao.certoErrado
                val alternativasList = alternativas?.alternativas
                // A copy is made only when shuffling is needed. Otherwise the question's own list
                // is read as is.
                val itemsList = if (embaralhar && !jaRespondida) {
                    alternativasList?.toMutableList()?.also { Collections.shuffle(it) }
                } else {
                    alternativasList
                }

                if (itemsList != null) {
                    var index: Int = 0
                    for (alternativa in itemsList) {
                        index++
                        val certoErrado = CertoErradoView(llCheck.context, alternativa.textoAudioUrl, ViewStateLambda(1, this, alternativa))
                        var certoErradoBinding = certoErrado.binding
                        certoErrado.apply { id = alternativa.chave }

                        // The rich-text statement view is created once per alternative and cached
                        // on it, so later calls reuse the same view instead of building a new one.
                        if (alternativa.enunciadoRichTextView == null) {
                            alternativa.enunciadoRichTextView = ComponentHandle(llCheck.context)
                            alternativa.enunciadoRichTextView?.setContent(alternativa.enunciado)
                        }
                        // An Android view that still has a parent cannot be added to another
                        // parent, so the view is detached first. Any failure is logged and the row
                        // is still added, only without its statement.
                        try {
                            // Verificar se a view já possui um pai
                            if (alternativa.enunciadoRichTextView?.getView()?.parent != null) {
                                (alternativa.enunciadoRichTextView?.getView()?.parent as ViewGroup).removeView(alternativa.enunciadoRichTextView?.getView())
                            }
                            alternativa.enunciadoRichTextView?.render()
                            alternativa.enunciadoRichTextView?.getView()?.let {
                                (certoErradoBinding.llEnunciado as LinearLayout).addView(it)
                            }
                        } catch (e: Exception) {
                            Log.e("QuestoesAdapter", "bind: ", e)
                        }

                        // marca as respostas salvas do usuário
                        if (alternativas?.alternativasRespondidas?.containsKey(alternativa.chave) == true) {
                            val resposta = alternativas?.alternativasRespondidas?.let {
                                alternativas?.alternativasRespondidas?.get(alternativa.chave)
                            }

                            if (resposta != null) {
                                if (resposta) {
                                    (certoErradoBinding.rbCerto as RadioButton).isChecked = true
                                } else {
                                    (certoErradoBinding.rbErrado as RadioButton).isChecked = true
                                }
                            }
                        }

                        // Correctness colouring and locking apply only once the question is
                        // answered and this alternative has a known correct value.
                        if(jaRespondida && alternativa.respostaCorreta != null) {
                            val respostaUsuarioAlternativas = alternativas?.alternativasRespondidas?.let { map ->
                                map.get(alternativa.chave)
                            }

                            // Compares the correct value with the user's choice, which may be
                            // null. For example, if respostaCorreta is true and the user left the
                            // row blank, true is compared with null and the row counts as wrong.
                            val alternativaAcertou = alternativa.respostaCorreta == respostaUsuarioAlternativas
                            val isTrue = alternativa.respostaCorreta == true
                            val isFalse = alternativa.respostaCorreta == false

                            // On a match, the row gets the selected-correct tint, and the button
                            // matching the correct value (rbCerto for true, rbErrado for false)
                            // gets the selected-correct shape.
                            if (alternativaAcertou) {
                                (certoErradoBinding.clAlternativa as ConstraintLayout).backgroundTintList = ColorStateList.valueOf(
                                    androidx.core.content.ContextCompat.getColor(
                                        (certoErradoBinding.clAlternativa as ConstraintLayout).context,
                                        R.color.bg_alternativa_multipla_escolha_correta_selecionada
                                    )
                                )

                                if (isTrue) {
                                    var drawable: Drawable? = androidx.core.content.ContextCompat.getDrawable(
                                        (certoErradoBinding.clAlternativa as ConstraintLayout).context,
                                        R.drawable.custom_radio_correta_selecionada_shape
                                    )
                                    (certoErradoBinding.rbCerto as RadioButton).setBackground(drawable)
                                }

                                if (isFalse) {
                                    var drawable = androidx.core.content.ContextCompat.getDrawable(
                                        (certoErradoBinding.clAlternativa as ConstraintLayout).context,
                                        R.drawable.custom_radio_correta_selecionada_shape
                                    )
                                    (certoErradoBinding.rbErrado as RadioButton).setBackground(drawable)
                                }
                            } else {

                                (certoErradoBinding.clAlternativa as ConstraintLayout).backgroundTintList = ColorStateList.valueOf(
                                    androidx.core.content.ContextCompat.getColor(
                                        (certoErradoBinding.clAlternativa as ConstraintLayout).context,
                                        R.color.bg_alternativa_multipla_escolha_incorreta
                                    )
                                )

                                // On a mismatch, the button for the correct value is marked as
                                // correct but not chosen, and the other button is marked
                                // incorrect. For example, if respostaCorreta is false, rbErrado
                                // gets the not-chosen-correct shape and rbCerto the incorrect
                                // shape, whatever the user picked.
                                if (isTrue) {
                                    var drawable: Drawable? = androidx.core.content.ContextCompat.getDrawable(
                                        (certoErradoBinding.clAlternativa as ConstraintLayout).context,
                                        R.drawable.custom_radio_correta_nao_escolhida_shape

                                    )
                                    (certoErradoBinding.rbCerto as RadioButton).setBackground(drawable)
                                    drawable = androidx.core.content.ContextCompat.getDrawable(
                                        (certoErradoBinding.clAlternativa as ConstraintLayout).context,
                                        R.drawable.custom_radio_incorreta_shape
                                    )
                                    (certoErradoBinding.rbErrado as RadioButton).setBackground(drawable)

                                }

                                if (isFalse) {
                                    var drawable = androidx.core.content.ContextCompat.getDrawable(
                                        (certoErradoBinding.clAlternativa as ConstraintLayout).context,
                                        R.drawable.custom_radio_correta_nao_escolhida_shape
                                    )
                                    (certoErradoBinding.rbErrado as RadioButton).setBackground(drawable)

                                    drawable = androidx.core.content.ContextCompat.getDrawable(
                                        (certoErradoBinding.clAlternativa as ConstraintLayout).context,
                                        R.drawable.custom_radio_incorreta_shape
                                    )
                                    (certoErradoBinding.rbCerto as RadioButton).setBackground(drawable)

                                }
                            }
                            (certoErradoBinding.rbCerto as RadioButton).setEnabled(false)
                            (certoErradoBinding.rbErrado as RadioButton).setEnabled(false)
                            (certoErradoBinding.llCerto as LinearLayoutCompat).setEnabled(false)
                            (certoErradoBinding.llErrado as LinearLayoutCompat).setEnabled(false)
                        }

                        // Oculta linha divisória do ultimo item
                        if (itemsList.size == index) {
                            (certoErradoBinding.divisor as View).visibility = View.INVISIBLE
                            (certoErradoBinding.clAlternativa as ConstraintLayout).background = androidx.core.content.ContextCompat.getDrawable(
                                (certoErradoBinding.clAlternativa as ConstraintLayout).context,
                                R.drawable.shape_questao_multipla_ultima
                            )
                        }

                        // Each row is appended to secondLayout in list order.
                        ll.addView(certoErrado)
                    }
                }
            }
            else -> {
                // Single-choice mode: the alternatives become ImageRadioButton rows inside the
                // radio group of the S1 binding.
                val binding = i_2 as S1
                val radioGroup = binding.i as RadioGroup
                radioGroup.visibility = View.VISIBLE
                // The same list object is passed to every RadioCheckListener and keeps growing as
                // the loop adds buttons. Once the loop ends, each listener sees all the buttons.
                val radioButtonsArray = ArrayList<ImageRadioButton>()
                val questao = r as TarefaQuestao
                val jaRespondida = e
                val embaralhar = questao.embaralhar
                val multiplaEscolha = questao.multiplaEscolha
                val salvosUnico = multiplaEscolha?.alternativas
                val itemsList = salvosUnico?.toMutableList()
                if (embaralhar && !jaRespondida && itemsList != null) {
                    Collections.shuffle(itemsList)
                }

                if (itemsList != null) {
                    var index: Int = 0
                    for (multipla in itemsList) {
                        index++
                        val radioButtonMultipla = ImageRadioButton((binding.e as LinearLayout).context, multipla.textoAudioUrl).apply {
                            id = multipla.chave
                            idRadioButton = multipla.chave
                        }
                        val radioButtonMultiplaBinding = radioButtonMultipla.binding
                        // Same media rules as the checkbox rows: image types show the image,
                        // formula types show the formula, and blank text hides the text row.
                        if (multipla.tipoMidia == TipoMidiaOpcoesQuestao.IMAGEM ||
                            multipla.tipoMidia == TipoMidiaOpcoesQuestao.IMG) {
                            multipla.midiaUrl?.let { radioButtonMultipla.setImagem(it) }
                        } else {
                            (radioButtonMultiplaBinding.c as ImageViewTarefa).visibility = View.GONE
                        }

                        if (multipla.tipoMidia == TipoMidiaOpcoesQuestao.FORMULA) {
                            multipla.midiaUrl?.let { radioButtonMultipla.setFormula(it) }
                        } else {
                            (radioButtonMultiplaBinding.h as FormulaView).visibility = View.GONE
                        }

                        if (multipla.texto.isNotBlank()) {
                            radioButtonMultipla.setTexto(multipla.texto)
                        }else{
                            (radioButtonMultiplaBinding.g as LinearLayout).visibility = View.GONE
                        }
                        // Marca como checked se estiver na lista de respostas salvas
                        if (multiplaEscolha?.alternativasRespondidas?.contains(multipla) == true) {
                            radioButtonMultipla.setIsChecked(true)
                        }
                        // Same colouring as the checkbox mode. The correct alternative is always
                        // tinted, more strongly if it was chosen, and a wrong alternative is
                        // tinted only if it was chosen. All parts are then disabled.
                        if (jaRespondida) {
                            // Configura as cores das alternativas baseado na resposta
                            if (multipla.respostaCorreta == true) {
                                val cor : Int =
                                    if (radioButtonMultipla.isChecked) {
                                        R.color.bg_alternativa_multipla_escolha_correta_selecionada
                                    } else {
                                        R.color.bg_alternativa_multipla_escolha_correta
                                    }
                                (radioButtonMultiplaBinding.e as LinearLayoutCompat).backgroundTintList = ColorStateList.valueOf(
                                    androidx.core.content.ContextCompat.getColor(
                                        (radioButtonMultiplaBinding.e as LinearLayoutCompat).context,
                                        cor
                                    )
                                )
                                if(radioButtonMultipla.isChecked) {
                                    val drawable : Drawable? = androidx.core.content.ContextCompat.getDrawable(
                                        (radioButtonMultiplaBinding.e as LinearLayoutCompat).context,
                                        R.drawable.custom_radio_correta_selecionada_shape
                                    )
                                    (radioButtonMultiplaBinding.d as RadioButton).background = drawable
                                }
                            } else if (multipla.respostaCorreta == false && radioButtonMultipla.isChecked) {
                                (radioButtonMultiplaBinding.e as LinearLayoutCompat).backgroundTintList = ColorStateList.valueOf(
                                    androidx.core.content.ContextCompat.getColor(
                                        (radioButtonMultiplaBinding.e as LinearLayoutCompat).context,
                                        R.color.bg_alternativa_multipla_escolha_incorreta
                                    )
                                )
                                val drawable = androidx.core.content.ContextCompat.getDrawable(
                                    (radioButtonMultiplaBinding.e as LinearLayoutCompat).context,
                                    R.drawable.custom_radio_incorreta_shape
                                )
                                (radioButtonMultiplaBinding.d as RadioButton).background = drawable
                            }
                            (radioButtonMultiplaBinding.c as ImageViewTarefa).setEnabled(false)
                            (radioButtonMultiplaBinding.d as RadioButton).setEnabled(false)
                            (radioButtonMultiplaBinding.h as FormulaView).setEnabled(false)
                            radioButtonMultipla.setEnabled(false)
                        }

                        // Oculta linha divisória do ultimo item
                        if (itemsList.size == index) {
                            (radioButtonMultiplaBinding.f as View).visibility = View.INVISIBLE
                            (radioButtonMultiplaBinding.e as LinearLayoutCompat).setBackground(
                                androidx.core.content.ContextCompat.getDrawable(
                                    (radioButtonMultiplaBinding.e as LinearLayoutCompat).getContext(),
                                    R.drawable.shape_questao_multipla_ultima
                                )
                            )
                        }

                        // The button is added to the shared list before its listener is created,
                        // so the list the listener holds already contains that button.
                        radioButtonsArray.add(radioButtonMultipla)
                        radioButtonMultipla.radioButton
                            .setOnCheckedChangeListener(RadioCheckListener(radioButtonsArray,this,multipla,radioButtonMultipla))
                        radioGroup.addView(radioButtonMultipla)
                    }
                }
            }
        }
    }

    /**
     * Role 5: shows the statement block of the question in r inside the f binding, then shows the
     * one media view that matches the question's tipoMidia.
     */
    fun b() {
        val item = r as TarefaQuestao
        val binding =  i_2 as androidx.constraintlayout.core.motion.utils.f
        (binding.c as ConstraintLayout).visibility = View.VISIBLE
        val lvEnunciado = binding.h as LinearLayout
        lvEnunciado.visibility = View.VISIBLE
        try {
            // Verificar se a view já possui um pai
            if (item.enunciadoRichTextView?.getView()?.parent != null) {
                (item.enunciadoRichTextView?.getView()?.parent as ViewGroup).removeView(item.enunciadoRichTextView?.getView())
            }
            item.enunciadoRichTextView?.render()
            // The container is emptied before the cached statement view is added, so binding again
            // replaces the content instead of stacking it.
            lvEnunciado.removeAllViews()
            lvEnunciado.addView(item.enunciadoRichTextView?.getView())
        } catch (e: Exception) {
            Log.e("QuestoesAdapter", "bind: ", e)
        }

        // Botão para reproduzir audio
        if (item.enunciadoAudioUrl != null) {
            (binding.b as ImageButton).apply {
                visibility = View.VISIBLE
                setOnClickListener(
                    AudioClickListener(this@l,
                        item.enunciadoAudioUrl!!,
                        1
                    )
                )
            }
        }

        // Mídia específica
        when (item.tipoMidia) {
            // Each media branch only makes its own view visible. Views shown by an earlier call
            // are not hidden here; h() hides only the container, the statement and the image.
            TipoMidiaQuestao.IMAGEM -> {
                if (item.midiaUrl != null) (binding.d as ImageViewTarefa).apply {
                    setImagem(item.midiaUrl!!)
                    visibility = View.VISIBLE
                }
            }
            TipoMidiaQuestao.PDF -> {
                try {
                    // The PDF view is built and loaded only once per item, and later binds only
                    // re-attach it. Any error here is logged, so a failing PDF leaves the area
                    // empty without stopping the binding.
                    if (item.pdfView == null) {
                        // The PDF view is built with the context of binding.a and cached on the
                        // question, as are the rich-text statements.
                        item.pdfView = TaskPdfView((binding.a as ConstraintLayout).context)
                        if (item.midiaUrl != null) {
                            item.pdfView?.loadPdfFromUrl(item.midiaUrl!!)
                        }
                    }
                    if (item.pdfView?.parent != null) {
                        (item.pdfView?.parent as ViewGroup).removeView(item.pdfView)
                    }
                    (binding.e as LinearLayout).removeAllViews()
                    (binding.e as LinearLayout).addView(item.pdfView)
                    // The theme is applied again each time the view is attached, not only when it
                    // is created.
                    item.pdfView?.applyTheme()
                } catch(e: Exception) {
                    Log.e("QuestoesAdapter", "bind: ", e)
                }
            }

            // Both video types share the thumbnail view, which is told the media type together
            // with the URL.
            TipoMidiaQuestao.VIDEO_YOUTUBE, TipoMidiaQuestao.VIDEO_MP4 -> {

                if (item.midiaUrl != null) {
                    (binding.g as VideoThumbnailView).apply {
                        setVideoUrl(item.midiaUrl!!, item.tipoMidia)
                        visibility = View.VISIBLE
                    }
                }
            }

            // Audio media is shown as underlined link text, and a tap plays the URL through
            // AudioClickListener.
            TipoMidiaQuestao.AUDIO_MP3 -> {
                if (item.midiaUrl != null){
                    (binding.f as TextView).apply {
                        text = item.midiaUrl
                        visibility = View.VISIBLE
                        // Adding the flag with or keeps the paint flags already set on the
                        // TextView.
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        setOnClickListener( AudioClickListener(
                            this@l,
                            item.midiaUrl!!,
                            0
                        ))
                    }
                }
            }
            else -> {  }
        }
    }

    /**
     * Role 1: the remarks block is hidden first and shown again only when the task has non-blank
     * consideracoesFinais. A null Tarefa or blank text therefore leaves the block hidden.
     */
    fun e() {
        val binding =  i_2 as com.google.firebase.messaging.v
        (binding.r as ConstraintLayout).visibility = View.GONE
        val tarefa : Tarefa? = r as Tarefa?

        if(!tarefa?.consideracoesFinais.isNullOrBlank()) {
            (binding.r as ConstraintLayout).visibility = View.VISIBLE
            (binding.s_2 as TextView).text = tarefa?.consideracoesFinais
            // Takes the first question whose qualquer() is non-null. If there is none, the button
            // is neither shown nor wired.
            val audioUrl: String? =
                tarefa?.questoes?.find { it.qualquer() != null }?.qualquer()
            audioUrl?.let {
                (binding.i_2 as ImageButton).visibility = View.VISIBLE
                (binding.i_2 as ImageButton).setOnClickListener( DispatchingClickListener(6, this, it))
            }
        }

    }

    // 1 = passar a observar, 2 = deixar de observar, 0 = sem mudança
    fun g(): IntArray? {
        // Runs under the instance lock, so the arrays are read and updated as one step. When
        // nothing is pending, the lock is released and null is returned.
        synchronized(this) {
            if (e) {
                var i = 0
                val counts = i_2 as LongArray
                // Example: counts [2, 0, 1] and observed [false, true, true] give results [1, 2,
                // 0]. The first slot starts being observed, the second stops, and the third is
                // unchanged.
                for (count in counts) {
                    val shouldObserve = count > 0L
                    val observed = r as BooleanArray
                    if (shouldObserve != observed[i]) {
                        (s as IntArray)[i] = if (shouldObserve) 1 else 2
                    } else {
                        (s as IntArray)[i] = 0
                    }
                    // The observed flag is updated right away, so the next pending call compares
                    // against this new state.
                    observed[i] = shouldObserve
                    i++
                }

                // Clearing the pending flag makes a second call with no new change return null.
                e = false
                // Returns a copy, because the same IntArray s is refilled on the next call.
                return (s as IntArray).clone()
            }
        }

        return null
    }

    /**
     * Role 5: hides the container, the statement and the image. The audio button, the PDF area,
     * the video thumbnail and the audio link keep whatever visibility b() gave them.
     */
    fun h() {
        val binding = i_2 as androidx.constraintlayout.core.motion.utils.f
        (binding.c as ConstraintLayout).visibility = View.GONE
        (binding.h as LinearLayout).visibility = View.GONE
        (binding.d as ImageViewTarefa).visibility = View.GONE
    }

}
