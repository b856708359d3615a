/*
 * Inflates the notification settings layout and resolves its two controls by id once, in the
 * private constructor.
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

/** Binding of activity_notificacao: back and the notifications switch. */
public final class ActivityNotificacaoBinding {
   public final View root;
   public final ImageButton btnVoltar;
   /**
    * This is a SwitchCompat, so its state is read and set with isChecked and setChecked.
    */
   public final SwitchCompat switchNotificacoes;

   /**
    * A missing id leaves null in its field.
    */
   private ActivityNotificacaoBinding(View root) {
      this.root = root;
      this.btnVoltar = root.findViewById(R.id.btn_voltar);
      this.switchNotificacoes = root.findViewById(R.id.switch_notificacoes);
   }

   public static ActivityNotificacaoBinding inflate(LayoutInflater inflater) {
      // No parent is passed, so the returned view is unattached.
      return new ActivityNotificacaoBinding(inflater.inflate(R.layout.activity_notificacao, null, false));
   }
}
