/*
 * One selectable entry: a title to show, an optional payload and a selected flag that can change.
 */
package br.gov.sp.educacao.saladofuturo.custom

class SelectableItem(
    val data: Any?,
    val title: String,
    var selected: Boolean
)
