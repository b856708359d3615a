/*
 * Inflates the logout dialog and keeps its two buttons under names that differ from their IDs.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

import br.gov.sp.educacao.saladofuturo.R;

/** Binding of dialog_logout: yes (confirmButton) and no (cancelButton); the root dismisses. */
public final class DialogLogoutBinding {
   public final View root;
   public final AppCompatButton confirmButton;
   public final AppCompatButton cancelButton;

   public DialogLogoutBinding(View root) {
      this.root = root;
      // confirmButton takes btn_sim and cancelButton takes btn_nao; swapping these two lookups
      // would swap the buttons that callers attach their handlers to.
      this.confirmButton = root.findViewById(R.id.btn_sim);
      this.cancelButton = root.findViewById(R.id.btn_nao);
   }

   public static DialogLogoutBinding inflate(LayoutInflater inflater) {
      return new DialogLogoutBinding(inflater.inflate(R.layout.dialog_logout, null, false));
   }
}
