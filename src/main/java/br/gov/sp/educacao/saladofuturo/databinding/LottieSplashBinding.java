/*
 * Groups the views and nested include bindings of one layout into final fields, filled
 * positionally by the constructor, and hands them out again through accessors named differently
 * from the fields. Nothing is looked up or validated: whatever the caller passes for a slot, null
 * included, is what the matching accessor returns. Code that reads this binding relies on the
 * accessor names, so the field-to-accessor pairing below is what keeps both sides aligned.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.F1;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.gov.sp.educacao.saladofuturo.data.room.dao.SecaoBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.measurement.S1;
import com.google.firebase.messaging.v;

public final class LottieSplashBinding {
   public final ConstraintLayout root;
   /**
    * The four containers differ only by position; getBody, getFooter and getOverlay return the
    * second, third and fourth, while firstContainer has no accessor.
    */
   public final ConstraintLayout firstContainer;
   public final ConstraintLayout secondContainer;
   public final ConstraintLayout thirdContainer;
   public final ConstraintLayout fourthContainer;
   public final ImageView imageView;
   public final LottieAnimationView animationView;
   /**
    * firstPair and secondPair share a type, so swapping them in a constructor call compiles
    * silently but exchanges what getLayoutQuestaoCertoErrado and getLayoutQuestaoEscolhaMultipla
    * return.
    */
   public final LinearLayoutPairBinding firstPair;
   public final v firstInclude;
   public final LinearLayoutPairBinding secondPair;
   public final S1 secondInclude;
   public final F1 thirdInclude;
   public final androidx.appcompat.widget.v fourthInclude;
   public final OrdenarPalavrasBinding ordenarPalavras;
   /**
    * Same-type pair: firstEventBus backs getLayoutQuestaoPreencherLacuna and secondEventBus backs
    * getLayoutQuestaoPreencherLetras, so their constructor positions must not be swapped.
    */
   public final LayoutBindings.EventBus firstEventBus;
   public final LayoutBindings.EventBus secondEventBus;
   public final androidx.constraintlayout.core.motion.utils.f fifthInclude;
   public final QuestionAnswerBinding questionAnswer;
   public final SecaoBinding secao;
   /**
    * Three same-typed text views read through getTitleLabel, getSubtitleLabel and getTimeLabel in
    * that order.
    */
   public final AppCompatTextView firstText;
   public final AppCompatTextView secondText;
   public final AppCompatTextView thirdText;
   public final View bottomView;
   public final LinearLayout footerLayout;

   /**
    * Parameters are assigned one-to-one in declaration order with no checks; with five
    * ConstraintLayout, two LinearLayoutPairBinding, two EventBus and three AppCompatTextView
    * parameters, the compiler cannot catch a misordered argument within those groups.
    */
   public LottieSplashBinding(ConstraintLayout root, ConstraintLayout firstContainer, ConstraintLayout secondContainer, ConstraintLayout thirdContainer, ConstraintLayout fourthContainer, ImageView imageView, LottieAnimationView animationView, LinearLayoutPairBinding firstPair, v firstInclude, LinearLayoutPairBinding secondPair, S1 secondInclude, F1 thirdInclude, androidx.appcompat.widget.v fourthInclude, OrdenarPalavrasBinding ordenarPalavras, LayoutBindings.EventBus firstEventBus, LayoutBindings.EventBus secondEventBus, androidx.constraintlayout.core.motion.utils.f fifthInclude, QuestionAnswerBinding questionAnswer, SecaoBinding secao, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText, View bottomView, LinearLayout footerLayout) {
      this.root = root;
      this.firstContainer = firstContainer;
      this.secondContainer = secondContainer;
      this.thirdContainer = thirdContainer;
      this.fourthContainer = fourthContainer;
      this.imageView = imageView;
      this.animationView = animationView;
      this.firstPair = firstPair;
      this.firstInclude = firstInclude;
      this.secondPair = secondPair;
      this.secondInclude = secondInclude;
      this.thirdInclude = thirdInclude;
      this.fourthInclude = fourthInclude;
      this.ordenarPalavras = ordenarPalavras;
      this.firstEventBus = firstEventBus;
      this.secondEventBus = secondEventBus;
      this.fifthInclude = fifthInclude;
      this.questionAnswer = questionAnswer;
      this.secao = secao;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.bottomView = bottomView;
      this.footerLayout = footerLayout;
   }

   // The views and nested bindings under the names TarefaViewHolder reads (item_questao: lav_animacao_sucesso,
   // guideline_overlay, constraint_questao, constraint_questao_anulada, img_obrigatorio, view_divisor,
   // view_header_direito, txt_contador_questao, txt_pontos, txt_pontos_obtidos and the layout_* includes).
   public LottieAnimationView getAnimation() { return animationView; }
   /**
    * The overlay is the last of the four containers, not the first; for example, the layout passed
    * fourth to the constructor is what getOverlay returns.
    */
   public ConstraintLayout getOverlay() { return fourthContainer; }
   public ConstraintLayout getBody() { return secondContainer; }
   public ConstraintLayout getFooter() { return thirdContainer; }
   public ImageView getImage() { return imageView; }
   /**
    * getContent returns the plain bottomView and getActionBar the LinearLayout footerLayout, so
    * the name footer belongs to thirdContainer, not to footerLayout.
    */
   public View getContent() { return bottomView; }
   public LinearLayout getActionBar() { return footerLayout; }
   public AppCompatTextView getTitleLabel() { return firstText; }
   public AppCompatTextView getSubtitleLabel() { return secondText; }
   public AppCompatTextView getTimeLabel() { return thirdText; }
   public LinearLayoutPairBinding getLayoutQuestaoCertoErrado() { return firstPair; }
   public v getLayoutQuestaoDiscursiva() { return firstInclude; }
   public LinearLayoutPairBinding getLayoutQuestaoEscolhaMultipla() { return secondPair; }
   public S1 getLayoutQuestaoEscolhaUnica() { return secondInclude; }
   public F1 getLayoutQuestaoMultimidia() { return thirdInclude; }
   public androidx.appcompat.widget.v getLayoutQuestaoOrdenarFrase() { return fourthInclude; }
   public OrdenarPalavrasBinding getLayoutQuestaoOrdenarPalavra() { return ordenarPalavras; }
   public LayoutBindings.EventBus getLayoutQuestaoPreencherLacuna() { return firstEventBus; }
   public LayoutBindings.EventBus getLayoutQuestaoPreencherLetras() { return secondEventBus; }
   public androidx.constraintlayout.core.motion.utils.f getLayoutTarefaEnunciado() { return fifthInclude; }
   public QuestionAnswerBinding getLayoutTarefaResolucaoComentarioResposta() { return questionAnswer; }
   public SecaoBinding getLayoutTarefaSecao() { return secao; }
}
