/*
 * Callback pair for a prompt: one method on confirm, one on dismiss.
 */
package br.gov.sp.educacao.saladofuturo.ui.components;

public interface AnswerListener{

    void onConfirm();

    void onDismiss();

}
