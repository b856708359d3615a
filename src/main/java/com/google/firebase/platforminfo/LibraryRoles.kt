package com.google.firebase.platforminfo

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.PathMeasure
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController
import android.widget.EditText
import androidx.appcompat.app.N
import androidx.appcompat.app.U
import androidx.appcompat.view.menu.A
import androidx.appcompat.view.menu.H
import androidx.appcompat.view.menu.l
import androidx.appcompat.view.menu.n
import androidx.appcompat.view.menu.p
import androidx.appcompat.view.menu.q
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.J0
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.a0
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.F
import androidx.core.view.accessibility.v
import androidx.core.view.e
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Q
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.d
import androidx.recyclerview.widget.W
import androidx.recyclerview.widget.X
import androidx.recyclerview.widget.w0
import androidx.room.r
import androidx.webkit.internal.o
import br.gov.sp.educacao.saladofuturo.data.model.TopicoNotificacao
import br.gov.sp.educacao.saladofuturo.data.room.dao.ContentUriHolder
import br.gov.sp.educacao.saladofuturo.data.room.dao.TaskCallable
import br.gov.sp.educacao.saladofuturo.data.room.dao.TopicoNotificacaoDao
import br.gov.sp.educacao.saladofuturo.data.room.entity.TopicoNotificacaoEntity
import br.gov.sp.educacao.saladofuturo.ui.components.AppWebView
import coil.memory.MemoryCache
import coil.memory.g
import com.airbnb.lottie.animation.content.s
import com.airbnb.lottie.utils.f
import com.google.android.gms.internal.measurement.S1
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

/**
 * The roles of c that copy library internals (appcompat menus and toolbar, recyclerview, lottie trim
 * paths, content info, window sidecar, profile installer, webkit boundary, coil memory cache, the
 * datastore corruption handler) and o(), which calls AppWebView members that do not exist, moved out
 * of c.kt so its topic repository builds. Not built.
 */
