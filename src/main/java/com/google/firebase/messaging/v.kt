package com.google.firebase.messaging

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.repository.DataCallback
import br.gov.sp.educacao.saladofuturo.ui.components.AnswerListener
import br.gov.sp.educacao.saladofuturo.ui.components.SentenceItemView
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.RowClickListener
import br.gov.sp.educacao.saladofuturo.custom.DragLinearLayout
import br.gov.sp.educacao.saladofuturo.custom.DragStateListener
import br.gov.sp.educacao.saladofuturo.data.repository.DataListener
import br.gov.sp.educacao.saladofuturo.ui.login.LoginViewModel
import com.google.android.gms.common.internal.h
import com.google.android.material.shape.e

/**
 * The app's ViewModel factory under the name its callers use; kind 16 builds the LoginViewModel
 * from (user repository, app-update repository, credentials repository, user API repository).
 * It is also the binding of TarefaActivity's final-considerations panel (layout_tarefa_feedback,
 * [feedback]): e_2 its root, r the panel, s_2 the text, i_2 the audio button, as androidx.room.l
 * (kind 1) and DispatchingClickListener (kind 6) read them; of layout_questao_discursiva ([t]:
 * e_2 root, i_2 the answer, s_2 its count); and of a question map cell (item_mapa_questao, [H]):
 * e_2 its root, i_2 the cell, s_2 the number, r the marker, as QuestaoMapaAdapter and
 * MapaQuestaoDialog read them.
 * As an AnswerListener it draws two question types in TarefaViewHolder, written from its callers
 * (TarefaViewHolder, FieldTextWatcher kind 3, RowClickListener): kind 14 the discursive answer (i the
 * question, s the change callback, r() the count), kind 15 the sentences of a sentence-ordering
 * question in answer order on the drag list (s_2 the change callback, q() draws them; the up/down
 * buttons are RowClickListener's, a drop reads the rows' new order).
 */
class v(
    private val a: Any,
    private val b: Any,
    private val c: Any,
    private val d: Any,
    private val kind: Int,
) : ViewModelProvider.Factory, AnswerListener {

    @JvmField var e_2: Any? = null
    @JvmField var r: Any? = null
    @JvmField var s_2: Any? = null
    @JvmField var i_2: Any? = null
    @JvmField var i: Any? = null
    @JvmField var s: Any? = null
    private var watcher: TextWatcher? = null

    constructor(binding: Any, questao: TarefaQuestao, tarefa: Tarefa?, onChange: (TarefaQuestao) -> Unit, kind: Int) :
        this(binding, questao, tarefa ?: Unit, onChange, kind) {
        i = questao
        s = onChange
        s_2 = onChange
    }

    override fun onConfirm() {
        when (kind) {
            14 -> {
                val binding = a as v
                val edit = binding.i_2 as EditText
                (binding.e_2 as View).visibility = View.VISIBLE
                edit.setText((i as TarefaQuestao).discursiva?.resposta)
                edit.isEnabled = (c as? Tarefa)?.isEncerrada() != true
                r()
                watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = onRespostaDiscursiva(s)
                    override fun afterTextChanged(s: Editable?) {}
                }
                edit.addTextChangedListener(watcher)
            }
            15 -> q()
        }
    }

    override fun onDismiss() {
        when (kind) {
            14 -> {
                val binding = a as v
                (binding.i_2 as EditText).removeTextChangedListener(watcher)
                (binding.e_2 as View).visibility = View.GONE
            }
            15 -> {
                val binding = a as androidx.appcompat.widget.v
                (binding.i_2 as LinearLayout).removeAllViews()
                (binding.e_2 as View).visibility = View.GONE
            }
        }
    }

    /** FieldTextWatcher's kind 3 (moved here; that kind calls it). */
    fun onRespostaDiscursiva(s: CharSequence?) {
        // Stores the typed text as the question's discursive answer, then runs both holder
        // callbacks. A null discursiva skips only the write, and the callbacks still run.
        val viewHolder = this
        val discursiva =
            (viewHolder.i as TarefaQuestao).discursiva
        discursiva?.resposta = s.toString()
        viewHolder.r()
        (viewHolder.s as (TarefaQuestao) -> Any?).invoke(viewHolder.i as TarefaQuestao)
    }

    /** The discursive answer's character count. */
    fun r() {
        val count = (a as v).s_2 as TextView
        count.text = count.context.getString(R.string.contador_discursiva, (i as TarefaQuestao).discursiva?.textCount ?: 0)
    }

    /** Draws the sentences in the order answered so far (the given order before any answer). */
    fun q() {
        val binding = a as androidx.appcompat.widget.v
        val questao = b as TarefaQuestao
        val frases = questao.ordenarFrases
        val lista = binding.i_2 as DragLinearLayout
        (binding.e_2 as View).visibility = View.VISIBLE
        lista.removeAllViews()
        lista.children.clear()
        (frases?.frasesRespondidas?.takeIf { it.isNotEmpty() } ?: frases?.frases)?.forEachIndexed { i, frase ->
            val row = SentenceItemView(lista.context, null).apply { this.frase.text = frase }
            lista.addDragView(row, row.btnDrag, i)
            row.btnMoveUp.setOnClickListener(RowClickListener(lista, row, questao, this, 0))
            row.btnMoveDown.setOnClickListener(RowClickListener(lista, row, questao, this, 1))
        }
        // After a drop the rows' order is the answer.
        lista.dragStateListener = DragStateListener {
            frases?.setFrasesRespondidas((0 until lista.childCount).map { (lista.getChildAt(it) as SentenceItemView).frase.text.toString() })
            (s_2 as (TarefaQuestao) -> Unit).invoke(questao)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        16 -> LoginViewModel(a as DataCallback, b as h, c as e, d as DataListener) as T
        else -> throw IllegalArgumentException("kind $kind")
    }

    companion object {
        @JvmStatic
        fun H(inflater: LayoutInflater, parent: ViewGroup?): v {
            val view = inflater.inflate(R.layout.item_mapa_questao, parent, false)
            return v(view, Unit, Unit, Unit, -1).apply {
                e_2 = view
                i_2 = view.findViewById(R.id.cl_mapa_questao)
                s_2 = view.findViewById(R.id.tv_numero_questao)
                r = view.findViewById(R.id.img_marker)
            }
        }

        @JvmStatic
        fun t(view: View): v = v(view, Unit, Unit, Unit, -1).apply {
            e_2 = view
            i_2 = ViewBindings.findChildViewById<View>(view, R.id.edit_resposta_discursiva)
            s_2 = ViewBindings.findChildViewById<View>(view, R.id.txt_contador_discursiva)
        }

        @JvmStatic
        fun feedback(view: View): v = v(view, Unit, Unit, Unit, -1).apply {
            e_2 = view
            r = ViewBindings.findChildViewById<View>(view, R.id.constraint_consideracoes_finais)
            s_2 = ViewBindings.findChildViewById<View>(view, R.id.txt_consideracoes_finais)
            i_2 = ViewBindings.findChildViewById<View>(view, R.id.btn_audio_consideracoes_finais)
        }
    }
}
