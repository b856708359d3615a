package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.l0;

import br.gov.sp.educacao.saladofuturo.data.room.dao.ViewModelFactory;

/**
 * The base holder's item view is binding.e, which must be a ConstraintLayout. The select and
 * remove callbacks are only stored here.
 */
public final class MidiaRecyclerHolder extends l0 {
    public static final int VIEW_TYPE_MIDIA = 0;
    public final kotlin.jvm.functions.l onRemove;
    public final ViewModelFactory binding;
    public final kotlin.jvm.functions.l onSelect;

    public MidiaRecyclerHolder(ViewModelFactory binding, kotlin.jvm.functions.l onSelect, kotlin.jvm.functions.l onRemove) {
        super((ConstraintLayout) binding.e);
        this.binding = binding;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
    }
}
