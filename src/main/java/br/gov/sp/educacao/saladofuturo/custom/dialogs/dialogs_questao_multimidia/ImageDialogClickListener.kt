package br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia

import android.view.View

/**
 * Indexes 0 and 1 only dismiss; any other index passes the typed text to the owner's lambda, then
 * dismisses.
 */
class ImageDialogClickListener(val owner: LinkDialog, private val which: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(which){
            0 -> owner.dialog?.dismiss()
            1 -> owner.dialog?.dismiss()
            else -> {
                //Caso haja a necessidade de enviar algum parâmetro, deve-se utilizar do lambda
                owner.onClickAdicionarLink(owner.binding.txtTitulo.text.toString())
                owner.dialog?.dismiss()
            }
        }
    }


}
