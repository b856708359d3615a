/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come only from the callback, so
 * the id never affects removeObserver matching.
 */
package br.gov.sp.educacao.saladofuturo.bridge

import androidx.lifecycle.Observer

class LambdaObserver(private val id: Int, private val callback: (Any?) -> Unit): Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is LambdaObserver) return false
        return callback == other.callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
