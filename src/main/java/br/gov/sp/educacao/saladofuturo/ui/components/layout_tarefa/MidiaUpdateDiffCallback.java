/*
 * DiffUtil item callback for Multimidia.Midia that treats equal objects as the same item with the
 * same content. Any field change makes DiffUtil report a removal plus an insertion, never an
 * in-place update.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa;

import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia;

public final class MidiaUpdateDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Multimidia.Midia> {
    @Override
    public final boolean areItemsTheSame(Multimidia.Midia oldItem, Multimidia.Midia newItem) {
        return ((Multimidia.Midia) oldItem).equals(((Multimidia.Midia) newItem));
    }

    @Override
    public final boolean areContentsTheSame(Multimidia.Midia oldItem, Multimidia.Midia newItem) {
        return ((Multimidia.Midia) oldItem).equals(((Multimidia.Midia) newItem));
    }
}
