package br.gov.sp.educacao.saladofuturo.data.room.dao

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.ImageViewTarefa
import br.gov.sp.educacao.saladofuturo.custom.TaskPdfView
import br.gov.sp.educacao.saladofuturo.custom.pdfviewer.PDFView
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaQuestao
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.components.VideoThumbnailView
import com.google.android.gms.measurement.internal.P
import com.google.android.gms.measurement.internal.q1
import com.google.android.gms.measurement.internal.u1
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.lang.reflect.Type
import javax.inject.Provider


/**
 * The roles of ConfigDao that are copies of library internals (measurement network callback, appcompat
 * tinted attributes, coil network observer, gson allocator, firebase encoders, play-core and
 * datatransport providers, a deep-link request) and kind 0's provider pair over RoomModule (classes
 * that exist nowhere, created by nothing), moved out of ConfigDao.kt so the rest builds. Not built.
 */
class ConfigDaoLibraryRoles : androidx.core.view.inputmethod.h, coil.network.e, Provider<Any?>, P,
    com.google.android.play.core.appupdate.internal.c<Any?>, ObjectConstructor<Any?> {


    /** Selects which role this instance plays; the meaning of the three slots depends on it. */
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    var third: Any? = null

    constructor(service: q1, url: String, payload: Any?, kind: Int) {
        this.kind = kind
        first = url
        second = payload
        third = service
    }

    /**
     * kind 11 keeps the source plus two defaults from persistence.e.
     */
    constructor(source: androidx.core.view.accessibility.n) {
        kind = 11
        val firstDefault = com.google.android.datatransport.runtime.scheduling.persistence.e.a
        val secondDefault = com.google.android.datatransport.runtime.scheduling.persistence.e.b
        first = source
        second = firstDefault
        third = secondDefault
    }

    /**
     * kind 0: the provider and the factory wrap the same RoomModule.
     */
    constructor(roomModule: RoomModule) {
        kind = 0
        first = roomModule
        second = RoomModuleProvider(roomModule, 0)
        third = RoomModuleFactory(roomModule, 0)
    }

    /**
     * kind 4 keeps the intent's data, action and MIME type, and any of them may be null.
     */
    constructor(intent: Intent) {
        kind = 4
        val data = intent.data
        val action = intent.action
        val type = intent.type
        first = data
        second = action
        third = type
    }

    /**
     * kind 2. third stays null until getFont needs a TypedValue.
     */
    constructor(context: Context, typedArray: TypedArray) {
        kind = 2
        first = context
        second = typedArray
    }

    /**
     * Network observer (kind 9). first and second are assigned before the callback is registered,
     * because onConnectivityChange reads both and the system may deliver a callback right away.
     * third keeps the same callback instance so shutdown() can unregister it.
     */
    constructor(connectivityManager: ConnectivityManager, systemCallbacks: coil.util.m) {
        kind = 9
        first = connectivityManager
        second = systemCallbacks
        val callback = coil.network.f(this)
        third = callback
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback
        )
    }

    /**
     * Creates instances without running a constructor of the target class, as Gson does. The
     * routes are tried in order: sun.misc.Unsafe.allocateInstance, then
     * ObjectStreamClass.newInstance, then ObjectInputStream.newInstance. Each runs only if the one
     * before threw, so the first route the running VM offers wins. If all three fail, the
     * allocator from r() is stored instead. second holds the raw class to build and third the full
     * Type used in error messages.
     */
    constructor(rawType: Class<*>, type: Type) {
        kind = 16
        second = rawType
        third = type
        val allocator: UnsafeAllocator = try {
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val theUnsafeField = unsafeClass.getDeclaredField("theUnsafe")
            theUnsafeField.isAccessible = true
            val unsafe = theUnsafeField.get(null)
            val allocateInstance = unsafeClass.getMethod("allocateInstance", Class::class.java)
            com.google.gson.internal.o(unsafe, allocateInstance)
        } catch (e: Exception) {
            try {
                val getConstructorId = ObjectStreamClass::class.java.getDeclaredMethod("getConstructorId", Class::class.java)
                getConstructorId.isAccessible = true
                // Object's constructor id is passed, so only Object's constructor runs for the new
                // instance.
                val constructorId = getConstructorId.invoke(null, Any::class.java) as Int
                val newInstance = ObjectStreamClass::class.java.getDeclaredMethod(
                    "newInstance", Class::class.java, Int::class.javaPrimitiveType
                )
                newInstance.isAccessible = true
                com.google.gson.internal.p(constructorId, newInstance)
            } catch (e2: Exception) {
                try {
                    val newInstance = ObjectInputStream::class.java.getDeclaredMethod(
                        "newInstance", Class::class.java, Class::class.java
                    )
                    newInstance.isAccessible = true
                    com.google.gson.internal.q(newInstance)
                } catch (e3: Exception) {
                    com.google.gson.internal.r()
                }
            }
        }
        first = allocator
    }

    @Throws(IOException::class)
    @Suppress("UNCHECKED_CAST")
    fun encode(stream: ByteArrayOutputStream, value: Any) {
        // Lookup is by exact runtime class, so a subclass without its own entry throws b with the
        // class name. second and third go to the context unchanged.
        val objectEncoders = first as Map<Class<*>, com.google.firebase.encoders.d<*>>
        val encoderContext = com.google.firebase.encoders.proto.f(
            stream, objectEncoders, second as Map<Class<*>, *>, third as com.google.firebase.encoders.d<*>
        )
        val encoder = objectEncoders[value.javaClass] as com.google.firebase.encoders.d<Any>?
            ?: throw com.google.firebase.encoders.b("No encoder for " + value.javaClass)
        encoder.a(value, encoderContext)
    }

    /**
     * A non-zero resource id resolves through the compat loader. Inline values, or a null result
     * from it, fall back to the TypedArray.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val list = androidx.core.content.g.c(first as Context, resourceId)
                if (list != null) {
                    return list
                }
            }
        }
        return typedArray.getColorStateList(index)
    }

    /**
     * A non-zero resource id always goes through A(). Only attributes without a resource id are
     * read from the TypedArray.
     */
    fun getDrawable(index: Int): Drawable? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                return com.google.android.play.core.appupdate.b.A(first as Context, resourceId)
            }
        }
        return typedArray.getDrawable(index)
    }

    /**
     * Returns null unless the attribute is a resource reference. Lookups on the shared drawable
     * manager are synchronized on it.
     */
    fun getDrawableIfKnown(index: Int): Drawable? {
        if ((second as TypedArray).hasValue(index)) {
            val resourceId = (second as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val drawableManager = androidx.appcompat.widget.w.a()
                val context = first as Context
                val drawable = synchronized(drawableManager) {
                    drawableManager.a.f(context, resourceId, true)
                }
                return drawable
            }
        }
        return null
    }

    /**
     * Returns null when the attribute has no resource id or the context is restricted. One
     * TypedValue is created on first use and kept in third for later calls.
     */
    fun getFont(index: Int, style: Int, fontCallback: androidx.appcompat.widget.U): Typeface? {
        val resourceId = (second as TypedArray).getResourceId(index, 0)
        if (resourceId == 0) {
            return null
        }
        if (third == null) {
            third = TypedValue()
        }
        val typedValue = third as TypedValue
        val context = first as Context
        return if (!context.isRestricted) {
            androidx.core.content.res.o.b(context, resourceId, typedValue, style, fontCallback, true, false)
        } else {
            null
        }
    }

    /**
     * Call once after the last read. The TypedArray must not be read through this wrapper
     * afterwards.
     */
    fun recycle() {
        (second as TypedArray).recycle()
    }

    /**
     * Each call resolves both providers again. The second result is cast but not kept. A null
     * context throws a NullPointerException.
     */
    override fun a(): Any? {
        val updateManager = (first as com.google.android.play.core.appupdate.internal.c<*>).a()
        (second as com.google.android.play.core.appupdate.internal.c<*>).a() as com.google.android.play.core.appupdate.c
        val context = (third as com.google.android.play.core.appupdate.f).d.a
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return com.google.android.play.core.appupdate.e(updateManager as com.google.android.play.core.appupdate.h, context)
    }

    override fun b(): Any? {
        return null
    }

    /**
     * kind 12 routes to z with second as a List. Every other kind routes to v with second as u1,
     * so only instances built with a q1 may receive this.
     */
    override fun c(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<String, List<String>>?) {
        when (kind) {
            12 -> {
                (third as q1).z(true, status, error, body, first as String, second as List<*>)
                return
            }
            else -> {
                val payload = second as u1
                (third as q1).v(first as String, status, error, body, payload)
                return
            }
        }
    }

    /**
     * True when any known network reports NET_CAPABILITY_INTERNET, and false when there are no
     * networks at all.
     */
    override fun d(): Boolean {
        val connectivityManager = first as ConnectivityManager
        val allNetworks = connectivityManager.allNetworks
        var online = false
        for (network in allNetworks) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                online = true
                break
            }
        }
        return online
    }

    override fun e(): Uri? {
        return first as Uri?
    }

    override fun f() {}

    override fun g(): Uri? {
        return third as Uri?
    }

    /**
     * Each call resolves all three providers again and builds a new l. first must provide a
     * Context, second a String and third an Int.
     */
    override fun get(): Any? {
        val context = (first as Provider<*>).get() as Context
        val name = (second as Provider<*>).get() as String
        val schemaVersion = (third as Provider<*>).get() as Int
        return com.google.android.datatransport.runtime.scheduling.persistence.l(context, name, schemaVersion)
    }

    override fun getDescription(): ClipDescription? {
        return second as ClipDescription?
    }

    /**
     * No constructor or field initializer of the target class runs here, since the allocator
     * chosen in the constructor skips them. Any failure is rethrown as a RuntimeException naming
     * the Type kept in third.
     */
    override fun construct(): Any? {
        try {
            @Suppress("UNCHECKED_CAST")
            return (first as UnsafeAllocator).newInstance(second as Class<Any>)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to invoke no-args constructor for " + (third as Type) +
                    ". Registering an InstanceCreator with Gson for this type may fix this problem.",
                e
            )
        }
    }

    /**
     * Until this runs, the callback stays registered with ConnectivityManager. Calling it a second
     * time makes ConnectivityManager reject the already unregistered callback.
     */
    override fun shutdown() {
        (first as ConnectivityManager).unregisterNetworkCallback(third as coil.network.f)
    }

    /**
     * Only kind 4 gets this format, and null parts are left out. An action of "VIEW" alone gives
     * "NavDeepLinkRequest{ action=VIEW }".
     */
    override fun toString(): String {
        return when (kind) {
            4 -> {
                val sb = StringBuilder("NavDeepLinkRequest{")
                val uri = first as Uri?
                if (uri != null) {
                    sb.append(" uri=")
                    sb.append(uri.toString())
                }
                val action = second as String?
                if (action != null) {
                    sb.append(" action=")
                    sb.append(action)
                }
                val mimeType = third as String?
                if (mimeType != null) {
                    sb.append(" mimetype=")
                    sb.append(mimeType)
                }
                sb.append(" }").toString()
            }
            else -> super.toString()
        }
    }

    companion object {

        @JvmStatic
        fun onConnectivityChange(observer: ConfigDao, network: Network, isOnline: Boolean) {
            val allNetworks = (observer.first as ConnectivityManager).allNetworks
            var anyOnline = false
            for (candidate in allNetworks) {
                val online = if (candidate == network) {
                    isOnline
                } else {
                    val networkCapabilities = (observer.first as ConnectivityManager).getNetworkCapabilities(candidate)
                    networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                if (online) {
                    anyOnline = true
                    break
                }
            }
            val systemCallbacks = observer.second as coil.util.m
            if (systemCallbacks.e.get() != null) {
                systemCallbacks.r = anyOnline
            } else {
                systemCallbacks.a()
            }
        }

        @JvmStatic
        fun obtainStyledAttributes(
            context: Context,
            set: AttributeSet?,
            attrs: IntArray,
            defStyleAttr: Int,
            defStyleRes: Int
        ): ConfigDao {
            // The returned wrapper owns the TypedArray, and the caller must call recycle() when
            // done.
            return ConfigDao(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes))
        }
    }
}
