/*
 * Inflates the clear-cache dialog and keeps its clear and cancel buttons next to the root.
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

/** Binding of dialog_limpar_cache: clear and cancel; the root dismisses. */
public final class DialogLimparCacheBinding {
   public final View root;
   public final AppCompatButton btnLimpar;
   public final AppCompatButton btnCancelar;

   /**
    * Because the constructor is public, a caller can also wrap a view it inflated itself; that
    * view must hold btn_limpar and btn_cancelar, or the matching field stays null.
    */
   public DialogLimparCacheBinding(View root) {
      this.root = root;
      this.btnLimpar = root.findViewById(R.id.btn_limpar);
      this.btnCancelar = root.findViewById(R.id.btn_cancelar);
   }

   public static DialogLimparCacheBinding inflate(LayoutInflater inflater) {
      return new DialogLimparCacheBinding(inflater.inflate(R.layout.dialog_limpar_cache, null, false));
   }
}
