/*
 * Binds question layouts into one holder with nine view slots. bindFillBlanks produces kind 5 and
 * bindFillLetters kind 6, each checking every required child of an inflated view and throwing
 * NullPointerException that names the first one absent. Slots are untyped, and each getter casts a
 * slot back under the name its reader uses, so several getters share a slot and the view a slot
 * holds depends on the kind. The kind 2 right/wrong names read the same slots here and through the
 * CertoErradoNomes extension properties.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.gov.sp.educacao.saladofuturo.R;

import com.google.android.flexbox.FlexboxLayout;

/**
 * The question layouts bound through the nine-slot binding that stood in app.eventbus.EventBus:
 * kind 5 fill-the-gaps (layout_questao_preencher_lacuna), kind 6 fill-the-letters
 * (layout_questao_preencher_letras) and kind 2 the certo/errado row (certo_errado_view). The
 * getters give each slot under the name its readers use.
 */
public final class LayoutBindings {
  /**
   * kind is fixed at construction, while the slot fields are public and mutable, so any caller can
   * replace a view later and the getters then return the new one.
   */
  public static final class EventBus {
    public final int kind;
    /**
     * The slots are typed Object so that one holder fits every kind; the cast happens in each
     * getter, and a slot whose view does not fit that getter's type throws ClassCastException
     * there.
     */
    public Object handlersByType;
    public Object producersByType;
    public Object flattenCache;
    public Object identifier;
    public Object enforcer;
    public Object finder;
    public Object queue;
    public Object dispatching;
    public Object mainThread;

      /**
       * Checks the fill-the-gaps layout's children in a fixed order and returns a kind 5 holder
       * only when every one is found.
       */
      public static EventBus bindFillBlanks(View view) {
          int i = R.id.btn_limpar_lacunas;

          // Each lookup result is compared with null; the first null ends the chain and falls
          // through to the throw below.
          AppCompatButton appCompatButton = (AppCompatButton) org.chromium.support_lib_boundary.util.a_2.q(R.id.btn_limpar_lacunas, view);

          // i always holds the ID currently being looked up, so the exception below names the first
          // missing view. Resource IDs are never 0, which makes each "(i = ...) != 0" only an
          // assignment. The two gabarito layouts are checked for presence but not kept.
          if (appCompatButton != null && (i = R.id.constraint_gabarito_resposta_aluno) != 0 && ((ConstraintLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.constraint_gabarito_resposta_aluno, view)) != null && (i = R.id.constraint_gabarito_sentenca_correta) != 0 && ((ConstraintLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.constraint_gabarito_sentenca_correta, view)) != null) {
              i = R.id.constraint_opc_preencher_lacunas;
              ConstraintLayout constraintOpcLayout = (ConstraintLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.constraint_opc_preencher_lacunas, view);

              if (constraintOpcLayout != null) {
                  // The inflated view itself becomes the root and is cast without a lookup, so a
                  // root that is not a ConstraintLayout throws ClassCastException here, before the
                  // later checks run.
                  ConstraintLayout constraintLayout = (ConstraintLayout) view;
                  i = R.id.constraint_questao;
                  // constraint_questao is stored in the identifier slot, which getSelectorSection
                  // returns.
                  ConstraintLayout constraintLayout2 = (ConstraintLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.constraint_questao, view);

                  if (constraintLayout2 != null && (i = R.id.fb_gabarito_preencher_lacunas) != 0) {
                      FlexboxLayout flexboxLayout = (FlexboxLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.fb_gabarito_preencher_lacunas, view);

                      if (flexboxLayout != null && (i = R.id.fb_preencher_lacunas) != 0) {
                          // fb_preencher_lacunas is stored in finder, which both
                          // getSentencesContainer and getU read.
                          FlexboxLayout flexboxLayout2 = (FlexboxLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.fb_preencher_lacunas, view);

                          if (flexboxLayout2 != null && (i = R.id.fb_preencher_lacunas_drag) != 0) {
                              // fb_preencher_lacunas_drag is stored in queue, which both
                              // getWordBank and getFbPalavras read.
                              FlexboxLayout flexboxLayout3 = (FlexboxLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.fb_preencher_lacunas_drag, view);

                              if (flexboxLayout3 != null && (i = R.id.fb_resposta_aluno_preencher_lacunas) != 0) {
                                  FlexboxLayout flexboxLayout4 = (FlexboxLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.fb_resposta_aluno_preencher_lacunas, view);

                                  if (flexboxLayout4 != null && (i = R.id.linear_gabarito) != 0) {
                                      // linear_gabarito is stored in mainThread, which
                                      // getOrderingSection returns.
                                      LinearLayout linearLayout = (LinearLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.linear_gabarito, view);

                                      // textView15 and textView17 must be present but, like the
                                      // gabarito layouts, are kept in no slot.
                                      if (linearLayout != null && (i = R.id.textView15) != 0 && ((TextView) org.chromium.support_lib_boundary.util.a_2.q(R.id.textView15, view)) != null && (i = R.id.textView17) != 0 && ((TextView) org.chromium.support_lib_boundary.util.a_2.q(R.id.textView17, view)) != null) {
                                          // Kind 5 puts the clear button in the second slot, which
                                          // the constructor names bgBtnLimpar. Parameter names
                                          // follow the kind 6 layout.
                                          return new EventBus(constraintLayout, appCompatButton, constraintOpcLayout, constraintLayout2, flexboxLayout, flexboxLayout2, flexboxLayout3, flexboxLayout4, linearLayout, 5);
                                      }
                                  }
                              }
                          }
                      }
                  }
              }
          }
          // Reached with i set to the first ID whose lookup returned null. getResourceName gives the
          // "package:id/name" form, so a missing fb_preencher_lacunas is reported under its own
          // entry name.
          String resourceName = view.getResources().getResourceName(i);

          // A malformed layout fails here at bind time with an exception, never with a null
          // holder.
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }

