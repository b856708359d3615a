package com.google.firebase.heartbeatinfo

import android.content.Context
import android.graphics.Path
import android.os.Looper
import androidx.datastore.core.C
import androidx.lifecycle.b0
import androidx.lifecycle.e0
import br.gov.sp.educacao.saladofuturo.ui.videoPlayer.VideoPlayerViewModel2
import com.google.android.gms.internal.measurement.A3
import com.google.android.gms.internal.measurement.D3
import com.google.android.gms.internal.measurement.E3
import com.google.android.gms.internal.measurement.G3
import com.google.android.gms.internal.measurement.c3
import com.google.android.gms.internal.measurement.d3
import com.google.android.gms.internal.measurement.e3
import com.google.android.gms.internal.measurement.f3
import com.google.android.gms.internal.measurement.g3
import com.google.android.gms.internal.measurement.h3
import com.google.android.gms.internal.measurement.i3
import com.google.android.gms.internal.measurement.j3
import com.google.android.gms.internal.measurement.k3
import com.google.android.gms.internal.measurement.n4
import com.google.android.gms.internal.measurement.o4
import com.google.android.gms.internal.measurement.q4
import com.google.android.gms.internal.measurement.x3
import com.google.android.gms.internal.measurement.y3
import com.google.android.gms.measurement.internal.z
import javax.inject.Provider
import java.io.Serializable

/**
 * The roles of e that copy library internals (measurement flags, datatransport clocks, dynamite
 * versions, lottie keyframes, profile installer, loader's ViewModel factory kind 6, font results, a
 * datastore cleanup), moved out of e.kt so its kind-12 ViewModel factory builds. Not built.
 *
 * The variant code d is fixed at construction and picks the branch taken in a(), get() and g().
 */
class e(@JvmField val d: Int) : e0, androidx.profileinstaller.d, com.airbnb.lottie.animation.keyframe.b,
    Provider<Any>, com.google.android.gms.dynamite.b, z {
    override fun i(
        code: Int,
        serializable: Serializable?,
    ) {
    }

    override fun b(): Float = 1.0f
    override fun e(): Float = 0.0f
    override fun c(
        context: Context,
        str: String,
    ): Int = com.google.android.gms.dynamite.e.a(context,str)

    override fun k(
        context: Context,
        str: String,
        flag: Boolean,
    ): Int = com.google.android.gms.dynamite.e.d(context,str,flag)

    override fun f(): com.airbnb.lottie.value.a_2 {
        throw IllegalStateException("not implemented")
    }
    override fun d(value: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    /**
     * Long flags are narrowed with toInt(), which keeps only the low 32 bits; any code not listed
     * reads j3.W.
     */
    override fun a(): Any = when (d) {
        28 -> {
            val flag = h3.e.get() as k3 as j3
            flag.javaClass
            (j3.T.a() as Long).toInt()
        }
        27 -> {
            val flag = c3.e.get() as e3 as d3
            flag.javaClass
            d3.a.a() as Boolean
        }
        26 -> {
            val flag = g3.e.get() as f3 as i3
            flag.javaClass
            i3.a.a() as Boolean
        }
        25 -> {
            val flag = h3.e.get() as k3 as j3
            flag.javaClass
            (j3.U.a() as Long).toInt()
        }
        24 -> {
            val flag = E3.e.get() as D3 as G3
            flag.javaClass
            G3.a.a() as Boolean
        }
        23 -> {
            val flag = y3.e.get() as x3 as A3
            flag.javaClass
            A3.a.a() as Boolean
        }
        22 -> {
            val flag = y3.e.get() as x3 as A3
            flag.javaClass
            A3.b.a() as Boolean
        }
        21 -> {
            val flag = h3.e.get() as k3 as j3
            flag.javaClass
            (j3.Q.a() as Long).toInt()
        }
        20 -> {
            val flag = o4.e.get() as n4 as q4
            flag.javaClass
            q4.a.a() as Boolean
        }
        19 -> {
            val flag = o4.e.get() as n4 as q4
            flag.javaClass
            q4.d.a() as Boolean
        }
        18 -> {
            val flag = o4.e.get() as n4 as q4
            flag.javaClass
            q4.h.a() as Boolean
        }
        else -> {
            val flag = h3.e.get() as k3 as j3
            flag.javaClass
            (j3.W.a() as Long).toInt()
        }
    }

    /**
     * Code 14 returns the same shared instance on every call; every other code builds a new b(0)
     * each time.
     */
    override fun get(): Any = when (d) {
        14 -> com.google.android.datatransport.runtime.scheduling.persistence.l.r
        else -> com.google.android.datatransport.runtime.time.b(0)
    }

    override fun j(value: Float): Boolean = false
    override fun isEmpty(): Boolean = true

    override fun r() = Unit

    /**
     * The class argument is not consulted; only d decides which instance is built.
     */
    override fun g(c: Class<*>): b0 = when (d) {
        6 -> androidx.loader.app.b()
        else -> throw IllegalStateException("not implemented")
    }

    /**
     * Anything other than an androidx.core.provider.h, including null, makes the cast throw.
     */
    fun n(o: Any?): Int = (o as androidx.core.provider.h).c

    fun o(o: Any?): Boolean = (o as androidx.core.provider.h).d

    companion object {
        @JvmField
        var e_2: e? = null

        // Runs the update that collects cleanup actions, then runs every cleanup; the first failure is
        // rethrown with the later ones attached to it.
        @JvmStatic
        suspend fun l(
            list: List<*>,
            c: C,
        ) {
            val cleanUps = ArrayList<suspend () -> Any?>()
            // Cleanups run only after c.a returns normally; if it throws, none of the collected
            // cleanups run.
            c.a(androidx.datastore.core.g(list, cleanUps, null))
            var failure: Throwable? = null
            // Cleanups run in the order they were added, and a failure does not stop the ones
            // after it.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    val first = failure
                    if (first == null) {
                        failure = e
                    } else {
                        com.google.android.gms.common.wrappers.a_2.a(first, e)
                    }
                }
            }

            // Nothing is thrown when every cleanup succeeds.
            failure?.let { throw it }
        }

        @JvmStatic
        fun m(
            startX: Float,
            startY: Float,
            endX: Float,
            endY: Float,
        ): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        @JvmStatic
        fun s(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    }
}
