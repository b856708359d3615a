package br.gov.sp.educacao.saladofuturo.custom.dialogs

import android.view.View

/**
 * The dialog's buttons, under the name AlunoValidationDialog gives them; the work is the first
 * commit's FeedbackClickListener: 0 reports the student's opinion of the AI correction and thanks,
 * any other kind closes.
 */
class AlunoValidationClickListener(dialog: AlunoValidationDialog, kind: Int) :
    View.OnClickListener by FeedbackClickListener(dialog, kind)
