/*
 * Immutable value holding turma, ensino, anoLetivo and pdf strings, compared by value.
 */
package br.gov.sp.educacao.saladofuturo.data.model

data class Boletim (
    val turma: String,
    val ensino: String,
    val anoLetivo: String,
    val pdf: String,
)
