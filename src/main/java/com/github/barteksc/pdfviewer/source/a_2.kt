/*
 * One class serves many unrelated interfaces, keyed by an integer kind in d_2 and an untyped
 * payload in e_2. Each method casts e_2 to the type it needs and delegates to it, so a method only
 * works on an instance whose payload has that type. Only j branches on d_2; the other methods rely
 * on the caller having picked the matching instance. Several methods (n, o, p) share one e1
 * payload: n and o can each call p to start a session, and p clears the flag that o checks.
 */
package com.github.barteksc.pdfviewer.source

import android.app.ActivityManager
import android.content.Context
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.menu.l
import androidx.appcompat.view.menu.n
import androidx.core.view.G0
import androidx.core.view.x
import androidx.navigation.A
import androidx.navigation.D
import androidx.navigation.w
import androidx.navigation.y

import br.gov.sp.educacao.saladofuturo.R

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.e
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.c
import com.google.android.gms.common.internal.t
import com.google.android.gms.internal.measurement.j0
import com.google.android.gms.internal.measurement.l0
import com.google.android.gms.internal.measurement.r0
import com.google.android.gms.measurement.internal.A0
import com.google.android.gms.measurement.internal.K
import com.google.android.gms.measurement.internal.P
import com.google.android.gms.measurement.internal.V
import com.google.android.gms.measurement.internal.a0
import com.google.android.gms.measurement.internal.e1
import com.google.android.gms.measurement.internal.h0
import com.google.android.gms.measurement.internal.q1
import com.google.android.gms.measurement.internal.t0
import com.google.android.gms.measurement.internal.v0
import com.google.android.gms.measurement.internal.w1
import com.google.android.gms.tasks.r
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.f
import com.google.android.material.internal.h
import com.google.android.material.navigation.j
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.snackbar.g
import com.google.firebase.crashlytics.internal.common.m
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore

import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.Objects

import javax.inject.Provider

