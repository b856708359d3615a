package unnamed

import android.view.View
import br.gov.sp.educacao.saladofuturo.custom.ListaSelecaoDialogFragment

/** ClickDispatcher's kind 4 under the name the list dialog uses (moved; that kind calls it): closes the list dialog. */
class DialogActionListener(val opType: Int, val dataRef: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (opType) {
            4 -> {
                val dialog = dataRef as ListaSelecaoDialogFragment<*>
                dialog.dismiss()
            }
        }
    }
}
