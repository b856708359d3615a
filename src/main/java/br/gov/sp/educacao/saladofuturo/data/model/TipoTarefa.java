/*
 * Three task kinds, TAREFA, REDACAO and PROVA, as bare constants with no data.
 */
package br.gov.sp.educacao.saladofuturo.data.model;

public enum TipoTarefa {
    TAREFA,
    REDACAO,
    PROVA,
}
