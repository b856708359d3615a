package com.google.android.gms.internal.measurement

import android.view.View
import android.widget.RadioGroup
import androidx.viewbinding.ViewBindings
import br.gov.sp.educacao.saladofuturo.R

/**
 * App code in a library package, written from its callers: the binding of
 * layout_questao_escolha_unica, the single-choice question (e its root, i the RadioGroup the
 * alternatives go in).
 */
class S1(@JvmField val e: Any?, @JvmField val i: Any?) {
    companion object {
        @JvmStatic
        fun l(view: View): S1 = S1(view, ViewBindings.findChildViewById<RadioGroup>(view, R.id.rg_escolha_unica))
    }
}
