package br.gov.sp.educacao.saladofuturo.ui.videoPlayer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaQuestao
import br.gov.sp.educacao.saladofuturo.ui.components.VideoWebView

/**
 * State of the video player (VideoFragment) that outlives its view: URL, media type, the web view,
 * whether it fills the screen and the drag offset.
 */
class VideoPlayerViewModel2 : ViewModel() {
    val videoUrl = MutableLiveData<String>()
    val mediaType = MutableLiveData<TipoMidiaQuestao>()
    val playerView = MutableLiveData<VideoWebView?>()
    val fullscreenLiveData = MutableLiveData(false)
    val offsetX = MutableLiveData<Int>()
    val offsetY = MutableLiveData<Int>()
}
