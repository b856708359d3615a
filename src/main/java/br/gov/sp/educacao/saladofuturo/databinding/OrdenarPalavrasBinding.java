/*
 * Binds a word-ordering question layout. bind checks thirteen ids in a fixed order through
 * ViewBindings.findChildViewById. Only when every one is found does it build the binding from the
 * root and nine of the found views. The constructor requires concrete buttons, FlexboxLayouts and
 * layouts, but the fields widen them to View or ViewGroup, so callers must cast for type-specific
 * calls. The root is stored twice, as rootView and rootLayout.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import br.gov.sp.educacao.saladofuturo.R;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Fields are typed View or ViewGroup. A second constructor the shrinker merged in, which put a
 * button and text views in these slots, is in OrdenarPalavrasBindingMerged.java (not built).
 */
public final class OrdenarPalavrasBinding {
   public final ConstraintLayout rootView;

   /**
    * bind stores an AppCompatButton here, and the same holds for btnReordenarPalavras.
    */
   public final View btnLimparOrdenarPalavras;

   public final View btnReordenarPalavras;

   /**
    * bind stores a FlexboxLayout here, not a ConstraintLayout.
    */
   public final ViewGroup constraintAcoesOrdenar;

   /**
    * This is the same object as rootView when built by bind.
    */
   public final ConstraintLayout rootLayout;

   public final ConstraintLayout constraintQuestao;

   public final ViewGroup fbGabaritoOrdenarPalavras;

   public final ViewGroup fbPalavras;

   public final ViewGroup fbResposta;

   /**
    * This holds a FlexboxLayout but is typed as plain View, unlike the three other flexbox fields
    * typed ViewGroup, so adding children needs a cast.
    */
   public final View fbRespostaFinalOrdenarPalavras;

   /**
    * bind stores a LinearLayout here.
    */
   public final View linearGabarito;

   /**
    * The constructor stores each argument without checks; the narrower parameter types are the
    * only guarantee of what each field holds.
    */
   public OrdenarPalavrasBinding(ConstraintLayout rootView,
       AppCompatButton btnLimparOrdenarPalavras,
       AppCompatButton btnReordenarPalavras,
       FlexboxLayout constraintAcoesOrdenar,
       ConstraintLayout rootLayout,
       ConstraintLayout constraintQuestao,
       FlexboxLayout fbGabaritoOrdenarPalavras, FlexboxLayout fbPalavras,
       FlexboxLayout fbResposta, FlexboxLayout fbRespostaFinalOrdenarPalavras,
       LinearLayout linearGabarito) {
      this.rootView = rootView;
      this.btnLimparOrdenarPalavras = btnLimparOrdenarPalavras;
      this.btnReordenarPalavras = btnReordenarPalavras;
      this.constraintAcoesOrdenar = constraintAcoesOrdenar;
      this.rootLayout = rootLayout;
      this.constraintQuestao = constraintQuestao;
      this.fbGabaritoOrdenarPalavras = fbGabaritoOrdenarPalavras;
      this.fbPalavras = fbPalavras;
      this.fbResposta = fbResposta;
      this.fbRespostaFinalOrdenarPalavras = fbRespostaFinalOrdenarPalavras;
      this.linearGabarito = linearGabarito;
   }

   public static OrdenarPalavrasBinding bind(View rootView) {
      // Each required child view is looked up in turn; the first missing one is reported by name.
      int id;
      missingId: {
        id = R.id.btn_limpar_ordenar_palavras;
        // Each cast applies to the lookup result. A view that has the right id but another class
        // throws ClassCastException, not the missing-view NullPointerException.
        AppCompatButton btnLimparOrdenarPalavras = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btn_limpar_ordenar_palavras);
        if (btnLimparOrdenarPalavras == null) {
          break missingId;
        }

        id = R.id.btn_reordenar_palavras;
        AppCompatButton btnReordenarPalavras = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.btn_reordenar_palavras);
        if (btnReordenarPalavras == null) {
          break missingId;
        }

        id = R.id.constraint_acoes_ordenar;
        FlexboxLayout constraintAcoesOrdenar = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.constraint_acoes_ordenar);
        if (constraintAcoesOrdenar == null) {
          break missingId;
        }

        id = R.id.constraint_gabarito_resposta_aluno;
        // This view and the next are required to exist but reach no field of the binding.
        ConstraintLayout constraintGabaritoRespostaAluno = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraint_gabarito_resposta_aluno);
        if (constraintGabaritoRespostaAluno == null) {
          break missingId;
        }

        id = R.id.constraint_gabarito_sentenca_correta;
        ConstraintLayout constraintGabaritoSentencaCorreta = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraint_gabarito_sentenca_correta);
        if (constraintGabaritoSentencaCorreta == null) {
          break missingId;
        }

        // The root cast sits after five lookups. If one of those fails first, the caller gets the
        // missing-view error, and a wrong root class surfaces only when the first five are
        // present.
        ConstraintLayout root = (ConstraintLayout) rootView;

        id = R.id.constraint_questao;
        ConstraintLayout constraintQuestao = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraint_questao);
        if (constraintQuestao == null) {
          break missingId;
        }

        id = R.id.fb_gabarito_ordenar_palavras;
        FlexboxLayout fbGabaritoOrdenarPalavras = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.fb_gabarito_ordenar_palavras);
        if (fbGabaritoOrdenarPalavras == null) {
          break missingId;
        }

        id = R.id.fb_palavras;
        FlexboxLayout fbPalavras = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.fb_palavras);
        if (fbPalavras == null) {
          break missingId;
        }

        id = R.id.fb_resposta;
        FlexboxLayout fbResposta = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.fb_resposta);
        if (fbResposta == null) {
          break missingId;
        }

        id = R.id.fb_resposta_final_ordenar_palavras;
        FlexboxLayout fbRespostaFinalOrdenarPalavras = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.fb_resposta_final_ordenar_palavras);
        if (fbRespostaFinalOrdenarPalavras == null) {
          break missingId;
        }

        id = R.id.linear_gabarito;
        LinearLayout linearGabarito = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linear_gabarito);
        if (linearGabarito == null) {
          break missingId;
        }

        // textView15 and textView17 are the last two checks and, like the two gabarito layouts
        // above, are not stored.
        id = R.id.textView15;
        TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView15);
        if (textView15 == null) {
          break missingId;
        }

        id = R.id.textView17;
        TextView textView17 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView17);
        if (textView17 == null) {
          break missingId;
        }

        // root fills both the rootView and rootLayout slots.
        return new OrdenarPalavrasBinding(root, btnLimparOrdenarPalavras,
            btnReordenarPalavras, constraintAcoesOrdenar, root,
            constraintQuestao, fbGabaritoOrdenarPalavras,
            fbPalavras, fbResposta, fbRespostaFinalOrdenarPalavras, linearGabarito);
      }
      // The id left by the failing break is turned into its resource name for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
