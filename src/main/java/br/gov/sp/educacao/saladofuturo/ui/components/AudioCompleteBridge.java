/*
 * Exposes onAudioComplete to a WebView page's JavaScript and forwards each call to the host
 * AudioWebView's callback.
 */
package br.gov.sp.educacao.saladofuturo.ui.components;

import android.webkit.JavascriptInterface;

import kotlin.jvm.functions.Function0;

public final class AudioCompleteBridge {
    public final AudioWebView host;

    public AudioCompleteBridge(AudioWebView host) {
        this.host = host;
    }

    @JavascriptInterface
    public final void onAudioComplete() {
        // The callback is read anew on each call, so it can change after setup. A null callback
        // makes the call a no-op.
        Function0 onAudioComplete = host.getOnAudioComplete();
        if (onAudioComplete != null) {
            onAudioComplete.invoke();
        }
    }
}
