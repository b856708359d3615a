/*
 * Handles clicks in the answer-feedback dialog. For kind 0 it closes the dialog, reports position,
 * question id and the agreed flag to the dialog's callback, and disables both radio buttons. It
 * then passes one of two string pairs to a_2.x, chosen by agreed.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs

import android.view.View
import br.gov.sp.educacao.saladofuturo.R
import org.chromium.support_lib_boundary.util.a_2

/**
 * Kind 0 also reports the answer and shows a message. Any other kind only closes the dialog.
 */
class FeedbackClickListener(private val dialog: AlunoValidationDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> with(dialog) {

                dismiss()

                // When callback is null, the report and the disabling of the radios are both
                // skipped, but the message below still runs.
                callback?.run {
                    onEvento(posicao, idQuestao, agreed)

                    with(binding.radioYes) {
                        isEnabled = false
                    }

                    binding.radioNo.isEnabled = false
                }

                if (agreed) {
                    // If activity is null, nothing is passed to a_2.x.
                    activity?.let {
                        a_2.x(
                            it,
                            getString(R.string.agradecemos_sua_opiniao),
                            4,
                            getString(R.string.obrigado)
                        )
                    }
                } else {
                    activity?.let {
                        a_2.x(
                            it,
                            getString(R.string.sentimos_por_isso_descricao),
                            4,
                            getString(R.string.sentimos_por_isso)
                        )
                    }
                }

            }
            else -> dialog.dismiss()
        }
    }

}
