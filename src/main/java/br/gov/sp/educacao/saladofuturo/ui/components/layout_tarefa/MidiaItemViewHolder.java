/*
 * View holder pairing a ControlBarBinding with select and remove callbacks for Multimidia.Midia
 * items. The binding's root is the holder's item view. The holder stores these references and does
 * no binding or click handling of its own.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa;

import androidx.recyclerview.widget.RecyclerView;

import br.gov.sp.educacao.saladofuturo.databinding.ControlBarBinding;

public final class MidiaItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Equals RecyclerView's default view type of 0, so it matches an adapter that never overrides
     * getItemViewType.
     */
    public static final int VIEW_TYPE_MIDIA = 0;
    public final kotlin.jvm.functions.Function1<br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia.Midia, kotlin.Unit> onRemove;
    public final ControlBarBinding binding;
    public final kotlin.jvm.functions.Function1<br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia.Midia, kotlin.Unit> onSelect;

    public MidiaItemViewHolder(ControlBarBinding binding, kotlin.jvm.functions.Function1<br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia.Midia, kotlin.Unit> onSelect, kotlin.jvm.functions.Function1<br.gov.sp.educacao.saladofuturo.data.model.questao.Multimidia.Midia, kotlin.Unit> onRemove) {
        super(binding.root);
        this.binding = binding;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
    }
}
