package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Written from its caller: a dialog's action button by kind. Kind 4 closes the selection list
 * (ListaSelecaoDialogFragment's close button).
 */
class DialogActionListener(private val kind: Int, private val dialog: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            4 -> dialog.dismiss()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
