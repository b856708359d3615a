package org.chromium.support_lib_boundary.util

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import br.gov.sp.educacao.saladofuturo.R
import androidx.viewbinding.ViewBindings
import com.google.android.material.snackbar.Snackbar

/**
 * The app's message and view-lookup helpers under the names their callers use.
 */
object a_2 {

    /** Shows [mensagem] (under [titulo] when given) at the bottom of [activity]; type 2 is an error. */
    @JvmStatic
    fun x(activity: Activity, mensagem: String, tipo: Int, titulo: String?) {
        val texto = if (titulo != null) "$titulo\n$mensagem" else mensagem
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), texto, Snackbar.LENGTH_LONG)
        if (tipo == 2) snackbar.setBackgroundTint(ContextCompat.getColor(activity, R.color.snackbar_erro))
        snackbar.show()
    }

    /** The view-binding lookup the hand-written bindings use: the child of [view] with [id], or null. */
    @JvmStatic
    fun q(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}
