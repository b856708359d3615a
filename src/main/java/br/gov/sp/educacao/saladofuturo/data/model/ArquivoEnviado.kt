/*
 * Pairs a sent file's url with its nome as an immutable value compared field by field.
 */
package br.gov.sp.educacao.saladofuturo.data.model

data class ArquivoEnviado (val url: String,
                           val nome: String)
