/*
 * Thirteen question formats as plain constants with no fields; ordinal() follows declaration
 * order, so inserting one shifts every later ordinal.
 */
package br.gov.sp.educacao.saladofuturo.data.model;

public enum TipoQuestao {
    MULTIPLA_ESCOLHA_RESPOSTA_UNICA,
    MULTIPLA_ESCOLHA_RESPOSTA_MULTIPLA,
    DISCURSIVA,
    DISCURSIVA_IA,
    ORDENAR_PALAVRAS,
    PREENCHER_LACUNAS,
    PREENCHER_LETRAS,
    ORDENAR_FRASES,
    CERTO_ERRADO,
    MULTIMIDIA,
    INFORMATIVA,
    SECAO,
    REDACAO
}
