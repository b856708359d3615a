package br.gov.sp.educacao.saladofuturo.ui.components

import android.webkit.WebViewClient

/**
 * Client of the inline player pages: kind 0 the audio player (AudioWebView), 1 the video player
 * (VideoWebView). With a client set, the player page's own navigation stays inside the view.
 */
class AudioWebViewClient(val kind: Int) : WebViewClient()
