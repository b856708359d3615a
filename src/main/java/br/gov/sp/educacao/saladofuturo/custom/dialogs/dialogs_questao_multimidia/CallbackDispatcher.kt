/*
 * Combines several callback interfaces in one class whose behaviour depends on the type code and
 * on primary and secondary, which each method casts to the types it needs. onActivityResult
 * validates a picked image Uri, copies it into the cache and launches SendImageCoroutine. apply
 * loads a batch of stored events and attaches their event_metadata rows to them. d deletes events
 * or records counts, f builds a value from a component container, and m handles finished tasks for
 * type 6, 8, 9 or any other code. A caller that passes primary or secondary of the wrong type gets
 * a ClassCastException.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Trace
import android.provider.OpenableColumns
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.master.VersionExtractor
import com.google.firebase.remoteconfig.internal.n
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CallbackDispatcher(val type: Int, val primary: Any?, val secondary: Any?) :
    ActivityResultCallback<Any?>,
    com.google.android.datatransport.runtime.synchronization.b<Any?>,
    com.google.android.datatransport.runtime.scheduling.persistence.h<Any?, Any?>,
    com.google.firebase.inject.a_2<Any?>,
    com.google.android.gms.tasks.d<Any?>,
    com.google.android.gms.tasks.a_2<Any?, Any?>,
    com.google.firebase.components.d<Any?> {

    /**
     * Called from m for type 8. When task.j() is true, it writes status -1 and the time from the
     * Date in secondary. Otherwise it writes 2 or 1, depending on the exception class, and writes
     * nothing when task.g() is null. Every write happens inside synchronized(metadataClient.b),
     * and the task is returned unchanged.
     */
    private fun handleFetchResult(task: com.google.android.gms.tasks.i<Any?>): Any? {
        val fetchHandler = primary as com.google.firebase.remoteconfig.internal.h
        val fetchTime = secondary as Date
        if (task.j()) {
            val metadataClient = fetchHandler.g
            synchronized(metadataClient.b) {
                metadataClient.a.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
            }
        } else {
            val exception = task.g()
            if (exception != null) {
                // Exceptions of class com.google.firebase.remoteconfig.h are stored as status 2,
                // and any other exception is stored as 1.
                if (exception is com.google.firebase.remoteconfig.h) {
                    val metadataClient = fetchHandler.g
                    synchronized(metadataClient.b) {
                        metadataClient.a.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val metadataClient = fetchHandler.g
                    synchronized(metadataClient.b) {
                        metadataClient.a.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        return task
    }

    /**
     * Expects primary to be the ImageUploadDialog and secondary to be the SyncDialogActivity that
     * shows messages. A null Uri does nothing at all.
     */
    override fun onActivityResult(result: Any?) {
        val uri = result as Uri?

        val imageUploadDialog = primary as ImageUploadDialog

        val abstractActivity = secondary as SyncDialogActivity
        if (uri != null) {
            // getType may return null, and contains(null) is false unless supportedMimeTypes holds
            // null, so such a Uri gets the format message.
            val type = imageUploadDialog.H().contentResolver.getType(uri)

            if (!imageUploadDialog.supportedMimeTypes.contains(type)){
                abstractActivity.showMessage(3, "Formatos de imagem suportados: JPG, BMP, PNG, GIF, WEBP.")
            } else {
                val cursorTarefa = imageUploadDialog.H().contentResolver.query(uri, null, null, null, null)
                // The name stays temp_image when the cursor is null or empty, or when it lacks a
                // DISPLAY_NAME column.
                var fileName = "temp_image"
                cursorTarefa?.use {
                    if (it.moveToFirst()) {
                        val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (index >= 0) {
                            fileName = it.getString(index)
                        }
                    }
                }
                // The display name becomes the temp-file suffix, so a pick named photo.png is
                // saved in cacheDir as temp_image, then random digits, then photo.png.
                val tempFile = File.createTempFile("temp_image", fileName, imageUploadDialog.H().cacheDir)
                // Copies in 8 KiB chunks until read returns -1. If openInputStream returns null,
                // the temp file stays empty.
                tempFile.outputStream().use { outputStream ->
                    imageUploadDialog.H().contentResolver.openInputStream(uri)?.use { inputStream ->
                        val buffer = ByteArray(8 * 1024)
                        var read: Int
                        while (inputStream.read(buffer).also { read = it } >= 0) {
                            outputStream.write(buffer, 0, read)
                        }
                    }
                }

                // The size is checked only after the whole copy, and a file that is too large is
                // deleted before the message is shown.
                if (tempFile.length() > imageUploadDialog.maxImageSize){
                    tempFile.delete()
                    abstractActivity.showMessage(3, "Por favor, mantenha a imagem abaixo de 5MB.")
                } else {
                    // Repositories are built for each pick from the Room instance and handed to
                    // SendImageCoroutine. That coroutine runs in the dialog's lifecycleScope, so
                    // it is cancelled when that lifecycle is destroyed.
                    val roomModule = RoomModule.getInstance(imageUploadDialog.H())
                    val usuarioDao = roomModule.usuarioDao()
                    val usuarioRepository = UsuarioRepository(usuarioDao, null)
                    val tarefaDao = roomModule.tarefaDao()
                    val tarefaRepository = TarefaRepository(tarefaDao)

                    imageUploadDialog.lifecycleScope.launch(
                        block = SendImageCoroutine(imageUploadDialog,
                                                   usuarioRepository,
                                                   tarefaRepository,
                                                   tempFile,
                                                   null) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
        }
    }

    /**
     * First loads events for transportContext with eventStoreConfig.b as the limit. It then walks
     * every other value of com.google.android.datatransport.d in declaration order, passing
     * remaining = b - list.size to j. Example: with b = 100 and 70 events from the first query,
     * the next priority gets a limit of 30, and the loop breaks once remaining reaches 0.
     */
    override fun apply(o: Any?): Any? {
        val sqLiteDatabase = o as SQLiteDatabase
        val eventStore = primary as com.google.android.datatransport.runtime.scheduling.persistence.j
        val eventStoreConfig = eventStore.r
        val batchSize = eventStoreConfig.b
        val transportContext = secondary as com.google.android.datatransport.runtime.i
        val list = eventStore.j(sqLiteDatabase, transportContext, batchSize)
        for (priority in com.google.android.datatransport.d.values()) {
            if (priority != transportContext.c) {
                val remaining: Int = eventStoreConfig.b - list.size
                if (remaining <= 0) {
                    break
                }
                list.addAll(eventStore.j(sqLiteDatabase, transportContext.b(priority), remaining))
            }
        }
        val hashMap = HashMap<Long, MutableSet<com.google.android.datatransport.runtime.scheduling.persistence.i>>()
        // Example: events whose ids are 4 and 9 produce event_id IN (4,9), and the comma goes only
        // between ids.
        val sb = StringBuilder("event_id IN (")
        for (index in list.indices) {
            val event = list[index] as com.google.android.datatransport.runtime.scheduling.persistence.b
            sb.append(event.a)
            if (index < list.size - 1) {
                sb.append(',')
            }
        }
        sb.append(')')
        // Collects every name/value row into a set keyed by event_id. The use block closes the
        // cursor even when reading throws.
        sqLiteDatabase.query("event_metadata", arrayOf("event_id", "name", "value"), sb.toString(), null, null, null, null).use { query ->
            while (query.moveToNext()) {
                val eventId = query.getLong(0)
                var hashSet = hashMap[eventId]
                if (hashSet == null) {
                    hashSet = HashSet()
                    hashMap[eventId] = hashSet
                }
                hashSet.add(com.google.android.datatransport.runtime.scheduling.persistence.i(query.getString(1), query.getString(2)))
            }
        }
        // Recria cada evento que tem metadados, incluindo-os no evento
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as com.google.android.datatransport.runtime.scheduling.persistence.b
            // Events with no metadata rows keep their original object.
            if (!hashMap.containsKey(event.a)) {
                continue
            }
            val builder = event.c.c()
            val eventId = event.a
            for (metadata in hashMap[eventId]!!) {
                builder.c(metadata.a, metadata.b)
            }
            val eventInternal = builder.d()
            // iterator.set replaces the element in place, so the list keeps the order the queries
            // produced.
            iterator.set(com.google.android.datatransport.runtime.scheduling.persistence.b(eventId, event.b, eventInternal))
        }
        return list
    }

    /**
     * The task is ignored, and the Intent in secondary is passed to primary's a.
     */
    override fun b(task: com.google.android.gms.tasks.i<Any?>) {
        (primary as com.google.firebase.messaging.g).a(secondary as Intent)
    }

    /**
     * Hands the same provider to primary and then to secondary.
     */
    override fun c(provider: com.google.firebase.inject.b<Any?>) {
        (primary as com.google.firebase.inject.a_2<Any?>).c(provider)
        (secondary as com.google.firebase.inject.a_2<Any?>).c(provider)
    }

    /**
     * For type 1, deletes the events held in secondary from the events table. For any other type,
     * treats secondary as a map from a String key to an Int count and passes each entry to l with
     * INVALID_PAYLOD. Both branches return null.
     */
    override fun d(): Any? {
        when(type){
            1 -> {
                val eventStore = (primary as com.google.android.datatransport.runtime.scheduling.jobscheduling.k).c_2
                        as com.google.android.datatransport.runtime.scheduling.persistence.j

                val eventsToDelete = secondary as Iterable<com.google.android.datatransport.runtime.scheduling.persistence.b>

                // An empty Iterable skips the statement entirely, so nothing is compiled or
                // executed.
                if (eventsToDelete.iterator().hasNext()){
                    val query = "DELETE FROM events WHERE _id in " +
                            com.google.android.datatransport.runtime.scheduling.persistence.j.p(eventsToDelete)

                    eventStore.a().compileStatement(query).execute()
                }

                return null
            }
            else -> {
                val uploader = primary as com.google.android.datatransport.runtime.scheduling.jobscheduling.k

                for (entry in (secondary as Map<*, *>).entries) {
                    // entry.value must be an Int, and it is widened to Long, so 3 becomes 3L.
                    val count = (entry.value as Int).toLong()
                    val reason = com.google.android.datatransport.runtime.firebase.transport.c.INVALID_PAYLOD
                    val logSource = entry.key as String
                    (uploader.i as com.google.android.datatransport.runtime.scheduling.persistence.j).l(count, reason, logSource)
                }
                return null

            }
        }
    }

    /**
     * For type 7, reads the Context from the container and pairs primary's String with the version
     * that VersionExtractor returns. For any other type, runs component.f.f(container) inside a
     * trace section named by primary.
     */
    override fun f(container: com.google.firebase.components.s): Any? {
        when(type) {
            7 -> {
                val context = container.a(Context::class.java) as Context
                val version = (secondary as VersionExtractor).extract(context)
                return com.google.firebase.platforminfo.a_2(primary as String, version)
            }
            else -> {
                val str1 = primary as String
                val component = secondary as com.google.firebase.components.a_2<*>
                try {
                    // endSection runs in finally, so each begin has a matching end even if the
                    // factory throws. Trace.beginSection rejects names longer than 127 characters.
                    Trace.beginSection(str1)
                    return component.f.f(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    override fun m(task: com.google.android.gms.tasks.i<Any?>): Any? {
        when (type){
            6 -> {
                val requests = primary as com.google.firebase.messaging.j
                val key = secondary as String
                // The lock is the requests object itself, so code that synchronizes on it never
                // sees a half-finished removal.
                synchronized(requests) {
                    (requests.b_2 as androidx.collection.f<String, *>).remove(key)
                }
                return task
            }
            8 -> {
                handleFetchResult(task)
                return task
            }
            // For type 9, 0L and secondary's HashMap go straight to primary's b, and its result is
            // returned.
            9 ->
                return (primary as com.google.firebase.remoteconfig.internal.h).b(task, 0L, secondary as HashMap<String, String>)
            else -> {
                // For any other code, connectionTask must yield an HttpURLConnection. When j() is
                // false, the IOException thrown below is caught and logged, and responseCode stays
                // null.
                val realtimeClient = primary as n
                val connectionTask = secondary as com.google.android.gms.tasks.i<Any?>
                var retryable = true
                var responseCode: Int? = null
                var httpURLConnection: HttpURLConnection? = null
                try {
                    if (!connectionTask.j()) {
                        throw IOException(connectionTask.g())
                    }
                    // b_2 is set true while the connection is handled and is reset to false in
                    // finally, both times under the realtimeClient lock.
                    synchronized(realtimeClient) { realtimeClient.b_2 = true }
                    httpURLConnection = connectionTask.h() as HttpURLConnection
                    val code = httpURLConnection.responseCode
                    responseCode = code
                    // Only a 200 sets c to 8 and continues with j(...).e(), while other codes go
                    // straight to the decisions in finally.
                    if (code == 200) {
                        synchronized(realtimeClient) { realtimeClient.c = 8 }
                        realtimeClient.o.d(0, com.google.firebase.remoteconfig.internal.k.f)
                        realtimeClient.j(httpURLConnection).e()
                    }
                } catch (e: IOException) {
                    Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e)
                } finally {
                    n.b(httpURLConnection)
                    synchronized(realtimeClient) { realtimeClient.b_2 = false }
                    // A null responseCode, as after an IOException, keeps retryable true, which
                    // leads to k(now) and then h(). A code for which n.d is false skips k, and it
                    // reports an error unless the code is 200.
                    if (responseCode != null && !n.d(responseCode)) {
                        retryable = false
                    }
                    if (retryable) {
                        realtimeClient.k(Date(System.currentTimeMillis()))
                    }
                    if (!retryable && responseCode != 200) {
                        val message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            responseCode)
                        // A 403 takes its text from the connection's errorStream through n.f. Any
                        // other code uses the formatted text, so 404 reads "... HTTP status code:
                        // 404".
                        val errorMessage = if (responseCode == 403) n.f(httpURLConnection!!.errorStream) else message
                        realtimeClient.g(com.google.firebase.remoteconfig.i(errorMessage, responseCode!!, 0))
                    } else {
                        realtimeClient.h()
                    }
                }
                return org.chromium.support_lib_boundary.util.a_2.s(null)
            }
        }
    }
}
