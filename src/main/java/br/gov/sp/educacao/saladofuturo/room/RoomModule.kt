package br.gov.sp.educacao.saladofuturo.room

import android.database.Cursor
import android.os.CancellationSignal
import android.os.Looper
import androidx.appcompat.app.O
import androidx.room.h
import androidx.room.i
import androidx.room.migration.Migration
import androidx.room.n
import androidx.sqlite.db.b
import androidx.sqlite.db.d
import androidx.sqlite.db.framework.c
import br.gov.sp.educacao.saladofuturo.data.room.dao.ComponenteDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.ConfigDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.DialogImageBinding
import br.gov.sp.educacao.saladofuturo.data.room.dao.SecaoBinding
import br.gov.sp.educacao.saladofuturo.data.room.dao.TurmaLookupDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.ViewModelFactory
import com.google.android.material.shape.e
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Base database type. Subclasses supply the open helper, the invalidation tracker and the DAOs.
 */
abstract class RoomModule {

    @Volatile
    @JvmField
    var database: c? = null

    lateinit var internalQueryExecutor: Executor

    lateinit var transactionExecutor: O

    lateinit var internalOpenHelper: b

    @JvmField
    val invalidationTracker: n = createInvalidationTracker()

    @JvmField
    var allowMainThreadQueries: Boolean = false

    @JvmField
    var callbacks: List<Any>? = null

    @JvmField
    val autoMigrationSpecs = LinkedHashMap<Any, Any>()

    @JvmField
    val readWriteLock = ReentrantReadWriteLock()

    @JvmField
    val suspendingTransactionId = ThreadLocal<Any>()

    @JvmField
    val backingFieldMap: Map<Any, Any> = Collections.synchronizedMap(mutableMapOf())

    @JvmField
    val typeConverters = LinkedHashMap<Any, Any>()

    /**
     * Throws IllegalStateException on the main thread unless allowMainThreadQueries is set.
     */
    fun assertNotMainThread() {
        if (allowMainThreadQueries) {
            return
        }
        check(Looper.getMainLooper().thread !== Thread.currentThread()) {
            "Cannot access database on the main thread since it may potentially lock the UI for a long period of time."
        }
    }

    fun beginTransaction() {
        assertNotMainThread()
        assertNotMainThread()
        val db = getOpenHelper().j0()
        e.e(db)
        if (db.p()) {
            db.c()
        } else {
            db.a()
        }
    }

    open fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Any, Any>): List<Migration> {
        return emptyList()
    }

    fun getOpenHelper(): b = internalOpenHelper

    open fun getRequiredAutoMigrationSpecs(): Set<Class<*>> {
        return emptySet()
    }

    open fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        return emptyMap()
    }

    /**
     * Ends the transaction first. The tracker refresh is queued only when no transaction is still
     * open afterwards.
     */
    fun endTransaction() {
        getOpenHelper().j0().j()
        if (!getOpenHelper().j0().o()) {
            val tracker = invalidationTracker
            // Schedules a single refresh of the tracked tables once no transaction is open.
            if (tracker.f.compareAndSet(false, true)) {
                tracker.a.internalQueryExecutor.execute(tracker.m)
            }
        }
    }

    fun isOpen(): Boolean {
        // Reads the volatile field once, so the null check and isOpen see the same instance.
        val db = database
        return db != null && db.isOpen
    }

    fun query(query: d, signal: CancellationSignal?): Cursor {
        assertNotMainThread()
        // Passes when the helper's o() holds or this thread has no suspending transaction id.
        // Otherwise it throws IllegalStateException.
        check(getOpenHelper().j0().o() || suspendingTransactionId.get() == null) {
            "Cannot access database on a different coroutine context inherited from a suspending transaction."
        }
        // Uses the cancellable query call only when a signal is given.
        return if (signal != null) getOpenHelper().j0().t(query, signal) else getOpenHelper().j0().s(query)
    }

    fun setTransactionSuccessful() {
        getOpenHelper().j0().w()
    }

    abstract fun createInvalidationTracker(): n

    abstract fun createOpenHelper(config: h): b

    abstract fun getUsuarioDao(): SecaoBinding

    abstract fun getTurmaDao(): TurmaLookupDao

    abstract fun getPlataformaDao(): ComponenteDao

    abstract fun getCategoriaDao(): ViewModelFactory

    abstract fun getComponenteDao(): DialogImageBinding

    abstract fun getTopicoNotificacaoDao(): ConfigDao

    companion object {

        /**
         * One shared database. Volatile so that a published instance is seen by every thread.
         */
        @Volatile
        @JvmField
        var instance: RoomModule? = null

        @JvmField
        val lock = e(11)

        // Unwraps delegating open helpers until one of the requested type is found.
        @JvmStatic
        fun unwrapOpenHelper(clazz: Class<*>, helper: b): Any? {
            // Walks through i wrappers via a() recursively. Returns null when the chain ends
            // without a match.
            if (clazz.isInstance(helper)) {
                return helper
            }
            return if (helper is i) unwrapOpenHelper(clazz, helper.a()) else null
        }
    }
}
