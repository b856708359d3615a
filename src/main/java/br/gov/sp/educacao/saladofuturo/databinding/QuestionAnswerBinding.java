/*
 * Holds direct references to the views of one question-answer layout so callers can reach them
 * without repeated lookups. The static bind method takes an already inflated root view, finds each
 * required child by resource id in a fixed order, and passes them all to the constructor. If any
 * one is absent it stops at that id and throws, so bind never returns a binding with a null field.
 * The object keeps no other state and does no work after construction; callers read its public
 * final fields or getRoot.
 */
package br.gov.sp.educacao.saladofuturo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import br.gov.sp.educacao.saladofuturo.R;

/**
 * Every field is public and final and set once in the constructor, so a newly inflated layout
 * needs a new binding from bind rather than updating this one.
 */
public final class QuestionAnswerBinding {
  /**
   * The layout root; when built by bind it is the view passed in, and every other field is a view
   * found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /** The root under the name QuestaoBinder reads. */
  public ConstraintLayout getRoot() {
    // Returns the same object as the rootView field, so attaching this root shows every view held
    // in the binding.
    return rootView;
  }

  /**
   * Each view field is matched in bind by the id of the same name in snake case, for example
   * btnAssistenteCorrecao by R.id.btn_assistente_correcao.
   */
  @NonNull
  public final AppCompatButton btnAssistenteCorrecao;

  @NonNull
  public final AppCompatButton btnAssistenteCorrecaoAberto;

  @NonNull
  public final ImageButton btnAudio;

  @NonNull
  public final AppCompatButton btnComentario;

  @NonNull
  public final AppCompatButton btnComentarioAberto;

  @NonNull
  public final ImageButton btnComentarioAudio;

  @NonNull
  public final AppCompatButton btnFecharAssistenteCorrecao;

  @NonNull
  public final AppCompatButton btnFecharComentario;

  @NonNull
  public final AppCompatButton btnFecharResolucao;

  @NonNull
  public final AppCompatButton btnResolucao;

  @NonNull
  public final AppCompatButton btnResolucaoAberto;

  @NonNull
  public final AppCompatButton btnVerificarResposta;