class a_2(@JvmField val d_2: Int, @JvmField var e_2: Any?) : b, Provider<Any>, c, w1,
    P, com.google.android.gms.tasks.a_2<Any?, Any?>, x, f, h, l,
    com.google.android.play.core.appupdate.internal.c, com.google.firebase.crashlytics.internal.analytics.a_2,
    com.google.android.gms.tasks.h<Any?, Any?> {

    /**
     * The payload depends on kind. Kind 12 nests a new a_2 of kind 14, kind 14 gets a fresh r, and
     * any other kind gets the shared a from the time package.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        12 -> a_2(14)
        14 -> r<Any?>()
        else -> com.google.android.datatransport.runtime.time.a_2.a
    })

    /**
     * The Boolean is not used. The payload starts as null, and since e_2 is a var it can be
     * assigned later.
     */
    constructor(kind: Int, delegate: Boolean) : this(kind, null)

    /**
     * Kind 7. The service is passed to t.h before it is stored as the payload.
     */
    constructor(service: a0?) : this(7, service.also { t.h(it) })

    override fun getHeight(): Int {
        val view = e_2 as com.google.android.material.floatingactionbutton.g
        return view.getMeasuredHeight()
    }

    override fun getPaddingEnd(): Int {
        // Returns O, the same value getWidth adds back as the end side.
        val view = e_2 as com.google.android.material.floatingactionbutton.g
        return view.O
    }

    /**
     * Handles a menu item selection by navigating to the item's id. It returns false when there is
     * no listener. Otherwise it returns true when navigation throws IllegalArgumentException,
     * leaves no current entry, or w reports false for the item id, and false in the remaining
     * case.
     */
    override fun q(menu: n?, item: MenuItem): Boolean {
        val navigationView = e_2 as com.google.android.material.navigation.l
        val listener: j? = navigationView.s
        if (listener != null) {
            val navController = (listener as androidx.core.view.inputmethod.d).e as A
            // Both !! calls throw NullPointerException if there is no current entry or it has no
            // parent graph. This happens before the try block, so that exception propagates.
            val currentDestination: w = navController.e()!!
            val graph: y = currentDestination.e_2!!
            val itemId = item.getItemId()
            val enterAnim: Int
            val exitAnim: Int
            val popEnterAnim: Int
            val popExitAnim: Int
            // The animation set depends on whether graph.i finds an androidx.navigation a_2 for
            // the item id. If it does, anim resources are used; otherwise animator resources are
            // used.
            if (graph.i(itemId, true) is androidx.navigation.a_2) {
                enterAnim = R.anim.nav_default_enter_anim
                exitAnim = R.anim.nav_default_exit_anim
                popEnterAnim = R.anim.nav_default_pop_enter_anim
                popExitAnim = R.anim.nav_default_pop_exit_anim
            } else {
                enterAnim = R.animator.nav_default_enter_anim
                exitAnim = R.animator.nav_default_exit_anim
                popEnterAnim = R.animator.nav_default_pop_enter_anim
                popExitAnim = R.animator.nav_default_pop_exit_anim
            }
            val popUpTo: Int
            val inclusive: Boolean
            // Masks two bits of the item's order. Order 0 gives 0, so the back stack is popped
            // inclusively up to the id from g.j. Order 0x10000 gives a nonzero result, so popUpTo
            // is -1 and nothing is popped.
            if (item.getOrder() and 0x30000 == 0) {
                popUpTo = com.google.android.gms.dynamite.g.j(navController.f()).v
                inclusive = true
            } else {
                popUpTo = -1
                inclusive = false
            }
            val options = D(true, true, popUpTo, false, inclusive, enterAnim, exitAnim, popEnterAnim, popExitAnim)
            try {
                // Only this block is guarded. An IllegalArgumentException from navigating counts
                // as handled and returns true.
                navController.i(item.getItemId(), options)
                val currentBackStackEntry = navController.e() ?: return true
                if (!org.chromium.support_lib_boundary.util.a_2.w(currentBackStackEntry, item.getItemId())) {
                    return true
                }
            } catch (e: IllegalArgumentException) {
                return true
            }
        }
        return false
    }

    override fun getPaddingStart(): Int {
        val view = e_2 as com.google.android.material.floatingactionbutton.g
        return view.N
    }

    override fun getWidth(): Int {
        val view = e_2 as com.google.android.material.floatingactionbutton.g
        // Measured width, minus collapsed padding on both sides, plus the start and end paddings N
        // and O. For example, width 200, collapsedPadding 16, N 12 and O 12 give 200-32+24 = 192.
        return (view.getMeasuredWidth() - view.collapsedPadding * 2 + view.N + view.O)
    }

    override fun a(): Any {
        // The context is read through the payload as an f. A null value is turned into an explicit
        // NullPointerException before i is built from it.
        val context = (e_2 as com.google.android.play.core.appupdate.internal.c).let { it as com.google.android.play.core.appupdate.f }.d.a
        if (context == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return com.google.android.play.core.appupdate.i(context)
    }

    /**
     * A new instance is returned on each call, with both sides WRAP_CONTENT.
     */
    override fun i(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun l(bundle: Bundle?) {
        // Forwards the bundle as event "_ae" under origin "clx".
        val analyticsCollector = e_2 as com.google.firebase.analytics.connector.b
        (analyticsCollector as com.google.firebase.analytics.connector.c).a("clx", "_ae", bundle)
    }

    override fun b(s: String?, klass: String?, bundle: Bundle?) {
        val storage = e_2 as A0
        // Any non-empty s throws. klass is never read, and the bundle is logged as "_err" under
        // origin "auto" with the current time.
        if (!TextUtils.isEmpty(s)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        storage.G("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    fun d(): Int {
        val behavior = e_2 as SideSheetBehavior<*>
        // Clamped to zero. For example, m 500, l 100 and n 450 give -50, which becomes 0.
        return kotlin.math.max(0, (behavior.m - behavior.l - behavior.n))
    }

    override fun A(menu: n?) {
    }

    override fun get(): Any {
        // The clock comes from the wrapped Provider. Its null check happens only after the whole
        // map is built.
        val analyticsCollector = (e_2 as Provider<*>).get() as com.google.android.datatransport.runtime.time.b?
        val map = HashMap<Priority, com.google.android.datatransport.runtime.scheduling.jobscheduling.c>()
        val nullFlags: Set<e>? = Collections.emptySet()
        if (nullFlags == null) {
            throw NullPointerException("Null flags")
        }
        val nullFlag1: Long = 30000
        val nullFlag2: Long = 86400000
        // DEFAULT gets 30000 and 86400000 with an empty flag set.
        map[Priority.DEFAULT] = com.google.android.datatransport.runtime.scheduling.jobscheduling.c(nullFlag1, nullFlag2, nullFlags)
        val nullFlags2: Set<e>? = Collections.emptySet()
        if (nullFlags2 == null) {
            throw NullPointerException("Null flags")
        }
        val nullFlag3: Long = 1000
        val nullFlag4: Long = 86400000
        // HIGHEST gets 1000 and 86400000 with an empty flag set.
        map[Priority.HIGHEST] = com.google.android.datatransport.runtime.scheduling.jobscheduling.c(nullFlag3, nullFlag4, nullFlags2)
        val nullFlags3: Set<e>? = Collections.emptySet()
        if (nullFlags3 == null) {
            throw NullPointerException("Null flags")
        }
        val nullFlag5: Long = 86400000
        val nullFlag6: Long = 86400000
        val flags: Set<e>? = Collections.unmodifiableSet(HashSet(Arrays.asList(e.DEVICE_IDLE)))
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        // VERY_LOW gets 86400000 twice, and is the only entry with a flag, DEVICE_IDLE.
        map[Priority.VERY_LOW] = com.google.android.datatransport.runtime.scheduling.jobscheduling.c(
            nullFlag5,
            nullFlag6,
            flags
        )
        if (analyticsCollector == null) {
            throw NullPointerException("missing required property: clock")
        }

        // Make sure we have policies for all priorities
        if (map.keys.size < Priority.values().size) {
            // The map holds three distinct keys, so this passes only if Priority declares no more
            // than three values.
            throw IllegalStateException("Not all priorities have been configured")
        } else {
            HashMap<Any, Any>()
            return com.google.android.datatransport.runtime.scheduling.jobscheduling.b(analyticsCollector, map)
        }
    }

    override fun j(v: View, insets: G0): G0 {
        // Only kind 15 takes the app bar path; every other kind treats the payload as the bottom
        // sheet dialog. Both paths return the insets unchanged.
        return when (d_2) {
            15 -> {
                val appBarLayout = e_2 as AppBarLayout
                // When fitsSystemWindows is false the stored insets become null, so turning it
                // back on later is seen as a change.
                val newInsets = if (appBarLayout.fitsSystemWindows) insets else null
                // Objects.equals accepts null on either side. Redrawing and relayout happen only
                // when the insets differ from the stored u.
                if (!Objects.equals(appBarLayout.u, newInsets)) {
                    appBarLayout.u = newInsets
                    appBarLayout.setWillNotDraw(!(appBarLayout.I != null && appBarLayout.topInset > 0))
                    appBarLayout.requestLayout()
                }
                insets
            }

            else -> {
                val dialog = e_2 as com.google.android.material.bottomsheet.h
                val oldCallback = dialog.A
                // The previous callback is removed from W before a new one replaces it. Without
                // this, each insets dispatch would leave another callback registered on the
                // behavior.
                if (oldCallback != null) {
                    dialog.t.W.remove(oldCallback)
                }
                val newCallback = com.google.android.material.bottomsheet.g(dialog.w, insets)
                dialog.A = newCallback
                newCallback.e(dialog.window)
                val behavior: BottomSheetBehavior<*> = dialog.t
                val callback = dialog.A
                val callbacks = behavior.W
                // The contains check keeps W free of duplicate entries.
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback)
                }
                insets
            }
        }
    }

    override fun f(result: ConnectionResult) {
        (e_2 as com.google.android.gms.common.api.f).f(result)
    }

    fun n() {
        // k runs before anything reads the service's state.
        val service = e_2 as e1
        service.k()
        val state: V = service.i()
        if (state.q(System.currentTimeMillis())) {
            service.i().B.a(true)
            val processState = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(processState)
            // 100 is ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND. A session is
            // started only if the process is in the foreground when q reports true.
            if (processState.importance == 100) {
                service.c().C.d("Detected application was in foreground")
                p(System.currentTimeMillis())
            }
        }
    }

    override fun m(task: com.google.android.gms.tasks.i<Any?>): Any? {
        val list = ArrayList<Any?>()
        // Copies the payload collection, so later changes to the payload do not affect the list
        // passed to s.
        list.addAll(e_2 as Collection<Any?>)
        return org.chromium.support_lib_boundary.util.a_2.s(list)
    }

    override fun k(o: Any?): r<Any?> {
        val result: r<Any?>
        // Both branches return s(null). Null settings only add a warning and skip the work in the
        // else branch.
        if ((o as com.google.firebase.crashlytics.internal.settings.d?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            result = org.chromium.support_lib_boundary.util.a_2.s(null)
        } else {
            val controller = e_2 as com.google.android.gms.common.api.c
            m.a(controller.i as m)
            val core = controller.i as m
            core.m.g(null, core.e.a)
            core.r.d(null)
            result = org.chromium.support_lib_boundary.util.a_2.s(null)
        }
        return result
    }

    override fun c(
        url: String?,
        i: Int,
        j: IOException?,
        bArr: ByteArray?,
        map: Map<String?, String?>?
    ) {
        (e_2 as q1).L(url, i, j, bArr, map)
    }

    fun g(bVar: com.google.firebase.analytics.connector.internal.b) {
        val pairList = e_2 as l0
        // The duplicate scan and the add run under the same lock on e. Within this method, two
        // threads cannot both record the same listener.
        val j0Var = synchronized(pairList.e) {
            var j = 0
            while (j < pairList.e.size) {
                // Duplicates are found by equals on the first element of each stored Pair.
                if (bVar == (pairList.e[j] as Pair<*, *>).first) {
                    Log.w(pairList.a, "OnEventListener already registered.")
                    // Because synchronized is inline, this return leaves g itself and releases the
                    // lock.
                    return
                }
                j++
            }
            val registration = j0(bVar)
            pairList.e.add(Pair(bVar, registration))
            registration
        }

        // If h is null, or the direct call throws one of the listed exceptions, control falls
        // through to posting an r0 with the same j0. That j0 is already recorded in e.
        if (pairList.h != null) {
            try {
                pairList.h.registerOnMeasurementEventListener(j0Var)
                return
            } catch (e2: RemoteException) {
                Log.w(pairList.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e2: BadParcelableException) {
                Log.w(pairList.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e2: IllegalArgumentException) {
                Log.w(pairList.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e2: IllegalStateException) {
                Log.w(pairList.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e2: NetworkOnMainThreadException) {
                Log.w(pairList.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e2: NullPointerException) {
                Log.w(pairList.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e2: SecurityException) {
                Log.w(pairList.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            } catch (e2: UnsupportedOperationException) {
                Log.w(pairList.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        pairList.e(r0(pairList, j0Var, 1))
    }

    fun o(j: Long, z: Boolean) {
        // Records F as j on every call. A session starts when B is set, whether q set it just now
        // or it was left set earlier.
        val service = e_2 as e1
        service.k()
        service.s()
        if (service.i().q(j)) {
            service.i().B.a(true)
            (service.e_2 as h0).o().u()
        }
        service.i().F.b(j)
        if (service.i().B.b()) {
            p(j)
        }
    }

    fun e(view: View) {
        if (view.getParent() != null) {
            // GONE is applied only while the view has a parent. a(0) is called either way.
            view.setVisibility(View.GONE)
        }
        (e_2 as g).a(0)
    }

    fun p(j: Long) {
        val service = e_2 as e1
        service.k()
        val serviceContext = service.e_2 as h0
        // Returns before any state changes when j() is false.
        if (!serviceContext.j()) {
            return
        }
        service.i().F.b(j)
        // Elapsed real time is used only for the log line.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val k1: K = service.c()
        k1.C.b(elapsedRealtime, "Session started, time")
        // Milliseconds become whole seconds. For example, j = 5_000_999 gives session id 5_000.
        val sessionId = j / 1000L
        service.l().t(j, sessionId, "auto", "_sid")
        service.i().G.b(sessionId)
        // Clearing B here stops o from calling p again until q sets it once more.
        service.i().B.a(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        service.l().s(j, bundle, "auto", "_s")
        val k = service.i().L.j()
        // The "_ssr" event with "_ffr" is logged only when L.j() returns a non-empty string.
        if (!TextUtils.isEmpty(k)) {
            val bundle2 = Bundle()
            bundle2.putString("_ffr", k)
            service.l().s(j, bundle2, "auto", "_ssr")
        }
    }

    override fun s(context: Context?, core: PdfiumCore, s: String?): PdfDocument {
        // The context is not used; the payload bytes and s go straight to core.i.
        return core.i(s, e_2 as ByteArray?)
    }

    companion object {
        @JvmStatic
        fun h(s: String?): a_2 {
            val state: v0 = if (!TextUtils.isEmpty(s) && s!!.length <= 1) {
                t0.e(s[0])
            } else {
                v0.UNINITIALIZED
            }
            return a_2(6, state)
        }
    }
}
