package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa;

import androidx.recyclerview.widget.l0;

import br.gov.sp.educacao.saladofuturo.databinding.ControlBarBinding;

/**
 * The holder's item view is binding.root. onSelect and onRemove are kept for later use; nothing
 * here attaches them.
 */
public final class MidiaCardViewHolder extends l0 {
    public static final int VIEW_TYPE_MIDIA = 0;
    public final kotlin.jvm.functions.l onRemove;
    public final ControlBarBinding binding;
    public final kotlin.jvm.functions.l onSelect;

    public MidiaCardViewHolder(ControlBarBinding binding, kotlin.jvm.functions.l onSelect, kotlin.jvm.functions.l onRemove) {
        super(binding.root);
        this.binding = binding;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
    }
}
