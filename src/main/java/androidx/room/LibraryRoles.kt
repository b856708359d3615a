package androidx.room

import android.content.SharedPreferences
import br.gov.sp.educacao.saladofuturo.data.room.dao.SecaoBinding
import com.google.android.gms.measurement.internal.V
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/**
 * The roles of androidx.room.l that copy library internals (6 coil's disk-cache editor, 7 a
 * measurement preference, 8 Crashlytics' user metadata), moved out of l.kt so its question
 * renderers build. Not built.
 */
class LibraryRoles {

    @JvmField
    val d: Int

    @JvmField
    val i_2: Any?

    @JvmField
    var r: Any? = null

    @JvmField
    var s: Any? = null

    @JvmField
    var e: Boolean = false

    constructor(store: V?, key: String?) {
        this.d = 7
        this.s = store
        com.google.android.gms.common.internal.t.d(key)
        this.i_2 = key
    }

    /**
     * largeKeys picks the key capacity, 8192 instead of 1024. The mark on the
     * AtomicMarkableReference starts false, meaning no change is pending, and r stays empty until
     * a task is scheduled.
     */
    constructor(source: SecaoBinding?, largeKeys: Boolean) {
        this.d = 8
        this.s = source
        this.r = AtomicReference<Any?>(null)
        this.e = largeKeys
        val keys = com.google.firebase.crashlytics.internal.metadata.d(if (largeKeys) 8192 else 1024)
        this.i_2 = AtomicMarkableReference(keys, false)
    }

    constructor(cache: coil.disk.f?, entry: coil.disk.b?) {
        this.d = 6
        this.s = cache
        this.i_2 = entry
        this.r = BooleanArray(2)
    }

    fun c(z: Boolean) {
        val cache = s as coil.disk.f
        synchronized(cache) {
            check(!e) { "editor is closed" }
            // The entry is written through cache only while it still points at this editor. Either
            // way the editor is marked closed afterwards, so a second call fails the check with
            // IllegalStateException.
            if ((i_2 as coil.disk.b).g == this) {
                coil.disk.f.a(cache, this, z)
            }
            e = true
        }
    }

    fun f(index: Int): okio.v {
        val cache = s as coil.disk.f
        synchronized(cache) {
            check(!e) { "editor is closed" }
            (r as BooleanArray)[index] = true
            val file = (i_2 as coil.disk.b).d.get(index) as okio.v
            val fileSystem = cache.D
            if (!fileSystem.f(file)) {
                coil.util.f.a(fileSystem.k(file))
            }
            return file
        }
    }

    fun i(key: String?, value: String?): Boolean {
        synchronized(this) {
            // When b reports no change, nothing is marked or scheduled and the caller gets false.
            if (!((i_2 as AtomicMarkableReference<*>).reference as com.google.firebase.crashlytics.internal.metadata.d).b(key, value)) {
                return false
            }
            val metadataAndChanged = i_2 as AtomicMarkableReference<com.google.firebase.crashlytics.internal.metadata.d>
            // The changed mark is set under the same lock as the update, so the scheduled task
            // cannot miss an update made before it runs.
            metadataAndChanged.set(metadataAndChanged.reference, true)
        }
        val task = androidx.activity.d(16, this)
        val reference = r as AtomicReference<Any?>

        // we only want one patch scheduled at a time
        while (!reference.compareAndSet(null, task)) {
            if (reference.get() != null) {
                return true
            }
        }
        ((s as SecaoBinding).workers as com.google.firebase.crashlytics.internal.concurrency.d).b.a(task)
        return true
    }

    /**
     * The stored value is read once and then served from r. A missing key is cached as null too,
     * so it is not looked up again.
     */
    fun j(): String? {
        if (!e) {
            e = true
            r = (s as V).u().getString(i_2 as String, null)
        }

        return r as String?
    }

    /**
     * apply updates SharedPreferences in memory at once and writes to disk in the background. r is
     * updated too so j returns the new value without a read.
     */
    fun k(value: String?) {
        val editor: SharedPreferences.Editor = (s as V).u().edit()
        editor.putString(i_2 as String, value)
        editor.apply()
        r = value
    }
}
