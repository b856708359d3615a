/*
 * Packs nineteen one-argument callbacks into one Function1 class: the kind fixed at construction
 * picks a branch in invoke, target is the object that branch acts on, and p1 is the value the
 * caller passes in. Most branches do a side effect and return Unit, but kinds 1, 6, 7, 15 and 16
 * return a computed value, so a caller must know which kind it built to know what invoke yields.
 * target is cast anew on every call, so pairing a kind with a target of the wrong type only fails,
 * with ClassCastException, when invoke runs.
 */
package androidx.datastore.core

import android.content.Intent
import android.text.Html
import android.util.Log
import android.view.View
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.bridge.FlutterBridgeActivity
import br.gov.sp.educacao.saladofuturo.custom.CustomImageCheckBox
import br.gov.sp.educacao.saladofuturo.custom.ItemAdapter
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.model.questao.AlternativasUnicaMultipla
import br.gov.sp.educacao.saladofuturo.ui.atualizacaoObrigatoria.AtualizacaoObrigatoriaActivity
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.AudioFragment
import br.gov.sp.educacao.saladofuturo.ui.boletim.BoletimActivity
import br.gov.sp.educacao.saladofuturo.ui.boletim.showBoletins
import br.gov.sp.educacao.saladofuturo.data.model.Boletim
import br.gov.sp.educacao.saladofuturo.ui.components.TarefaCard
import br.gov.sp.educacao.saladofuturo.ui.components.atualizarTempo
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.OrdenarPalavrasRenderer
import br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa.OrdenarPalavrasReorderAction
import br.gov.sp.educacao.saladofuturo.ui.configuracao.ConfiguracaoActivity
import br.gov.sp.educacao.saladofuturo.ui.configuracao.mostrarUsuario
import br.gov.sp.educacao.saladofuturo.ui.login.LoginViewModel
import br.gov.sp.educacao.saladofuturo.ui.login.selecaoAcesso.SelecaoAcessoActivity
import br.gov.sp.educacao.saladofuturo.ui.master.MasterActivity
import br.gov.sp.educacao.saladofuturo.ui.master.MasterViewModel
import br.gov.sp.educacao.saladofuturo.ui.splash.SplashActivity
import br.gov.sp.educacao.saladofuturo.ui.splash.routeFromSplash
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity
import br.gov.sp.educacao.saladofuturo.ui.webview.mostrarWhiteList
import kotlin.jvm.internal.Ref

class r(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 17 have their own branches; every other kind, negative ones included, falls
        // to the last branch.
        when (kind) {
            0 -> {
                // A non-null p1 is wrapped in j and passed to store.u.g before the path entry is
                // dropped; a null p1 skips that step and only removes the entry.
                val store = target as K<Any?>
                (p1 as Throwable?)?.let { store.u.g(j(it)) }
                // The entry keyed by the absolute path is removed from K.x_2 only while holding
                // K.y.
                synchronized(K.y) {
                    K.x_2.remove(store.b().absolutePath)
                }
                return Unit
            }

            // Compares p1 with a fixed string, so target "abc" and p1 "abc" give true; a null p1
            // fails the non-null String cast.
            1 -> return (p1 as String) == (target as String)

            2 -> {
                val e = target as AtualizacaoObrigatoriaActivity
                // The screen closes only once the view model no longer reports an update as
                // required; otherwise the activity stays open.
                if (!e.viewModel.isUpdateRequired) {
                    e.finish()
                }
                return Unit
            }

            // The URL may be null and is stored as given.
            3 -> {
                (target as AudioFragment).audioUrl = p1 as String?
                return Unit
            }

            4 -> {
                // The List cast is unchecked per element, so an element of the wrong type only
                // fails later, inside showBoletins.
                showBoletins(target as BoletimActivity, p1 as List<Boletim>)
                return Unit
            }

            // p1 may be any Number and is converted with toLong, so an Int tick is accepted and a
            // Double 2.9 becomes 2.
            5 -> {
                // The tick runs in ui/components/TarefaCard.kt, so the header clock works while this file can't compile.
                atualizarTempo(target as TarefaCard, (p1 as Number).toLong())
                return Unit
            }

            // Returns true when the alternative's chave equals the checkbox id, so chave 7 against
            // a view whose id is 7 gives true.
            6 -> return (p1 as AlternativasUnicaMultipla).chave == (target as CustomImageCheckBox).getId()

            // A new OrdenarPalavrasReorderAction is built around the renderer on each call, and
            // its result for the word list is returned.
            7 -> return OrdenarPalavrasReorderAction(target as OrdenarPalavrasRenderer).invoke(p1 as List<String>)

            8 -> {
                // The user may be null and is passed on unchanged.
                mostrarUsuario(target as ConfiguracaoActivity, p1 as Usuario?)
                return Unit
            }

            // A null p1 fails the non-null Boolean cast before anything is written.
            9 -> {
                (target as LoginViewModel).messageLiveData.value = p1 as Boolean
                return Unit
            }

            // The string is read from the ObjectRef when invoke runs, not when this callback was
            // built, so later changes to element are picked up; it is sent under the key "RA".
            10 -> {
                (p1 as com.google.firebase.crashlytics.ktx.b)
                    .a
                    .c(
                        "RA",
                        (target as Ref.ObjectRef<*>).element as String
                    )
                return Unit
            }

            11 -> {
                (target as MasterViewModel).turmasMutable.value = p1 as Boolean
                return Unit
            }

            12 -> {
                // The routing runs in ui/splash/SplashRouting.kt, so the splash works while this file can't compile.
                routeFromSplash(target as SplashActivity, p1 as Usuario?)
                return Unit
            }

            13 -> {
                // The observer runs in ui/webview/WebViewActivity.kt, so the page screen works while this file can't compile.
                mostrarWhiteList(target as WebViewActivity, p1 as List<String>?)
                return Unit
            }

            // p1 is ignored; the branch only sets y on target to true.
            14 -> {
                (target as coil.disk.f).y = true
                return Unit
            }

            // When p1 is the same object as target, a fixed label is returned instead of calling
            // toString on that object.
            15 -> return if (p1 === target) "(this Collection)" else p1.toString()

            16 -> return kotlin.text.e.o0((target as CharSequence), (p1 as kotlin.ranges.c))

            17 -> {
                (target as kotlinx.coroutines.e).h(Unit)
                return Unit
            }

            else -> {
                (target as kotlinx.coroutines.sync.i).b()
                return Unit
            }
        }
    }
}
