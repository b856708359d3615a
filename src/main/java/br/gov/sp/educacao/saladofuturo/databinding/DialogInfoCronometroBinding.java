/*
 * Binds the timer info dialog's OK button and confirmation text from an inflated view and throws
 * unless both exist, so after bind returns none of the @NonNull fields is null.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import br.gov.sp.educacao.saladofuturo.R;

/** Views of dialog_info_cronometro (TimerInfoDialog). */
public final class DialogInfoCronometroBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final TextView txtConfirma;

  private DialogInfoCronometroBinding(@NonNull View rootView, @NonNull AppCompatButton btnOk,
      @NonNull TextView txtConfirma) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.txtConfirma = txtConfirma;
  }

  @NonNull
  public static DialogInfoCronometroBinding bind(@NonNull View rootView) {
    // id holds the ID being searched: it starts at btn_ok and moves to txt_confirma only once the
    // button is found, so the message names the lookup that returned null.
    int id = R.id.btn_ok;
    AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
    if (btnOk != null) {
      id = R.id.txt_confirma;
      TextView txtConfirma = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirma != null) {
        return new DialogInfoCronometroBinding(rootView, btnOk, txtConfirma);
      }
    }
    // getResourceName turns the numeric ID back into its qualified resource name, so a missing
    // confirmation text is reported under its txt_confirma entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