  /**
   * Like the other constraint fields this is a nested ConstraintLayout distinct from rootView,
   * because findChildViewById searches only the root's descendants and never matches the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout constraintAssistenteCorrecao;

  @NonNull
  public final ConstraintLayout constraintComentario;

  @NonNull
  public final ConstraintLayout constraintResolucao;

  @NonNull
  public final ConstraintLayout constraintResolucaoComentario;

  @NonNull
  public final ConstraintLayout constraintResposta;

  @NonNull
  public final ConstraintLayout constraintResultadoVerificarResposta;

  @NonNull
  public final ConstraintLayout constraintVerificarResposta;

  @NonNull
  public final ConstraintLayout constraintWhiteBox;

  /**
   * Found under R.id.radio_no and cast to AppCompatRadioButton; a view of another class under that
   * id makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatRadioButton radioNo;

  @NonNull
  public final AppCompatRadioButton radioYes;

  @NonNull
  public final AppCompatTextView txtAssistenteCorrecao;

  @NonNull
  public final AppCompatTextView txtComentario;

  @NonNull
  public final AppCompatTextView txtResultadoVerificarResposta;

  /**
   * Typed as LinearLayout: bind casts the view with id webview_resolucao to LinearLayout, so a
   * view of any other class there fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout webviewResolucao;

  public QuestionAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAssistenteCorrecao,
      @NonNull AppCompatButton btnAssistenteCorrecaoAberto, @NonNull ImageButton btnAudio,
      @NonNull AppCompatButton btnComentario, @NonNull AppCompatButton btnComentarioAberto,
      @NonNull ImageButton btnComentarioAudio, @NonNull AppCompatButton btnFecharAssistenteCorrecao,
      @NonNull AppCompatButton btnFecharComentario, @NonNull AppCompatButton btnFecharResolucao,
      @NonNull AppCompatButton btnResolucao, @NonNull AppCompatButton btnResolucaoAberto,
      @NonNull AppCompatButton btnVerificarResposta,
      @NonNull ConstraintLayout constraintAssistenteCorrecao,
      @NonNull ConstraintLayout constraintComentario,
      @NonNull ConstraintLayout constraintResolucao,
      @NonNull ConstraintLayout constraintResolucaoComentario,
      @NonNull ConstraintLayout constraintResposta,
      @NonNull ConstraintLayout constraintResultadoVerificarResposta,
      @NonNull ConstraintLayout constraintVerificarResposta,
      @NonNull ConstraintLayout constraintWhiteBox, @NonNull AppCompatRadioButton radioNo,
      @NonNull AppCompatRadioButton radioYes, @NonNull AppCompatTextView txtAssistenteCorrecao,
      @NonNull AppCompatTextView txtComentario,
      @NonNull AppCompatTextView txtResultadoVerificarResposta,
      @NonNull LinearLayout webviewResolucao) {
    this.rootView = rootView;
    this.btnAssistenteCorrecao = btnAssistenteCorrecao;
    this.btnAssistenteCorrecaoAberto = btnAssistenteCorrecaoAberto;
    this.btnAudio = btnAudio;
    this.btnComentario = btnComentario;
    this.btnComentarioAberto = btnComentarioAberto;
    this.btnComentarioAudio = btnComentarioAudio;
    this.btnFecharAssistenteCorrecao = btnFecharAssistenteCorrecao;
    this.btnFecharComentario = btnFecharComentario;
    this.btnFecharResolucao = btnFecharResolucao;
    this.btnResolucao = btnResolucao;
    this.btnResolucaoAberto = btnResolucaoAberto;
    this.btnVerificarResposta = btnVerificarResposta;
    this.constraintAssistenteCorrecao = constraintAssistenteCorrecao;
    this.constraintComentario = constraintComentario;
    this.constraintResolucao = constraintResolucao;
    this.constraintResolucaoComentario = constraintResolucaoComentario;
    this.constraintResposta = constraintResposta;
    this.constraintResultadoVerificarResposta = constraintResultadoVerificarResposta;
    this.constraintVerificarResposta = constraintVerificarResposta;
    this.constraintWhiteBox = constraintWhiteBox;
    this.radioNo = radioNo;
    this.radioYes = radioYes;
    this.txtAssistenteCorrecao = txtAssistenteCorrecao;
    this.txtComentario = txtComentario;
    this.txtResultadoVerificarResposta = txtResultadoVerificarResposta;
    this.webviewResolucao = webviewResolucao;
  }

  @NonNull
  public static QuestionAnswerBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, which the code after the block turns into the error message.
    int id;
    // Labeled block: the first null lookup breaks out of it, skipping the remaining lookups and
    // the return, so control reaches the throw below only when a required view is absent.
    missingId: {
      id = R.id.btn_assistente_correcao;
      // findChildViewById returns null when no descendant has the id; when one does, the cast
      // throws ClassCastException if that view is not an AppCompatButton.
      AppCompatButton btnAssistenteCorrecao = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAssistenteCorrecao == null) {
        break missingId;
      }

      id = R.id.btn_assistente_correcao_aberto;
      AppCompatButton btnAssistenteCorrecaoAberto = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAssistenteCorrecaoAberto == null) {
        break missingId;
      }

      id = R.id.btn_audio;
      ImageButton btnAudio = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_comentario;
      AppCompatButton btnComentario = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnComentario == null) {
        break missingId;
      }

      id = R.id.btn_comentario_aberto;
      AppCompatButton btnComentarioAberto = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnComentarioAberto == null) {
        break missingId;
      }

      id = R.id.btn_comentario_audio;
      ImageButton btnComentarioAudio = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnComentarioAudio == null) {
        break missingId;
      }

      id = R.id.btn_fechar_assistente_correcao;
      AppCompatButton btnFecharAssistenteCorrecao = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFecharAssistenteCorrecao == null) {
        break missingId;
      }

      id = R.id.btn_fechar_comentario;
      AppCompatButton btnFecharComentario = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFecharComentario == null) {
        break missingId;
      }

      id = R.id.btn_fechar_resolucao;
      AppCompatButton btnFecharResolucao = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFecharResolucao == null) {
        break missingId;
      }

      id = R.id.btn_resolucao;
      AppCompatButton btnResolucao = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnResolucao == null) {
        break missingId;
      }

      id = R.id.btn_resolucao_aberto;
      AppCompatButton btnResolucaoAberto = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnResolucaoAberto == null) {
        break missingId;
      }

      id = R.id.btn_verificar_resposta;
      AppCompatButton btnVerificarResposta = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnVerificarResposta == null) {
        break missingId;
      }

      id = R.id.constraint_assistente_correcao;
      ConstraintLayout constraintAssistenteCorrecao = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintAssistenteCorrecao == null) {
        break missingId;
      }

      id = R.id.constraint_comentario;
      ConstraintLayout constraintComentario = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintComentario == null) {
        break missingId;
      }

      id = R.id.constraint_resolucao;
      ConstraintLayout constraintResolucao = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintResolucao == null) {
        break missingId;
      }

      id = R.id.constraint_resolucao_comentario;
      ConstraintLayout constraintResolucaoComentario = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintResolucaoComentario == null) {
        break missingId;
      }

      id = R.id.constraint_resposta;
      ConstraintLayout constraintResposta = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintResposta == null) {
        break missingId;
      }

      id = R.id.constraint_resultado_verificar_resposta;
      ConstraintLayout constraintResultadoVerificarResposta = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintResultadoVerificarResposta == null) {
        break missingId;
      }

      id = R.id.constraint_verificar_resposta;
      ConstraintLayout constraintVerificarResposta = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintVerificarResposta == null) {
        break missingId;
      }

      id = R.id.constraint_white_box;
      ConstraintLayout constraintWhiteBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintWhiteBox == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent the error names the
      // first one checked; with both radio_no and txt_comentario absent, id is radio_no at the
      // break and that is what gets reported.
      id = R.id.radio_no;
      AppCompatRadioButton radioNo = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radio_yes;
      AppCompatRadioButton radioYes = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.txt_assistente_correcao;
      AppCompatTextView txtAssistenteCorrecao = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAssistenteCorrecao == null) {
        break missingId;
      }

      id = R.id.txt_comentario;
      AppCompatTextView txtComentario = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtComentario == null) {
        break missingId;
      }

      id = R.id.txt_resultado_verificar_resposta;
      AppCompatTextView txtResultadoVerificarResposta = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtResultadoVerificarResposta == null) {
        break missingId;
      }

      // Required to be present, but not kept in the binding
      id = R.id.txt_white_box;
      // The result is only null-checked and then dropped, so the constructor has no parameter for
      // it and code that needs this text view must look it up itself.
      AppCompatTextView txtWhiteBox = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWhiteBox == null) {
        break missingId;
      }

      id = R.id.webview_resolucao;
      LinearLayout webviewResolucao = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (webviewResolucao == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast of rootView throws ClassCastException if
      // bind was given a root that is not a ConstraintLayout, since the root is never looked up by
      // id. Arguments follow the constructor's parameter order, so adding a view means adding it
      // at the same position in both.
      return new QuestionAnswerBinding((ConstraintLayout) rootView, btnAssistenteCorrecao,
          btnAssistenteCorrecaoAberto, btnAudio, btnComentario, btnComentarioAberto,
          btnComentarioAudio, btnFecharAssistenteCorrecao, btnFecharComentario,
          btnFecharResolucao, btnResolucao, btnResolucaoAberto, btnVerificarResposta,
          constraintAssistenteCorrecao, constraintComentario, constraintResolucao,
          constraintResolucaoComentario, constraintResposta, constraintResultadoVerificarResposta,
          constraintVerificarResposta, constraintWhiteBox, radioNo, radioYes,
          txtAssistenteCorrecao, txtComentario, txtResultadoVerificarResposta, webviewResolucao);
    }
    // getResourceName turns the failing id into its full package:type/entry name, so the message
    // ends with something like id/radio_no after the package.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding; a
    // caller that inflates a layout lacking any of these ids must expect this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
