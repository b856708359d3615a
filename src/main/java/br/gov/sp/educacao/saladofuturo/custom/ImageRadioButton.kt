/*
 * Builds an option row for a choice question: it inflates its own layout, checks that every
 * required child view exists, and exposes setters that fill in an image, a formula or rich text.
 * The checked state lives in a RadioButton from the layout. The Checkable methods read or write
 * that button, and a change listener registered in init keeps the public checked field in step
 * with it. When a payload string is given, an audio button is shown and wired to a dispatching
 * listener that carries that payload.
 */
package br.gov.sp.educacao.saladofuturo.custom

import org.chromium.support_lib_boundary.util.a_2
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.core.motion.utils.f
import androidx.constraintlayout.widget.ConstraintLayout

import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.ui.components.ComponentHandle
import br.gov.sp.educacao.saladofuturo.ui.components.FormulaView


/**
 * payload is optional; null leaves the audio button with the visibility the layout gives it.
 */
class ImageRadioButton(context: Context, payload: String?) :
    ConstraintLayout(context, null, 0), Checkable {

    val binding: f

    var label:String?=null

    @JvmField
    var checked = false

    val radioButton:RadioButton

    var idRadioButton: Int
        get() = (binding.d as RadioButton).id
        set(value) {
            (binding.d as RadioButton).id = value
        }

    init {
        // attachToRoot is false, so the root gets layout params from this ConstraintLayout but is
        // attached explicitly only after all lookups succeed.
        val root =
            LayoutInflater.from(context).inflate(R.layout.custom_image_radio_button, this, false)

        // Any lookup below that yields null throws NullPointerException naming that resource id,
        // so construction fails instead of leaving a half-built row.
        val btnAudio = a_2.q(R.id.btn_audio, root) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btn_audio))

        val ivAlternativa = a_2.q(R.id.iv_alternativa, root) as ImageViewTarefa?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_alternativa))
        val radioButton = a_2.q(R.id.radioButton, root) as RadioButton?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.radioButton))
        // The layout root must be a LinearLayoutCompat or this cast throws ClassCastException.
        val rootImage = root as LinearLayoutCompat
        val viewDivisor = a_2.q(R.id.view_divisor, root)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.view_divisor))
        val viewEnunciado = a_2.q(R.id.view_enunciado, root) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.view_enunciado))
        val viewFormula = a_2.q(R.id.view_formula, root) as FormulaView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.view_formula))
        binding = f(rootImage, btnAudio, ivAlternativa, radioButton, rootImage, viewDivisor, viewEnunciado, viewFormula)

        this.radioButton = radioButton
        addView(rootImage)

        radioButton.setOnCheckedChangeListener { _, isChecked -> checked = isChecked }

        // The audio button is shown only for a non-null payload, which is handed to the listener
        // together with this row.
        payload?.let {
            btnAudio.visibility = View.VISIBLE
            btnAudio.setOnClickListener(DispatchingClickListener(1, this, it))
        }
    }

    /**
     * Shows the image view right after the load is enqueued, so it can become visible before the
     * bitmap arrives.
     */
    fun setImagem(urlImagem:String) {
        (binding.c as ImageViewTarefa).setImagem(urlImagem,true)
        (binding.c as ImageViewTarefa).visibility = View.VISIBLE
    }

    fun setFormula(formula:String){
        (binding.h as FormulaView).setFormula(formula)
        (binding.h as FormulaView).visibility = View.VISIBLE
    }

    fun setTexto(texto:String){
        // Any exception is logged and not rethrown. If setContent throws, the earlier content and visibility of
        // the statement area stay as they were.
        try {
            // Each call builds a fresh ComponentHandle and replaces, rather than appends to, what
            // the statement area held.
            val layoutAlternativa = ComponentHandle(context)
            layoutAlternativa.setContent(texto)
            (binding.g as LinearLayout).removeAllViews()
            (binding.g as LinearLayout).addView(layoutAlternativa.view)
            (binding.g as LinearLayout).visibility = View.VISIBLE
        }catch (e:Exception){
            Log.e("ImageRadioButton", "Failed to render option text", e)
        }

    }

    /**
     * Reads the RadioButton held by the binding, not the checked field.
     */
    fun getIsChecked(): Boolean {
        return (binding.d as RadioButton).isChecked
    }

    fun setIsChecked(isChecked: Boolean) {
        (binding.d as RadioButton).isChecked = isChecked
    }

    override fun isChecked(): Boolean {
       return (binding.d as RadioButton).isChecked
    }

    /**
     * The isChecked assignment goes through setChecked with the negated state, and the next line
     * writes the new value to radioButton again.
     */
    override fun toggle() {
        isChecked = !isChecked
        radioButton.isChecked = isChecked
    }

    /**
     * Changes only radioButton; the checked field follows through the listener from init.
     */
    override fun setChecked(checked: Boolean) {
        radioButton.isChecked = checked
    }

}
