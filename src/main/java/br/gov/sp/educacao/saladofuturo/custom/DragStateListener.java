/*
 * Callback with one method, onDragStateChanged, taking no arguments.
 */
package br.gov.sp.educacao.saladofuturo.custom;

public interface DragStateListener {
    void onDragStateChanged();
}
