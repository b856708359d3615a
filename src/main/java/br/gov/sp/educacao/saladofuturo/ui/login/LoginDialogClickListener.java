package br.gov.sp.educacao.saladofuturo.ui.login;

import android.content.DialogInterface;

/**
 * Every button index behaves the same, and nothing is stored or forwarded.
 */
public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Only reads the activity's static field; the click is ignored.
        int initMarker = LoginActivity.initMarker;
    }
}
