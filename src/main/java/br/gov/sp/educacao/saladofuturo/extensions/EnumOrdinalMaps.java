/*
 * Builds five lookup tables, one per enum type, that translate a constant's ordinal into a fixed
 * case number starting at 1, so a switch can branch on that number instead of on ordinals that
 * shift when constants are reordered. All tables are filled once in the static initializer when
 * the class is first used and are only read afterwards. Each entry is set in its own try block, so
 * a constant absent from the enum at run time leaves its slot at 0 while the remaining entries are
 * still filled.
 */
package br.gov.sp.educacao.saladofuturo.extensions;

import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao;

import tv.ip.realmssdk.model.AnswerStatus;
import tv.ip.realmssdk.model.QuestionMediaType;
import tv.ip.realmssdk.model.QuestionType;
import tv.ip.realmssdk.model.TaskType;

/**
 * Ordinal mapping utilities for enum.
 */
public abstract class EnumOrdinalMaps {
  /**
   * Indexed by AnswerStatus ordinal; DRAFT through FINISHED map to 1 to 4, and any other constant
   * reads 0, a value no entry here uses.
   */
  public static final int[] $SwitchMap$tv$ip$realmssdk$model$AnswerStatus;
  public static final int[] $SwitchMap$tv$ip$realmssdk$model$TaskType;
  /**
   * Sized from QuestionType.values() at run time, so an enum with more constants than the 13 named
   * here still gets a slot, valued 0, for each extra one.
   */
  public static final int[] $SwitchMap$tv$ip$realmssdk$model$QuestionType;
  public static final int[] $SwitchMap$tv$ip$realmssdk$model$QuestionMediaType;
  /**
   * Uses the numbers 1 to 13 in the same order as the QuestionType table, so for example
   * DISCURSIVA_IA and TEXT_AI both map to 7.
   */
  public static final int[] $SwitchMap$br$gov$sp$educacao$saladofuturo$data$model$TipoQuestao;

  static {
    // Sizing by values().length keeps every ordinal within the array, so the writes below cannot
    // go out of bounds.
    int[] answerStatusMap = new int[AnswerStatus.values().length];
    // NoSuchFieldError arises when the enum class loaded at run time lacks the named constant;
    // catching it leaves that slot at 0 instead of failing class initialization, which would make
    // every later use of this class throw.
    try {
      // The number stored depends only on which constant it is: if DRAFT had ordinal 2 in the
      // loaded enum, answerStatusMap[2] would become 1.
      answerStatusMap[AnswerStatus.DRAFT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      answerStatusMap[AnswerStatus.SUBMITTED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      answerStatusMap[AnswerStatus.PENDING.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      answerStatusMap[AnswerStatus.FINISHED.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    // The field is set only after the local array is filled, and class initialization completes
    // before other code can read it.
    $SwitchMap$tv$ip$realmssdk$model$AnswerStatus = answerStatusMap;
    int[] taskTypeMap = new int[TaskType.values().length];
    try {
      taskTypeMap[TaskType.TASK.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      taskTypeMap[TaskType.ESSAY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      taskTypeMap[TaskType.EXAM.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    // TASK, ESSAY and EXAM map to 1, 2 and 3 in the order written here, not necessarily their
    // declaration order.
    $SwitchMap$tv$ip$realmssdk$model$TaskType = taskTypeMap;
    int[] questionTypeMap = new int[QuestionType.values().length];
    try {
      questionTypeMap[QuestionType.MULTI.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      questionTypeMap[QuestionType.SINGLE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      questionTypeMap[QuestionType.CLOUD.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      questionTypeMap[QuestionType.FILL_LETTERS.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      questionTypeMap[QuestionType.ORDER_SENTENCES.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      questionTypeMap[QuestionType.TEXT.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      questionTypeMap[QuestionType.TEXT_AI.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      questionTypeMap[QuestionType.FILL_WORDS.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      questionTypeMap[QuestionType.TRUE_FALSE.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      questionTypeMap[QuestionType.INFO.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      questionTypeMap[QuestionType.SECTION.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      questionTypeMap[QuestionType.ESSAY.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      questionTypeMap[QuestionType.MEDIA.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$tv$ip$realmssdk$model$QuestionType = questionTypeMap;
    // The five media constants map to 1 to 5 in the order listed, with 0 left for any constant not
    // named.
    int[] questionMediaTypeMap = new int[QuestionMediaType.values().length];
    try {
      questionMediaTypeMap[QuestionMediaType.IMG.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      questionMediaTypeMap[QuestionMediaType.LINK.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      questionMediaTypeMap[QuestionMediaType.VIDEO.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      questionMediaTypeMap[QuestionMediaType.PDF.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      questionMediaTypeMap[QuestionMediaType.VIDEO_PLAYER.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$tv$ip$realmssdk$model$QuestionMediaType = questionMediaTypeMap;
    int[] tipoQuestaoMap = new int[TipoQuestao.values().length];
    try {
      tipoQuestaoMap[TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_MULTIPLA.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      tipoQuestaoMap[TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_UNICA.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      tipoQuestaoMap[TipoQuestao.ORDENAR_PALAVRAS.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      tipoQuestaoMap[TipoQuestao.PREENCHER_LETRAS.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      tipoQuestaoMap[TipoQuestao.ORDENAR_FRASES.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      tipoQuestaoMap[TipoQuestao.DISCURSIVA.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      tipoQuestaoMap[TipoQuestao.DISCURSIVA_IA.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      tipoQuestaoMap[TipoQuestao.PREENCHER_LACUNAS.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      tipoQuestaoMap[TipoQuestao.CERTO_ERRADO.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      tipoQuestaoMap[TipoQuestao.INFORMATIVA.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      tipoQuestaoMap[TipoQuestao.SECAO.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      tipoQuestaoMap[TipoQuestao.REDACAO.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      tipoQuestaoMap[TipoQuestao.MULTIMIDIA.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$br$gov$sp$educacao$saladofuturo$data$model$TipoQuestao = tipoQuestaoMap;
  }
}
