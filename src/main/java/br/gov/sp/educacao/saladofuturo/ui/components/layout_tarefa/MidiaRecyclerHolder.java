/*
 * View holder for a multimedia item that keeps an ItemQuestaoMultimidiaBinding and two callbacks
 * taking a Multimidia.Midia, one to select and one to remove. It only stores these references.
 * Filling the views and invoking the callbacks is left to the code that creates it.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.gov.sp.educacao.saladofuturo.databinding.ItemQuestaoMultimidiaBinding;

public final class MidiaRecyclerHolder extends RecyclerView.ViewHolder {
    /**
     * Matches the default item view type, 0, returned when an adapter keeps RecyclerView's default
     * getItemViewType.
     */
    public static final int VIEW_TYPE_MIDIA = 0;
    public final kotlin.jvm.functions.Function1<br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia.Midia, kotlin.Unit> onRemove;
    public final ItemQuestaoMultimidiaBinding binding;
    public final kotlin.jvm.functions.Function1<br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia.Midia, kotlin.Unit> onSelect;

    public MidiaRecyclerHolder(ItemQuestaoMultimidiaBinding binding, kotlin.jvm.functions.Function1<br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia.Midia, kotlin.Unit> onSelect, kotlin.jvm.functions.Function1<br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia.Midia, kotlin.Unit> onRemove) {
        // The view handed to the superclass must be a ConstraintLayout, or construction fails with
        // ClassCastException.
        super((ConstraintLayout) binding.e);
        this.binding = binding;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
    }
}