class c(@JvmField val type: Int, @JvmField var delegate: Any?) : l, J0, A, a0, e,
    androidx.datastore.core.b, v, d, w0, o, androidx.window.layout.adapter.sidecar.a_2, tv.ip.permission.b, g {

    /**
     * Tag 18 gets a LinkedHashMap, tag 29 an ArrayList, and any other tag a HashSet. applyTrimPath
     * casts `delegate` to ArrayList, so among these only a tag-29 instance can use it.
     */
    constructor(tag: Int) : this(tag, when (tag) {
        18 -> LinkedHashMap<Any, Any>()
        29 -> ArrayList<Any>()
        else -> HashSet<Any>()
    })

    /**
     * Both branches produce type 11. From API 25 one holder class is used; below it,
     * ContentUriHolder is built with tag 3.
     */
    constructor(uri: Uri?, description: ClipDescription?, uri2: Uri?) : this(11,
        if (Build.VERSION.SDK_INT >= 25) androidx.core.view.inputmethod.g(uri, description, uri2) else ContentUriHolder(uri, description, uri2, 3))

    constructor(controller: WindowInsetsController?) : this(10, F(5, null).also { it.r = controller })

    constructor(text: EditText?) : this(14, run {
        com.google.android.gms.common.wrappers.a_2.f(text, "editText cannot be null")
        S1(text)
    })

    constructor(info: ContentInfo) : this(9, info)

    /**
     * Only the button is kept; the layout argument is dropped.
     */
    constructor(layout: ConstraintLayout?, button: AppCompatImageButton?) : this(24, button)

    /**
     * The holder class depends on the API level (30 and up versus older), but the type is 10
     * either way, the same as the controller constructor.
     */
    constructor(view: View?) : this(10, if (Build.VERSION.SDK_INT >= 30) F(5, view).also { it.i = view } else p(5, view))

    /**
     * `flag` is ignored and `delegate` is null, so any method that casts `delegate` fails on such
     * an instance.
     */
    constructor(tag: Int, flag: Boolean) : this(tag, null)

    /**
     * Type 2 reports to the action bar's callback; every other type goes to the Toolbar.
     */
    override fun A(menu: n) {
        when (type) {
            2 -> {
                val actionBar = delegate as U
                val toolbarWrapper = actionBar.a
                val isMenuShowing = toolbarWrapper.a.q()
                val callback = actionBar.b
                // If the menu is already showing, only a close is reported. Otherwise an open is
                // reported only when onPreparePanel accepts the menu.
                if (isMenuShowing) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }
            else -> {
                val toolbar = delegate as Toolbar
                val menuView = toolbar.d_2
                val presenter = menuView.H
                // Listeners are notified only when no presenter exists or its m() returns false.
                if (presenter == null || !presenter.m()) {
                    for (provider in toolbar.U.b as CopyOnWriteArrayList<*>) {
                        (provider as Q).a.t()
                    }
                }
                // f0 is forwarded the menu whether or not listeners were notified.
                val f0 = toolbar.f0
                if (f0 != null) {
                    f0.A(menu)
                }
            }
        }
    }

    /**
     * Entries are visited from last to first. Null entries and those with `a` set are skipped.
     * Values are scaled before use: d and e are divided by 100 and f by 360, so 50, 100 and 90
     * become 0.5, 1.0 and 0.25.
     */
    fun applyTrimPath(path: Path) {
        val list = delegate as ArrayList<s?>
        for (i in list.size - 1 downTo 0) {
            val trimPath = list[i]
            val pathMeasure: PathMeasure = f.a
            if (trimPath == null || trimPath.a) continue
            f.a(path, trimPath.d.k() / 100.0f, trimPath.e.k() / 100.0f, trimPath.f.k() / 360.0f)
        }
    }

    /**
     * `i` indexes the old list `d` and `i2` indexes the new list `e`. Two null entries count as
     * the same item. If exactly one entry is null, false is returned.
     */
    fun areItemsTheSame(i: Int, i2: Int): Boolean {
        val differ = delegate as androidx.recyclerview.widget.c
        val oldItem = differ.d[i]
        val newItem = differ.e[i2]
        if (oldItem != null && newItem != null) {
            val callback = differ.s.b.b as androidx.recyclerview.widget.b
            return callback.a(oldItem, newItem)
        }
        return oldItem == null && newItem == null
    }

    /**
     * As in areItemsTheSame, one null entry returns false here.
     */
    fun areContentsTheSame(i: Int, i2: Int): Boolean {
        val differ = delegate as androidx.recyclerview.widget.c
        val oldItem = differ.d[i]
        val newItem = differ.e[i2]
        return if (oldItem != null && newItem != null) {
            val callback = differ.s.b.b as androidx.recyclerview.widget.b
            callback.b(oldItem, newItem)
        } else oldItem == null && newItem == null
    }

    /**
     * This throws AssertionError if either position holds null and returns nothing otherwise.
     */
    fun assertBothNonNull(i: Int, i2: Int) {
        val differ = delegate as androidx.recyclerview.widget.c
        val oldItem = differ.d[i]
        val newItem = differ.e[i2]
        if (oldItem == null || newItem == null) {
            throw AssertionError()
        } else differ.s.b.b as androidx.recyclerview.widget.b
    }

    override fun c(i: Int) {}

    /**
     * For an H menu, the call on `z.k()` runs before the callback is told, and the callback is
     * told only when one is set.
     */
    override fun a(menu: n, allMenusAreClosing: Boolean) {
        if (menu is H) {
            menu.z.k().c(false)
        }
        val callback = (delegate as androidx.appcompat.widget.l).s
        if (callback != null) {
            callback.a(menu, allMenusAreClosing)
        }
    }

    /**
     * Lookups always return null, so entries stored through f() are never read back through this
     * method.
     */
    override fun b(key: MemoryCache.Key): coil.memory.b? = null

    /**
     * Only listeners registered for this activity are updated. `d` is stored before the runnable
     * is handed to the listener's executor, so the field already holds the new info when the
     * runnable runs.
     */
    override fun d(activity: Activity, layoutInfo: androidx.window.layout.k) {
        for (listener in (delegate as androidx.window.layout.adapter.sidecar.n).b as CopyOnWriteArrayList<androidx.window.layout.adapter.sidecar.m>) {
            if (listener.a != activity) continue
            listener.d = layoutInfo
            val runnable = N(5, listener, layoutInfo)
            listener.b.execute(runnable)
        }
    }

    override fun e(corruption: androidx.datastore.core.a_2): Any? =
        (delegate as kotlin.jvm.functions.l<androidx.datastore.core.a_2, Any?>).invoke(corruption)

    /**
     * The size is taken from the bitmap before the entry is stored, so each store records its own
     * bitmap's size.
     */
    override fun f(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String?, Any?>?) {
        val size = okhttp3.internal.platform.l.n(bitmap)
        (delegate as coil.memory.h).d(key, bitmap, extras, size)
    }

    override fun o() {
        val webView = delegate as AppWebView
        webView.load(webView.pendingUrl, webView.pendingData)
    }

    override fun g(): ClipData = (delegate as ContentInfo).clip

    override fun getStatics(): StaticsBoundaryInterface = org.chromium.support_lib_boundary.util.a_2.j(StaticsBoundaryInterface::class.java, (delegate as WebViewProviderFactoryBoundaryInterface).statics) as StaticsBoundaryInterface

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface = org.chromium.support_lib_boundary.util.a_2.j(WebkitToCompatConverterBoundaryInterface::class.java, (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter) as WebkitToCompatConverterBoundaryInterface

    /**
     * Returns true only when the drawer was asked to close. When k(view) is false or g(view)
     * returns 2, nothing happens.
     */
    override fun h(view: View): Boolean {
        val drawerLayout = delegate as DrawerLayout
        return if (DrawerLayout.k(view) && drawerLayout.g(view) != 2) {
            drawerLayout.b(view)
            true
        } else false
    }

    /**
     * An unlisted code, such as 9, logs an empty message. Whatever the code, the receiver's result
     * code is still set.
     */
    override fun i(resultCode: Int, data: Serializable?) {
        val str = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            4 -> "RESULT_NOT_WRITABLE"
            7 -> "RESULT_IO_EXCEPTION"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            8 -> "RESULT_PARSE_EXCEPTION"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged as errors. For these codes `data` is cast to Throwable,
        // so it must be a Throwable or null.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) Log.e("ProfileInstaller", str, data as Throwable?)
        else Log.d("ProfileInstaller", str)
        (delegate as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun j(): Array<String> = (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    /**
     * Passing a null token removes every pending callback on the handler, including ones posted
     * for other menus, before the lookup starts.
     */
    override fun k(menu: n, item: q) {
        val popup = delegate as androidx.appcompat.view.menu.h
        popup.u.removeCallbacksAndMessages(null)
        val list = popup.w_2
        val size = list.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (list[index] as androidx.appcompat.view.menu.g).b) {
                break
            }
            index++
        }
        // If the menu is not in the list, nothing is rescheduled; the earlier cancel still stands.
        if (index == -1) return
        val i = index + 1
        var nextInfo: androidx.appcompat.view.menu.g? = null
        // When the menu is the last entry, nextInfo stays null. With three entries and the menu at
        // index 2, i is 3 and no next entry exists.
        if (i < list.size) nextInfo = list[i] as androidx.appcompat.view.menu.g
        // The runnable is posted with `menu` as its token, so s() can cancel exactly this post by
        // menu. It runs 200 ms after the current uptime.
        popup.u.postAtTime(androidx.appcompat.view.menu.f(this, nextInfo, item, menu, 0), menu, SystemClock.uptimeMillis() + 200)
    }

    override fun l(i: Int) {}
    override fun m(): Int {
        val layoutManager = delegate as W
        return layoutManager.B - layoutManager.paddingRight
    }
    override fun n(view: View): Int = W.L(view) - (view.layoutParams as X).leftMargin
    override fun p(): Int = (delegate as ContentInfo).flags
    /**
     * Type 2 never handles the item. Other types return false when f0 is absent.
     */
    override fun q(menu: n, item: MenuItem): Boolean = if (type == 2) false else {
        val f0 = (delegate as Toolbar).f0
        f0 != null && f0.q(menu, item)
    }

    override fun r() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * This removes only the posts whose token is this menu, i.e. the ones k() scheduled for it.
     */
    override fun s(menu: n, item: q) = (delegate as androidx.appcompat.view.menu.h).u.removeCallbacksAndMessages(menu)
    override fun t(): ContentInfo = delegate as ContentInfo

    /**
     * Only type 9 has its own text, wrapping the ContentInfo; other types use the default.
     */
    override fun toString(): String = when (type) {
        9 -> "ContentInfoCompat{" + (delegate as ContentInfo) + "}"
        else -> super.toString()
    }

    override fun v(): Int = (delegate as W).paddingLeft
    override fun u(i: Int): View? = (delegate as W).F(i)
    override fun w(i: Int) {}
    override fun x(): Int = (delegate as ContentInfo).source
    override fun y(view: View): Int = (view.layoutParams as X).rightMargin + W.M(view)
    /**
     * The presenter's own menu `i` returns false without touching M. For any other menu, M is
     * updated even when no callback is set, so the menu must be an H or the cast fails.
     */
    override fun z(menu: n): Boolean {
        val presenter = delegate as androidx.appcompat.widget.l
        if (menu === presenter.i) return false
        presenter.M = (menu as H).A.a
        val callback = presenter.s
        return callback != null && callback.z(menu)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: c? = null
    }

}
