/*
 * Inflates the login layout and resolves each TextInputLayout, input field, radio button,
 * drop-down and the enter button by id in the private constructor. Each one is exposed as a final
 * field of the object that inflate returns.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RadioButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import br.gov.sp.educacao.saladofuturo.R;

/**
 * Binding of activity_login: nickname, RA (digit in editCpf, UF in autoCompleteEmailAluno), RG/RNE
 * document (UF in autoCompleteEmail) and password fields, and the enter button.
 */
public final class ActivityLoginBinding {
   public final View root;
   /**
    * The layout fields are TextInputLayout, which carries Material's hint and error display, while
    * the TextInputEditText fields hold the typed text.
    */
   public final TextInputLayout layoutNickname;
   public final TextInputEditText editNickname;
   public final TextInputLayout layoutRa;
   public final TextInputEditText editRa;
   public final TextInputLayout layoutDigito;
   public final TextInputEditText editCpf;
   public final TextInputLayout layoutUfAluno;
   /**
    * Both UF fields are AutoCompleteTextView, so any suggestions they show come from an adapter
    * set through setAdapter.
    */
   public final AutoCompleteTextView autoCompleteEmailAluno;
   /**
    * radioDocumento is typed only as View, so the checked RG or RNE choice is read through radioRg
    * and radioRne, or through a cast.
    */
   public final View radioDocumento;
   public final RadioButton radioRg;
   public final RadioButton radioRne;
   public final TextInputLayout layoutDocumento;
   public final TextInputEditText editDocumento;
   public final TextInputLayout layoutUf;
   public final AutoCompleteTextView autoCompleteEmail;
   public final TextInputLayout layoutSenha;
   public final TextInputEditText editSenha;
   public final Button btnEntrar;

   /**
    * Every lookup keeps null if its id is missing from the inflated tree, and nothing checks it.
    */
   private ActivityLoginBinding(View root) {
      this.root = root;
      layoutNickname = root.findViewById(R.id.layout_nickname);
      editNickname = root.findViewById(R.id.edit_nickname);
      layoutRa = root.findViewById(R.id.layout_ra);
      editRa = root.findViewById(R.id.edit_ra);
      layoutDigito = root.findViewById(R.id.layout_digito);
      editCpf = root.findViewById(R.id.edit_cpf);
      layoutUfAluno = root.findViewById(R.id.layout_uf_aluno);
      autoCompleteEmailAluno = root.findViewById(R.id.auto_complete_email_aluno);
      radioDocumento = root.findViewById(R.id.radio_documento);
      radioRg = root.findViewById(R.id.radio_rg);
      radioRne = root.findViewById(R.id.radio_rne);
      layoutDocumento = root.findViewById(R.id.layout_documento);
      editDocumento = root.findViewById(R.id.edit_documento);
      layoutUf = root.findViewById(R.id.layout_uf);
      autoCompleteEmail = root.findViewById(R.id.auto_complete_email);
      layoutSenha = root.findViewById(R.id.layout_senha);
      editSenha = root.findViewById(R.id.edit_senha);
      btnEntrar = root.findViewById(R.id.btn_entrar);
   }

   public static ActivityLoginBinding inflate(LayoutInflater inflater) {
      // Inflated with no parent and not attached.
      return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false));
   }
}
