/*
 * Handles clicks on TaskDetailDialog by kind. Kinds 0 and 1 only close it. Any other kind opens
 * the task: a non-exam task opens at once, and an exam opens only when finalized with its answer
 * key available. Otherwise a confirmation is shown through ConfigDao with the dialog's title and
 * subtitle.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.view.View
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.room.dao.ConfigDao

class DialogClickHandler(
    private val owner: TaskDetailDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // dismissAllowingStateLoss avoids an IllegalStateException when the click arrives
            // after the fragment's state was saved.
            0 -> owner.dismissAllowingStateLoss()
            1 -> owner.dismissAllowingStateLoss()
            else -> {
                if (owner.isExam) {
                    if (owner.tarefa.isFinalizada && owner.tarefa.isGabaritoDisponivel) {
                        owner.onClickAbrirTarefa(owner.tarefa)
                        owner.dismissAllowingStateLoss()
                    } else {
                        // With no context, because the fragment is not attached, nothing is shown
                        // and the dialog stays open.
                        owner.context?.let { ctx ->
                            ConfigDao(ctx).showDialog(
                                owner.title,
                                owner.subtitle,
                                R.string.txt_iniciar_prova,
                                R.string.btn_iniciar_prova,
                                androidx.datastore.core.y(6, owner)
                            )
                        }
                    }
                } else {
                    owner.onClickAbrirTarefa(owner.tarefa)
                    owner.dismissAllowingStateLoss()
                }
            }
        }
    }
}
