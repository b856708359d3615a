package br.gov.sp.educacao.saladofuturo.ui.audioPlayer

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.s
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.room.dao.DialogImageBinding
import br.gov.sp.educacao.saladofuturo.data.room.dao.ViewModelFactory
import br.gov.sp.educacao.saladofuturo.ui.components.AudioWebView
import br.gov.sp.educacao.saladofuturo.ui.videoPlayer.VideoPlayerViewModel
import com.google.android.material.shape.e
import unnamed.ClickDispatcher

class AudioFragment: s() {
    lateinit var binding: DialogImageBinding
    lateinit var viewModel: VideoPlayerViewModel
    var onDestroyCallback: () -> Unit = DefaultCallback
    var audioUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelFactory(this, e(12)).get(VideoPlayerViewModel::class.java)
        val url = audioUrl
        // A null audioUrl leaves whatever URL the view model already holds.
        if (url != null) {
            viewModel.audioUrl.value = url
        }
        // This runs on URL changes and skips playback until the web view exists and the URL is
        // non-blank.
        viewModel.audioUrl.observe(this) { url ->
            if (viewModel.webView.value != null && !url.isNullOrBlank()) {
                playAudio()
            }
        }
    }

    fun playAudio() {
        // Both player calls do nothing before the web view has been created.
        val webView = viewModel.webView.value ?: return
        webView.evaluateJavascript("playAudio();", null)
    }

    fun pauseAudio() {
        val webView = viewModel.webView.value ?: return
        webView.evaluateJavascript("pauseAudio();", null)
    }

    override fun onStart() {
        super.onStart()

        (binding.second as AppCompatImageButton).setOnClickListener(ClickDispatcher(13, this))
        (binding.first as AppCompatImageButton).setOnTouchListener(DragTouchListener(0,this))

    }

    override fun onDestroy() {
        // Audio is paused before the owner's callback runs and before the view model can be torn
        // down.
        pauseAudio()
        this.onDestroyCallback()
        super.onDestroy()
    }

    override fun u(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = g().inflate(R.layout.fragment_audio, null, false)
        // Bind the inflated layout, failing with the id of the first missing child view
        val dragButton = org.chromium.support_lib_boundary.util.a_2.q(R.id.btn_arrastar, view) as AppCompatImageButton?
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.btn_arrastar)))
        val closeButton = org.chromium.support_lib_boundary.util.a_2.q(R.id.btn_fechar, view) as AppCompatImageButton?
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.btn_fechar)))
        val floatingWindow = org.chromium.support_lib_boundary.util.a_2.q(R.id.janela_flutuante, view) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.janela_flutuante)))
        val root = view as FrameLayout
        val playerContainer = org.chromium.support_lib_boundary.util.a_2.q(R.id.webview_player, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(R.id.webview_player)))
        binding = DialogImageBinding(root, dragButton, closeButton, floatingWindow, playerContainer, 7)
        // The web view lives in the view model and is reused when the view is recreated. It has to
        // leave its old parent first, because addView throws when the child already has one.
        if (viewModel.webView.value != null) {
            try {

                if(viewModel.webView.value?.parent!=null){
                    (viewModel.webView.value?.parent as ViewGroup).removeView(viewModel.webView.value)
                }
            } catch (e: Exception) {
                Log.e("AudioFragment", "bind: ", e)
            }
        }
        else {
            // The web view is created only once, with the URL applied only when it is non-blank.
            viewModel.webView.value = AudioWebView(((binding.root as FrameLayout).context))
            val url = viewModel.audioUrl.value
            if (!url.isNullOrBlank()) {
                viewModel.webView.value?.setAudioUrl(url)
            }
        }
        val llparams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        llparams.setMargins(0,0,0,0)
        (binding.fourth as LinearLayout).addView(viewModel.webView.value, llparams)
        val rightMargin = (binding.third as CardView).layoutParams.let { it as FrameLayout.LayoutParams }
        // Example: with a display 1080 px wide and a card 300 px wide, leftMargin is 780, so the
        // window starts at the right edge.
        rightMargin.leftMargin=j().displayMetrics.widthPixels-rightMargin.width
        (binding.third as CardView).layoutParams = rightMargin

        return binding.root as FrameLayout
    }
}
