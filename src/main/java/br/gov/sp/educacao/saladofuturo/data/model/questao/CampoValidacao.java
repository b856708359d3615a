/*
 * Enumerates the two essay fields, title and body, each tagged with a lowercase key string.
 */
package br.gov.sp.educacao.saladofuturo.data.model.questao;

public enum CampoValidacao {
    TITULO_REDACAO("title"),
    CORPO_REDACAO("body");

    private final String valorOriginal;

    CampoValidacao(String valorOriginal) {
        this.valorOriginal = valorOriginal;
    }
}
