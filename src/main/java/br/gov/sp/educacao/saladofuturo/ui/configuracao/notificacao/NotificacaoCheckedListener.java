package br.gov.sp.educacao.saladofuturo.ui.configuracao.notificacao;

import android.widget.CompoundButton;

/**
 * Toggling the switch has no effect: the checked state is neither stored nor forwarded.
 */
public final class NotificacaoCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        // Only reads the activity's static field; the checked state is ignored.
        int initMarker = NotificacaoActivity.initMarker;
    }
}
