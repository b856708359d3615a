package br.gov.sp.educacao.saladofuturo.custom.dialogs

import android.view.View

/**
 * Both kind values end in the same dismiss() call on the dialog, so kind does not change behaviour.
 */
class DialogClickListener(private val dialog: MapaQuestaoDialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (kind) {
            0 -> with(dialog) {
                dismiss()
            }

            else -> dialog.dismiss()
        }
    }
}
