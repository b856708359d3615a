/*
 * Sentence row for an ordering task. It inflates item_frase into itself and exposes its text, drag
 * and up/down controls. Callers can mark the row correct or incorrect by swapping the parent's
 * background shape.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout

import br.gov.sp.educacao.saladofuturo.R

class SentenceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * This init block must stay above the findViewById properties, since Kotlin runs initializers
     * in order and the lookups need the inflated children.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.item_frase, this)
    }

    val frase: TextView = findViewById(R.id.tv_frase)
    val scrollableArea: ConstraintLayout = findViewById(R.id.constraint_area_scroll)
    val btnDrag: AppCompatImageButton = findViewById(R.id.btn_drag)
    val btnMoveUp: AppCompatButton = findViewById(R.id.btn_up)
    val btnMoveDown: AppCompatButton = findViewById(R.id.btn_down)
    val linearBotoes: LinearLayout = findViewById(R.id.linear_layout_botoes)
    val constraintParent: ConstraintLayout = findViewById(R.id.constraint_parent)

    fun setShapeCorreto() {
        // Only the background changes; the text and buttons are untouched.
        constraintParent.setBackgroundResource(R.drawable.shape_tarefa_ordenar_frase_correta)
    }

    fun setShapeIncorreto() {
        constraintParent.setBackgroundResource(R.drawable.shape_tarefa_ordenar_frase_incorreta)
    }
}
