package br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia

import android.view.View

/**
 * Types 0 and 1 both dismiss the dialog. Type 2 and any other value open the gallery picker
 * filtered to image MIME types.
 */
class DialogClickListener(val dialog: ImageUploadDialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> dialog.dialog?.dismiss()
            1 -> dialog.dialog?.dismiss()
            2 -> dialog.galleryLauncher.launch("image/*")
            else -> dialog.galleryLauncher.launch("image/*")
        }
    }
}
