package br.gov.sp.educacao.saladofuturo.ui.videoPlayer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.gov.sp.educacao.saladofuturo.ui.components.AudioWebView

/** State of the floating audio player (AudioFragment): its URL, its web view and the drag offset. */
class VideoPlayerViewModel : ViewModel() {
    val audioUrl = MutableLiveData<String?>()
    val webView = MutableLiveData<AudioWebView?>()
    val offsetX = MutableLiveData<Int>()
    val offsetY = MutableLiveData<Int>()
}
