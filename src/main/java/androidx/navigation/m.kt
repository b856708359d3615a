package androidx.navigation

import androidx.fragment.app.DialogFragment

/**
 * App code in a library package, written from its caller: kind 6 is ReorderWordsDialog's confirm
 * callback. The ordered words go to [callback] and the dialog closes.
 */
class m(private val kind: Int, private val callback: (List<String>) -> Unit, private val dialog: DialogFragment) :
    (List<String>) -> Unit {
    override fun invoke(palavras: List<String>) {
        callback(palavras)
        dialog.dismiss()
    }
}
