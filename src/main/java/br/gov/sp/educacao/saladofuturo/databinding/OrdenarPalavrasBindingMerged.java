package br.gov.sp.educacao.saladofuturo.databinding;

// OrdenarPalavrasBinding's second constructor, merged into it by the shrinker from another binding
// and called by nothing; moved here and left out of the build.
final class OrdenarPalavrasBindingMerged {
   /**
    * The root parameter is never stored, and rootView comes from first. Each field takes the
    * argument at its matching position, so swapping two arguments silently swaps what those fields
    * hold.
    */
   public OrdenarPalavrasBinding(ConstraintLayout root, ConstraintLayout first, ConstraintLayout second,
       ConstraintLayout third, ConstraintLayout fourth, ConstraintLayout fifth, ConstraintLayout sixth,
       ConstraintLayout seventh, AppCompatImageButton button, TextView firstText, TextView secondText,
       TextView thirdText) {
      this.rootView = first;
      this.rootLayout = second;
      this.constraintQuestao = third;
      this.btnLimparOrdenarPalavras = fourth;
      this.btnReordenarPalavras = fifth;
      this.constraintAcoesOrdenar = sixth;
      this.fbGabaritoOrdenarPalavras = seventh;
      // Here fbPalavras, fbResposta, fbRespostaFinalOrdenarPalavras and linearGabarito hold a
      // button and text views, not the flexbox and linear layouts that bind puts there.
      this.fbPalavras = button;
      this.fbResposta = firstText;
      this.fbRespostaFinalOrdenarPalavras = secondText;
      this.linearGabarito = thirdText;
   }
}