      /**
       * Same lookup scheme as bindFillBlanks: i tracks the ID being checked, so the exception names
       * the first missing view.
       */
      public static EventBus bindFillLetters(View view) {
          int i = R.id.bg_btn_limpar;

          // bg_btn_limpar must be a RelativeLayout; it goes into the second slot, which
          // getContainerResponder reads.
          RelativeLayout relativeLayout = (RelativeLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.bg_btn_limpar, view);

          if (relativeLayout != null && (i = R.id.btn_limpar) != 0) {
              AppCompatButton appCompatButton = (AppCompatButton) org.chromium.support_lib_boundary.util.a_2.q(R.id.btn_limpar, view);

              if (appCompatButton != null && (i = R.id.constraint_gabarito_resposta_aluno) != 0 && ((ConstraintLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.constraint_gabarito_resposta_aluno, view)) != null && (i = R.id.constraint_gabarito_sentenca_correta) != 0 && ((ConstraintLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.constraint_gabarito_sentenca_correta, view)) != null) {
                  // The root is cast only after the clear button and both gabarito layouts are
                  // found, so a layout lacking one of those fails with the named
                  // NullPointerException first.
                  ConstraintLayout constraintLayout = (ConstraintLayout) view;
                  i = R.id.fb_gabarito_ordenar_letras;
                  // The three flex containers go to enforcer, finder and queue in turn, which
                  // getFlexGabarito, getFlexLetras and getFlexRespostas read.
                  FlexboxLayout flexboxLayout = (FlexboxLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.fb_gabarito_ordenar_letras, view);

                  if (flexboxLayout != null && (i = R.id.fb_preencher_letras) != 0) {
                      FlexboxLayout flexboxLayout2 = (FlexboxLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.fb_preencher_letras, view);

                      if (flexboxLayout2 != null && (i = R.id.fb_resposta_aluno_ordenar_letras) != 0) {
                          FlexboxLayout flexboxLayout3 = (FlexboxLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.fb_resposta_aluno_ordenar_letras, view);

                          if (flexboxLayout3 != null && (i = R.id.gabarito_preencher_letras) != 0) {
                              // gabarito_preencher_letras is stored in dispatching
                              // (getLayoutGabarito) and questao_preencher_letras in mainThread
                              // (getLayoutResponder).
                              LinearLayout linearLayout = (LinearLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.gabarito_preencher_letras, view);

                              if (linearLayout != null && (i = R.id.questao_preencher_letras) != 0) {
                                  ConstraintLayout constraintLayout2 = (ConstraintLayout) org.chromium.support_lib_boundary.util.a_2.q(R.id.questao_preencher_letras, view);

                                  if (constraintLayout2 != null && (i = R.id.textView15) != 0 && ((TextView) org.chromium.support_lib_boundary.util.a_2.q(R.id.textView15, view)) != null && (i = R.id.textView17) != 0 && ((TextView) org.chromium.support_lib_boundary.util.a_2.q(R.id.textView17, view)) != null) {
                                      // The root layout is passed twice, so the fourth slot
                                      // (identifier) holds the root again for kind 6.
                                      return new EventBus(constraintLayout, relativeLayout, appCompatButton, constraintLayout, flexboxLayout, flexboxLayout2, flexboxLayout3, linearLayout, constraintLayout2, 6);
                                  }
                              }
                          }
                      }
                  }
              }
          }

          // i names the first missing view; bg_btn_limpar is checked first, so when it is absent
          // it is named even if later views are missing too.
          String resourceName = view.getResources().getResourceName(i);

          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }

