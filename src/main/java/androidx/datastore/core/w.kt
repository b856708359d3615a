/*
 * A single FlowCollector class whose kind, fixed at construction, decides what emit does with each
 * value. Kind 0 unwraps L states for the wrapped collector, kind 1 hands each value to a Consumer,
 * kind 2 updates the web view model, and every other kind writes the value through target.c.set.
 */
package androidx.datastore.core

import androidx.core.util.Consumer
import br.gov.sp.educacao.saladofuturo.data.room.entity.UsuarioEntity
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewViewModel
import br.gov.sp.educacao.saladofuturo.ui.webview.atualizarWhiteList
import kotlinx.coroutines.flow.FlowCollector

class w(
    val kind: Int,
    val target: Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Only a c lets its payload through to the collector; j and k throw the throwable
                // they hold, and an M ends in an IllegalStateException.
                when (val state = value as L<*>) {
                    is c -> (target as FlowCollector<Any?>).emit(state.a)
                    is j -> throw state.a
                    is k -> throw state.a
                    is M -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                }
            }

            // Each value, null included, goes to the Consumer unchanged.
            1 -> {
                (target as Consumer<Any?>).accept(value)
            }

            // The collector runs in ui/webview/WebViewViewModel.kt, so the page screen works while this file can't compile.
            2 -> {
                atualizarWhiteList(target as WebViewViewModel, value as UsuarioEntity?)
            }

            else -> {
                (target as com.google.firebase.sessions.E).c.set(value as com.google.firebase.sessions.n?)
            }
        }
    }
}
