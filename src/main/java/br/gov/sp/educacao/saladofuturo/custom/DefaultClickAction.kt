/*
 * No-op zero-argument action used as the default click callback.
 */
package br.gov.sp.educacao.saladofuturo.custom

object DefaultClickAction : () -> Unit { override fun invoke() {} }
