/*
 * Shows web pages only for hosts on a whitelist, and offers any other URL to the device browser
 * through a confirmation dialog. It also takes part in nested scrolling by reporting its vertical
 * drags to a scrolling parent. Its chrome client sends popup windows back through the same
 * whitelist check and shows JavaScript alerts and confirms as dialogs. It answers page requests
 * for camera and microphone after asking the user for the matching Android permissions. Downloads
 * and media requests wait in pending fields while the permission screen runs; the listener objects
 * then finish or deny the held work, and that path clears those fields.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.NestedScrollingChild
import androidx.core.view.ViewCompat
import br.gov.sp.educacao.saladofuturo.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import tv.ip.permission.PermissionActivity
import tv.ip.permission.PermissionBuilder
import tv.ip.permission.PermissionBus
import tv.ip.permission.PermissionListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.max

class AppWebView : WebView, NestedScrollingChild {

    /**
     * Each constructor ends in initWebView, so every creation path, including the popup views
     * built in onCreateWindow, gets the same settings, clients and spinner.
     */
    constructor(context: Context) : super(context) {
        initWebView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initWebView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initWebView(context)
    }

    /**
     * A download waiting on a storage permission: fallbackHandler reads the URL and disposition,
     * and downloadFile reads mimetype and then clears all three.
     */
    var pendingDownloadUrl: String? = null
    var mimetype: String? = null
    var pendingContentDisposition: String? = null
    /**
     * A page's camera or microphone request awaiting the user's answer. While it is non-null,
     * onPermissionRequest ignores new requests; mAudioAndVideoPermissionListener grants or denies
     * it and sets it back to null.
     */
    var pendingPermissionRequest: PermissionRequest? = null
    /**
     * The Y of the previous touch, corrected whenever the parent moves this view, so the next
     * move's delta measures finger travel relative to the content.
     */
    private var lastTouchY: Int = INITIAL_VALUE
    /**
     * The total distance the parent has moved this view during the current gesture. It is reset on
     * ACTION_DOWN and added to each incoming event, so all positions share one frame.
     */
    private var nestedScrollOffset: Int = INITIAL_VALUE
    /**
     * Output arrays for the nested scroll dispatches, reused on every move; index 1 holds the
     * vertical value.
     */
    private val nestedOffsetInWindow = IntArray(2)
    private val nestedConsumed = IntArray(2)

    companion object {
        const val INITIAL_VALUE = 0

        private const val TAG = "AppWebView"
    }

    /**
     * Shadows View.getContext with the constructor's context. It is set first thing in
     * initWebView, before any other method uses it.
     */
    private lateinit var context: Context
    /**
     * A full-size overlay added as a child view in initWebView, centering a ProgressBar.
     */
    var progressContainer: LinearLayout? = null
    /**
     * Hosts allowed to load in place. An entry either equals a host exactly or starts with * and
     * matches as a host suffix. While the set is empty, isUrlAllowed rejects every URL.
     */
    val whiteListDomains: MutableSet<String> = mutableSetOf()

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(context: Context) {
        this.context = context

        // Without this, startNestedScroll and the dispatch calls in onTouchEvent do nothing, and
        // the parent never sees the drag.
        isNestedScrollingEnabled = true

        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.databaseEnabled =true
        setInitialScale(1)
        // Compatibility mode lets a secure page load some insecure subresources, such as images,
        // while blocking others, such as scripts.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        webViewClient = ConfigurableWebViewClient(0, this)

        webChromeClient = AppWebChromeClient(this)

        // Adiciona o listener de download
        setDownloadListener(AppWebViewDownloadListener(this))

        // Cria uma barra de progresso centralizada
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // The overlay fills the view through layoutParams and centers the default spinning
        // ProgressBar.
        progressContainer = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            addView(ProgressBar(context))
        }
        addView(progressContainer, layoutParams)
    }

    /**
     * Verifica se a URL está na whitelist com base no host.
     */
    fun isUrlAllowed(url: String): Boolean {
        Log.d(TAG, "canOpen: $url")

        val uri = url.toUri()
        // URLs without a host, such as relative paths, are refused.
        val host = uri.host ?: return false

        // On an exact match, the return inside any exits isUrlAllowed at once. Otherwise a
        // wildcard entry drops its * and tests the rest as a suffix, so *.example.org allows
        // a.example.org but not example.org itself.
        return whiteListDomains.any { domain ->
            if (domain == host) return true

            when {
                domain.startsWith("*") -> domain.substring(1).let { host.endsWith(it) }
                else -> false
            }
        }
    }

    /**
     * Every loadUrl call, including those from other classes, passes this check; a refused URL is
     * offered to the browser and the screen stays open.
     */
    override fun loadUrl(url: String) {
        if (isUrlAllowed(url)) {
            super.loadUrl(url)
        } else {
            openInDefaultBrowser(url, false)
        }
    }

    /** The screen's first page, when it has one: loaded if allowed, else offered to the browser (as [loadUrl]). */
    fun loadUrlOrPrompt(url: String?) {
        url?.let { loadUrl(it) }
    }

    /**
     * Carrega a URL vinda de uma nova janela; se não for permitida,
     * oferece abrir no navegador e encerra a tela ao final.
     */
    fun loadUrlFromNewWindow(url: String) {
        // Same check as loadUrl, but for a refused URL the dialog closes the hosting activity
        // after either button.
        if (isUrlAllowed(url)) {
            super.loadUrl(url)
        } else {
            openInDefaultBrowser(url, true)
        }
    }

    /**
     * Turns vertical drags into nested scroll events: the parent consumes first, this view takes
     * what its scroll range allows, and the rest goes back to the parent. WebView still receives
     * the event to scroll its page.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var result = false
        // A copy used by the MOVE branch, shifted by each parent offset so WebView sees positions
        // relative to content that moved with the view.
        val e: MotionEvent = MotionEvent.obtain(event)
        val action = event.actionMasked

        if (action == MotionEvent.ACTION_DOWN) {
            nestedScrollOffset = 0
        }

        val eventY = event.y.toInt()
        // Moves the original event into this gesture's frame, undoing the shift the parent already
        // applied to the view.
        event.offsetLocation(0f, nestedScrollOffset.toFloat())

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = eventY
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                result = super.onTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up, meaning the content should scroll down; for
                // example, a move from y 500 to 480 gives 20.
                var deltaY: Int = lastTouchY - eventY

                // Consome o scroll no pai primeiro
                if (dispatchNestedPreScroll(0, deltaY, nestedConsumed, nestedOffsetInWindow)) {
                    // For example, if the parent consumes 5 of 20, this view is left 15.
                    deltaY -= nestedConsumed[1]
                    e.offsetLocation(0f, nestedOffsetInWindow[1].toFloat())
                    nestedScrollOffset += nestedOffsetInWindow[1]
                }

                lastTouchY = eventY - nestedOffsetInWindow[1]

                // Realiza o scroll interno
                val oldY = scrollY
                // Clamped at the top only. With scrollY 0 and deltaY -20, newScrollY is 0,
                // dyConsumed 0 and dyUnconsumed -20, which the parent may use to scroll itself.
                // These values are only reported; the actual scroll comes from WebView handling e
                // below.
                val newScrollY = max(0, oldY + deltaY)
                val dyConsumed = newScrollY - oldY
                val dyUnconsumed: Int = deltaY - dyConsumed

                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, nestedOffsetInWindow)) {
                    lastTouchY = lastTouchY - nestedOffsetInWindow[1]
                    e.offsetLocation(0f, nestedOffsetInWindow[1].toFloat())
                    nestedScrollOffset += nestedOffsetInWindow[1]
                }

                result = super.onTouchEvent(e)
                e.recycle()
            }

            // Lifting, cancelling or adding or removing a second pointer ends the nested scroll.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> {
                stopNestedScroll()

                result = super.onTouchEvent(event)
            }
        }

        return result
    }

    fun openInDefaultBrowser(url: String, finishAfter: Boolean) {
        Log.d(TAG, "openInDefaultBrowser: $url")

        val uri = url.toUri()
        val domain = "${uri.scheme}://${uri.host}"

        try {
            AlertDialog.Builder(context)
                .setTitle("Abrir página fora do Sala do Futuro?")
                .setMessage("A página que você está tentando acessar, não pode ser aberta pelo Sala do Futuro. Deseja abrir no seu navegador padrão?\n\n$domain")
                .setPositiveButton("Sim") { _, _ ->
                    try {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                url.toUri()
                            )
                        )
                    } catch (_: Exception) {
                    }

                    if (finishAfter) {
                        (context as? Activity)?.finish()
                    }
                }
                .setNegativeButton("Cancelar") { _, _ ->
                    if (finishAfter) {
                        (context as? Activity)?.finish()
                    }
                }
                .setCancelable(false)
                .show()
        } catch (_: Exception) {
        }
    }

    /**
     * Listener for the storage permission flow: on grant it runs the held download with its held
     * disposition; on denial it leaves the pending fields as they are.
     */
    val fallbackHandler = object : PermissionListener {
        override fun onPermissionGranted() {
            Log.d(TAG, "requestPermissions: granted")
            pendingDownloadUrl?.let { downloadFile(it, pendingContentDisposition) }
        }

        override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {}
    }

    /**
     * On grant, only the video and audio capture resources of the held request are granted, so
     * anything else the page asked for is left out. Both outcomes clear the held request so a new
     * one can be taken.
     */
    var mAudioAndVideoPermissionListener: PermissionListener = object : PermissionListener {

        override fun onPermissionGranted() {
            pendingPermissionRequest?.let { request ->
                request.grant(request.resources.filter {
                    it == PermissionRequest.RESOURCE_VIDEO_CAPTURE || it == PermissionRequest.RESOURCE_AUDIO_CAPTURE
                }.toTypedArray())
                pendingPermissionRequest = null
            }
        }

        override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {
            pendingPermissionRequest?.let { request ->
                request.deny()
                pendingPermissionRequest = null
            }
        }
    }

    fun requestPermissions(listener: PermissionListener, vararg permissions: String) {
        // Fills a PermissionBuilder and registers it on PermissionBus before deciding whether the
        // permission screen is needed.
        val builder = PermissionBuilder()
        builder.deniedCloseButtonText = context.getString(R.string.permission_close)
        builder.rationaleConfirmText = context.getString(R.string.permission_confirm)
        builder.showRationaleDialog = true

        // Registra o builder no barramento de eventos
        PermissionBus.getInstance().register(builder)

        builder.permissionListener = listener
        builder.permissions = permissions.copyOf()
        builder.permissionActivityClass = PermissionActivity::class.java

        val permissionListener = builder.permissionListener as PermissionListener?
            ?: throw NullPointerException("You must setPermissionListener() on Permission")
        val requestedPermissions = builder.permissions as Array<String>?
            ?: throw NullPointerException("You must setPermissions() on Permission")

        // Abre a tela de permissões se alguma ainda não foi concedida
        for (permission in requestedPermissions) {
            // At the first permission not yet granted, this launches the permission screen with
            // the builder's settings as extras and returns, leaving the builder registered and the
            // listener uncalled here. Only when every permission is already held is the listener
            // called at once and the builder unregistered.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                val intent = Intent(context, builder.permissionActivityClass as Class<*>? ?: PermissionActivity::class.java)
                intent.putExtra("permissions", builder.permissions as Array<String>?)
                intent.putExtra("deny_message", null as String?)
                intent.putExtra("package_name", context.packageName)
                intent.putExtra("setting_button", true)
                intent.putExtra("denied_dialog_close_text", builder.deniedCloseButtonText as String?)
                intent.putExtra("rationale_confirm_text", builder.rationaleConfirmText as String?)
                intent.putExtra("Setting", null as String?)
                intent.putExtra("show_rationale_dialog", builder.showRationaleDialog)
                // Needed because context is not guaranteed to be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return
            }
        }

        permissionListener.onPermissionGranted()
        PermissionBus.getInstance().unregister(builder)
    }

    /**
     * Enqueues url with the system DownloadManager into the public Downloads folder. It names the
     * file from Content-Disposition when possible, falling back to the URL's last path segment.
     */
    fun downloadFile(url: String, contentDisposition: String?) {

        Log.d(TAG, "downloadFile: url: $url, contentDisposition: $contentDisposition")

        val uri = url.toUri()

        // Extrai o nome do arquivo da URL
        var filename = uri.lastPathSegment

        if (contentDisposition != null) {
            val regex = "filename=".toRegex()
            // For example, attachment; filename="report.pdf" splits into attachment; and
            // "report.pdf"; the second piece, without quotes and with the ends trimmed, gives
            // report.pdf.
            var splitFilename = contentDisposition.split(regex)
            // Drops trailing empty pieces, as when the header ends right after filename=, so size
            // > 1 means a real name follows.
            splitFilename = splitFilename.take(splitFilename.indexOfLast { it.isNotEmpty() } + 1)

            if (splitFilename.size > 1) {
                filename = splitFilename[1].replace("filename=", "")
                    .replace("\"", "")
                    .trim { it <= ' ' }
            }
        }

        try {
            // Cria a requisição de download
            val request = DownloadManager.Request(uri)
                .apply {
                    allowScanningByMediaScanner()
                    setTitle(filename)
                    setMimeType(mimetype)
                    setDescription("Baixando arquivo")
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
                }

            // Executa o download
            val downloadManager = context
                .applicationContext
                .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            // Failures here, such as a URL scheme DownloadManager rejects, are caught and logged,
            // and no toast is shown.
            val downloadId = downloadManager.enqueue(request)

            Log.d(TAG, "downloadFile: id: $downloadId")

            // Mostra uma mensagem de feedback
            Toast.makeText(context, "Baixando arquivo: $filename", Toast.LENGTH_LONG).show()

        } catch (e: Exception) {
            Log.e(TAG, "downloadFile", e)
        }

        // Cleared on success and failure alike, so a later permission grant does not repeat this
        // download.
        pendingDownloadUrl = null
        mimetype = null
        pendingContentDisposition = null
    }

    /**
     * Handles popups, console output, titles, page permission requests and JavaScript dialogs for
     * the AppWebView it wraps.
     */
    private inner class AppWebChromeClient(
        private val webView: AppWebView
    ) : WebChromeClient() {

        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            // A throwaway AppWebView, never added to the layout, whose client sends the popup's
            // first navigation to the original view and returns true, so the popup itself never
            // loads anything.
            val newWebView = AppWebView(webView.context).apply {
                webViewClient = object : WebViewClient() {

                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        webView.loadUrlFromNewWindow(url.orEmpty())

                        return true
                    }
                }

            }

            // Entrega o novo WebView para quem disparou o onCreateWindow
            val transport = resultMsg?.obj as WebView.WebViewTransport
            // Handing the new view back through the message makes WebView start the popup's load
            // in it, where shouldOverrideUrlLoading redirects it.
            transport.webView = newWebView
            resultMsg?.sendToTarget()

            return true
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Log.d(TAG, "onConsoleMessage: ${consoleMessage.message()}")

            // Returning true marks the message as handled after logging it.
            return true
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            // Only a non-blank page title replaces the title of a WebToAppActivity host.
            if (context is WebToAppActivity && title?.trim()?.isNotEmpty() == true) {
                (context as WebToAppActivity).title = title
            }
        }

        /**
         * Stores the first video or audio capture resource's request when none is pending, then
         * asks only for the Android permissions still missing. If all are held, it grants at once.
         * Requests naming neither resource are left untouched here.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            Log.d(TAG, "onPermissionRequest: request: ${request}")

            val audio = Manifest.permission.RECORD_AUDIO
            val camera = Manifest.permission.CAMERA

            request.resources.forEach { resource ->
                when (resource) {
                    PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                        if (pendingPermissionRequest == null) {
                            pendingPermissionRequest = request

                            // Video asks for camera and microphone together, or for whichever one
                            // is still missing.
                            if (ContextCompat.checkSelfPermission(context, audio) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(context, camera) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(mAudioAndVideoPermissionListener, audio, camera)
                            } else
                            if (ContextCompat.checkSelfPermission(context, audio) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(mAudioAndVideoPermissionListener, audio)
                            } else
                            if (ContextCompat.checkSelfPermission(context, camera) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(mAudioAndVideoPermissionListener, camera)
                            } else {
                                mAudioAndVideoPermissionListener.onPermissionGranted()
                                // This return ends the whole callback, skipping the remaining
                                // resources of the request.
                                return
                            }
                        }
                    }
                    // Audio-only requests ask only for RECORD_AUDIO.
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                        if (pendingPermissionRequest == null) {
                            pendingPermissionRequest = request

                            if (ContextCompat.checkSelfPermission(context, audio) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(mAudioAndVideoPermissionListener, audio)
                            } else {
                                mAudioAndVideoPermissionListener.onPermissionGranted()
                                return
                            }
                        }
                    }
                }
            }
        }

        override fun onPermissionRequestCanceled(request: PermissionRequest) {
            Log.d(TAG, "onPermissionRequestCanceled: request: $request")

            super.onPermissionRequestCanceled(request)
        }

        /**
         * Not cancelable, so the page waits on its alert until OK confirms the result.
         */
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult?): Boolean {
            // Cria um MaterialAlertDialogBuilder
            MaterialAlertDialogBuilder(context)
                .setTitle("DIALOG")
                .setMessage(message)
                .setPositiveButton("OK") { _, _ ->
                    // Confirma o alerta JS
                    result!!.confirm()
                }
                .setCancelable(false)
                .show()

            // Retorna true para indicar que estamos lidando com o alerta
            return true
        }

        // Método para lidar com alertas de confirmação (confirm)
        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // Cria um MaterialAlertDialogBuilder
            MaterialAlertDialogBuilder(context)
                .setTitle("DIALOG")
                .setMessage(message)
                .setPositiveButton("OK") { _, _ ->
                    // Confirma o diálogo JS
                    result!!.confirm()
                }
                .setNegativeButton("Cancel") { _, _ ->
                    // Cancela o diálogo JS
                    result!!.cancel()
                }
                .setCancelable(false)
                .show()

            // Retorna true para indicar que estamos lidando com a confirmação
            return true
        }
    }
}
