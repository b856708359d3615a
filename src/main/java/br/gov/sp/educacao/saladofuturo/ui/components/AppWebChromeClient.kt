/*
 * Relays the WebView's Chrome events to the owning AppWebView. Console messages go to the debug
 * log, page progress shows or hides its progress container, and camera or microphone requests from
 * the page are checked against the app's runtime permissions. A request that needs a missing
 * permission is parked on the AppWebView and answered later by its permission listener.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.core.content.ContextCompat

class AppWebChromeClient(private val webView: AppWebView) : WebChromeClient() {

    companion object { private val TAG = "AppWebView" }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        Log.d(TAG, "onConsoleMessage: ${consoleMessage?.message()}")
        // Returning true marks the message as handled, so WebView skips its own default logging.
        return true
    }

    // REQUEST PERMISSIONS
    override fun onPermissionRequest(request: PermissionRequest?) {
        // Validar o objeto request para evitar NullPointerException
        if (request == null) {
            // Both early returns leave the request without a grant or deny call.
            return
        }

        // Verificar se há recursos a serem validados
        if (request.resources.isEmpty()) {
            return
        }

        val denied: MutableList<String> = mutableListOf()

        // Verificar e tratar todos os tipos de recursos solicitados
        for (resource in request.resources) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE == resource) {
                if (ContextCompat.checkSelfPermission(webView.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(Manifest.permission.CAMERA)
                }
            } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE == resource) {
                if (ContextCompat.checkSelfPermission(webView.getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(Manifest.permission.RECORD_AUDIO)
                }
            }
        }

        // Processar permissões faltantes ou já concedidas
        if (denied.isEmpty()) {
            // Grants only the video and audio capture resources checked in the loop above.
            val allowed = request.resources.filter {
                it == PermissionRequest.RESOURCE_VIDEO_CAPTURE || it == PermissionRequest.RESOURCE_AUDIO_CAPTURE
            }.toTypedArray()
            // Example: [VIDEO_CAPTURE, MIDI_SYSEX] with CAMERA held grants only VIDEO_CAPTURE,
            // while MIDI_SYSEX alone filters to empty and is denied.
            if (allowed.isEmpty()) {
                request.deny()
            } else {
                request.grant(allowed)
            }
        } else {
            // Kept so the permission listener can answer it once the user responds; a later
            // request overwrites one still waiting here.
            webView.pendingPermissionRequest = request
            webView.requestPermissions(webView.mAudioAndVideoPermissionListener, *denied.toTypedArray())
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        Log.d(TAG, "onProgressChanged: progress: ${webView.progress} - ${view!!.title}")

        // Exactly 100 hides the container and any other value shows it; a null container is
        // skipped.
        if (webView.progress == 100) {
            webView.progressContainer?.visibility = View.GONE
        } else {
            webView.progressContainer?.visibility = View.VISIBLE
        }
    }

}
