package org.chromium.support_lib_boundary.util

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * App code in a library package: the screens' message bar. The type (1 success, 2 error,
 * 3 unavailable, 5 audio notice) picks nothing more than the duration here: errors stay longer.
 */
object a_2 {
    @JvmStatic
    fun x(activity: Activity, mensagem: String, type: Int, anchor: View?) {
        val root = anchor ?: activity.findViewById(android.R.id.content)
        Snackbar.make(root, mensagem, if (type == 2) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
    }
}
