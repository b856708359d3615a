/*
 * Inflates the theme screen and keeps its back button and its three theme radio buttons in final
 * fields, each found once by ID, so callers read the views without searching again. The
 * constructor is private, so inflate is the only way to get an instance.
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

/** Binding of activity_tema: the light (the first commit's i_2), dark (r) and automatic options. */
public final class ActivityTemaBinding {
   public final View root;
   public final ImageButton btnVoltar;
   public final RadioButton radioClaro;
   public final RadioButton radioEscuro;
   public final RadioButton radioAutomatico;

   /**
    * Each field comes from findViewById without a check, so an ID missing from the layout leaves
    * that field null here and fails only when a caller uses it.
    */
   private ActivityTemaBinding(View root) {
      this.root = root;
      this.btnVoltar = root.findViewById(R.id.btn_voltar);
      this.radioClaro = root.findViewById(R.id.radio_claro);
      this.radioEscuro = root.findViewById(R.id.radio_escuro);
      this.radioAutomatico = root.findViewById(R.id.radio_automatico);
   }

   public static ActivityTemaBinding inflate(LayoutInflater inflater) {
      return new ActivityTemaBinding(inflater.inflate(R.layout.activity_tema, null, false));
   }
}
