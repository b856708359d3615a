/*
 * Keeps one platform row's left, top and right values plus its layout, initially null, and a
 * visible flag, initially true.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.widget.LinearLayout

import br.gov.sp.educacao.saladofuturo.data.model.Plataforma

class PlatformRowHolder(
    index: Int,
    val left: Int,
    val top: Int,
    val right: Int,
    plataforma: Plataforma,
) {
    var layout: LinearLayout? = null
    var visible = true
}
