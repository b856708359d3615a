/*
 * Inflates the text screen and keeps its back button, title and body views in final fields; the
 * private constructor makes inflate the only way in.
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

/** Binding of activity_texto (about, terms and policies): back, title and text. */
public final class ActivityTextoBinding {
   public final View root;
   public final ImageButton btnVoltar;
   public final TextView txtTitulo;
   public final TextView txtTexto;

   private ActivityTextoBinding(View root) {
      this.root = root;
      this.btnVoltar = root.findViewById(R.id.btn_voltar);
      this.txtTitulo = root.findViewById(R.id.txt_titulo);
      this.txtTexto = root.findViewById(R.id.txt_texto);
   }

   /**
    * No parent is passed, so the view is not attached anywhere and the root's layout_ attributes
    * are not applied until a caller adds it to a container.
    */
   public static ActivityTextoBinding inflate(LayoutInflater inflater) {
      return new ActivityTextoBinding(inflater.inflate(R.layout.activity_texto, null, false));
   }
}
