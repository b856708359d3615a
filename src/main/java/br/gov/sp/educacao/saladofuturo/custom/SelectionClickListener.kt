/*
 * Handles a click in ReorderWordsDialog based on the case number fixed at construction. Cases 0
 * and 1 dismiss the dialog, and case 2 passes the words in their current order to onConfirm. Cases
 * 3 and 4 move the selected word one place earlier or later. Any other case makes the clicked view
 * the only selected one. The move and select cases end with refreshWordViews.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.view.View

class SelectionClickListener(private val _view: ReorderWordsDialog, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(case) {
            0 -> _view.dialog?.dismiss()

            1 -> _view.dialog?.dismiss()

            3 -> {
                // indexOfFirst returns −1 when nothing is selected. index > 0 excludes that case
                // and also the first word, which cannot move earlier. Example: a selection at
                // index 2 swaps with index 1.
                val index = _view.wordViews.indexOfFirst { it.isSelected }
                if (index > 0) {
                    java.util.Collections.swap(_view.wordViews, index, index - 1)
                }
                _view.refreshWordViews()
            }

            4 -> {
                val index = _view.wordViews.indexOfFirst { it.isSelected }
                // The last word stays in place; with four words, index 3 is not moved.
                if (index >= 0 && index < _view.wordViews.size - 1) {
                    java.util.Collections.swap(_view.wordViews, index, index + 1)
                }
                _view.refreshWordViews()
            }

            2 -> {
                // The order follows wordViews, which the swaps in cases 3 and 4 rearrange.
                _view.onConfirm(_view.wordViews.map { it.text as String })
            }

            else -> {
                // Every word is restyled, so at most the clicked view remains selected.
                _view.wordViews.forEach { tv ->
                    if (tv == view) {
                        _view.styleWordView(tv, selected = true)
                    } else {
                        _view.styleWordView(tv, selected = false)
                    }
                }
                _view.refreshWordViews()
            }
        }
    }
}
