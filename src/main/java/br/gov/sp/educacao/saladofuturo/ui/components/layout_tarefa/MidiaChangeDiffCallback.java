/*
 * DiffUtil callback for Multimidia.Midia lists that uses equals for both identity and content. An
 * item whose content changes is therefore seen as removed and inserted rather than changed in
 * place. DiffUtil calls areContentsTheSame only after areItemsTheSame returns true, so that second
 * check is true whenever it runs.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa;

import br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia;

public final class MidiaChangeDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Multimidia.Midia> {
    @Override
    public final boolean areItemsTheSame(Multimidia.Midia oldItem, Multimidia.Midia newItem) {
        return ((Multimidia.Midia) oldItem).equals(((Multimidia.Midia) newItem));
    }

    @Override
    public final boolean areContentsTheSame(Multimidia.Midia oldItem, Multimidia.Midia newItem) {
        return ((Multimidia.Midia) oldItem).equals(((Multimidia.Midia) newItem));
    }
}