      /**
       * Stores its arguments by position, the first in handlersByType through the ninth in
       * mainThread, with the int as kind; no argument is checked for null or for type.
       */
      public EventBus(ConstraintLayout constraintLayout, View bgBtnLimpar, View btnLimpar, View fbPreencherLacunas, View fbPreencherLacunasDrag, View fbPreencherLetras, View fbResposta, View gabaritoNormal, View questao, int i) {
          this.kind = i;
          this.handlersByType = constraintLayout;
          this.producersByType = bgBtnLimpar;
          this.flattenCache = btnLimpar;
          this.identifier = fbPreencherLacunas;
          this.enforcer = fbPreencherLacunasDrag;
          this.finder = fbPreencherLetras;
          this.queue = fbResposta;
          this.dispatching = gabaritoNormal;
          this.mainThread = questao;
      }

    /**
     * getRoot and getConstraintRoot read the same slot; only getRoot casts to ConstraintLayout and
     * throws when the slot holds anything else.
     */
    public ConstraintLayout getRoot() { return (ConstraintLayout) handlersByType; }
    // kind 5: fill the gaps
    public View getConstraintRoot() { return (View) handlersByType; }
    /**
     * For kind 5 this slot holds btn_limpar_lacunas; for kind 6 the same slot holds bg_btn_limpar,
     * read there through getContainerResponder.
     */
    public View getConfirmButton() { return (View) producersByType; }
    public View getClearLayout() { return (View) flattenCache; }
    /**
     * For kind 5 this is constraint_questao; for kind 6 the same slot holds the root again.
     */
    public View getSelectorSection() { return (View) identifier; }
    public ViewGroup getGabaritoWords() { return (ViewGroup) enforcer; }
    public ViewGroup getSentencesContainer() { return (ViewGroup) finder; }
    public ViewGroup getU() { return (ViewGroup) finder; }
    public ViewGroup getWordBank() { return (ViewGroup) queue; }
    public ViewGroup getFbPalavras() { return (ViewGroup) queue; }
    public ViewGroup getStudentWords() { return (ViewGroup) dispatching; }
    public View getOrderingSection() { return (View) mainThread; }
    // kind 6: fill the letters
    public View getContainerResponder() { return (View) producersByType; }
    /**
     * For kind 6 this is btn_limpar; kind 2 reads the same flattenCache slot as its certo button
     * through getBtnCerto.
     */
    public View getBtnResponder() { return (View) flattenCache; }
    public View getLayoutPreencherLetras() { return (View) identifier; }
    public ViewGroup getFlexGabarito() { return (ViewGroup) enforcer; }
    public ViewGroup getFlexLetras() { return (ViewGroup) finder; }
    public ViewGroup getFlexRespostas() { return (ViewGroup) queue; }
    public View getLayoutGabarito() { return (View) dispatching; }
    public View getLayoutResponder() { return (View) mainThread; }
    // kind 2: certo/errado
    public View getBtnCerto() { return (View) flattenCache; }
    /**
     * No factory in this class builds kind 2, so such a holder must come from the constructor with
     * the errado button in the fourth slot, which is also what CertoErradoNomes reads as rbErrado.
     */
    public View getBtnErrado() { return (View) identifier; }
  }
}
