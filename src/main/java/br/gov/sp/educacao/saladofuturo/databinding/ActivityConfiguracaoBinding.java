/*
 * Inflates the settings layout and resolves each view once, by id, in the private constructor.
 * Callers get the views from final fields of the object that inflate returns.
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

/** Binding of activity_configuracao: the user's initials, name and nickname, and the settings items. */
public final class ActivityConfiguracaoBinding {
   public final View root;
   public final ImageButton btnVoltar;
   public final TextView txtIniciais;
   public final TextView txtNome;
   public final TextView txtApelido;
   /**
    * The settings entries are typed as TextView, so their text and click listeners are set through
    * TextView's API.
    */
   public final TextView itemNotificacoes;
   public final TextView itemTema;
   public final TextView itemSobre;
   public final TextView itemTermos;
   public final TextView itemLimparCache;
   public final TextView itemSair;

   /**
    * findViewById gives null for an id missing from the inflated tree, and that null is stored as
    * it is, with no check here.
    */
   private ActivityConfiguracaoBinding(View root) {
      this.root = root;
      this.btnVoltar = root.findViewById(R.id.btn_voltar);
      this.txtIniciais = root.findViewById(R.id.txt_iniciais);
      this.txtNome = root.findViewById(R.id.txt_nome);
      this.txtApelido = root.findViewById(R.id.txt_apelido);
      this.itemNotificacoes = root.findViewById(R.id.item_notificacoes);
      this.itemTema = root.findViewById(R.id.item_tema);
      this.itemSobre = root.findViewById(R.id.item_sobre);
      this.itemTermos = root.findViewById(R.id.item_termos);
      this.itemLimparCache = root.findViewById(R.id.item_limpar_cache);
      this.itemSair = root.findViewById(R.id.item_sair);
   }

   public static ActivityConfiguracaoBinding inflate(LayoutInflater inflater) {
      // No parent is passed, so the returned view is not attached anywhere yet.
      return new ActivityConfiguracaoBinding(inflater.inflate(R.layout.activity_configuracao, null, false));
   }
}
