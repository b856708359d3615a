/*
 * An answer option view that inflates a layout, finds its required child views, and implements
 * Checkable by passing the check state through to the inner CheckBox. Construction puts a
 * CheckChangeListener with id 0 on that CheckBox, so a change in the box is copied onto this view
 * through isChecked and setChecked; the listener writes only when the two values differ. The
 * image, formula and text setters each fill one section and then make it visible. The audio button
 * gets a listener only when a URL is given.
 */
package br.gov.sp.educacao.saladofuturo.custom

import org.chromium.support_lib_boundary.util.a_2
import android.content.Context
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.core.motion.utils.f
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.ui.components.ComponentHandle
import br.gov.sp.educacao.saladofuturo.ui.components.FormulaView

class CustomImageCheckBox(
    context: Context,
    urlAudio: String?,
) :
    ConstraintLayout(context, null, 0), Checkable {

    @JvmField var checked: Boolean = false
    @JvmField var texto: String? = null

    val binding: f
    val checkBox: CheckBox

    init {
        // The view is inflated without being attached, so the root can be cast and then added
        // explicitly below, which makes it the only direct child of this view.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_image_check_box, this, false)

        // Fails with the resource name of the first required child that is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required child is looked up in the inflated tree, and a null result throws through
        // missingView, so construction stops at the first absent ID.
        val btnAudio = a_2.q(R.id.btn_audio, view) as ImageButton? ?: missingView(R.id.btn_audio)
        val box = a_2.q(R.id.checkBox, view) as CheckBox? ?: missingView(R.id.checkBox)
        val ivAlternativa = a_2.q(R.id.iv_alternativa, view) as ImageViewTarefa? ?: missingView(R.id.iv_alternativa)
        // The layout root must be a LinearLayoutCompat, or this cast throws ClassCastException.
        val root = view as LinearLayoutCompat
        val viewDivisor = a_2.q(R.id.view_divisor, view) ?: missingView(R.id.view_divisor)
        val viewEnunciado = a_2.q(R.id.view_enunciado, view) as LinearLayout? ?: missingView(R.id.view_enunciado)
        val viewFormula = a_2.q(R.id.view_formula, view) as FormulaView? ?: missingView(R.id.view_formula)

        binding = f(root, btnAudio, box, ivAlternativa, root, viewDivisor, viewEnunciado, viewFormula)
        checkBox = box

        addView(root)

        checkBox.setOnCheckedChangeListener(
            CheckChangeListener(this, 0)
        )
        // With a null urlAudio the button keeps the visibility the layout gives it and gets no
        // click listener.
        if (urlAudio != null) {
            btnAudio.visibility = VISIBLE
            btnAudio.setOnClickListener(DispatchingClickListener(0, this, urlAudio))
        }
    }

    /**
     * Reads the state from the CheckBox cast out of the binding, not from the checked field.
     */
    fun getIsChecked(): Boolean {
        return (binding.c as CheckBox).isChecked
    }

    fun setIsChecked(value: Boolean) {
        (binding.c as CheckBox).isChecked = value
    }

    var idCheckBox: Int
        get() = (binding.c as CheckBox).id
        set(value) {
            (binding.c as CheckBox).id = value
        }

    override fun isChecked(): Boolean {
        return (binding.c as CheckBox).isChecked
    }

    override fun setChecked(p0: Boolean) {
        checkBox.isChecked = p0
    }

    /**
     * Does nothing while this view is disabled.
     */
    override fun toggle() {
        if (isEnabled) {
            isChecked = !isChecked
            checkBox.isChecked = isChecked
        }
    }

    fun setImagem(urlImagem: String) {
        (binding.d as ImageViewTarefa).setImagem(urlImagem, true)
        (binding.d as ImageViewTarefa).visibility = VISIBLE
    }

    fun setFormula(formula: String) {
        (binding.h as FormulaView).setFormula(formula)
        (binding.h as FormulaView).visibility = VISIBLE
    }

    fun setTexto(texto: String) {
        // Failures are dropped. The old views are cleared only after setContent succeeds, so they
        // stay if it throws. On success the text replaces them.
        try {
            val componentHandle = ComponentHandle(context)

            componentHandle.setContent(texto)

            (binding.g as LinearLayout).removeAllViews()
            (binding.g as LinearLayout).addView(componentHandle.view)

            (binding.g as LinearLayout).visibility = VISIBLE
        } catch (e: Exception) {}
    }

}
