/*
 * Compares Multimidia.Midia entries for DiffUtil by equals in both checks. Because identity equals
 * content, an edited item animates as a removal plus an insertion. Two equal entries are
 * indistinguishable to the diff.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa;

import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia;

public final class MidiaDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Multimidia.Midia> {
    @Override
    public final boolean areItemsTheSame(Multimidia.Midia oldItem, Multimidia.Midia newItem) {
        return ((Multimidia.Midia) oldItem).equals(((Multimidia.Midia) newItem));
    }

    @Override
    public final boolean areContentsTheSame(Multimidia.Midia oldItem, Multimidia.Midia newItem) {
        return ((Multimidia.Midia) oldItem).equals(((Multimidia.Midia) newItem));
    }
}
