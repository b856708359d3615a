/*
 * Shows an audio player in a floating card that the user can drag, backed by a web view that plays
 * the audio through page scripts. The view model, obtained in onCreate, holds the URL, the web
 * view and the drag offsets, so the web view is reused whenever the view is rebuilt while the
 * model lives. onCreate must run before onCreateView, which reads the model, and onCreateView must
 * run before onStart, which uses binding. Playback starts from the URL observer and is paused when
 * the fragment is destroyed.
 */
package br.gov.sp.educacao.saladofuturo.ui.audioPlayer

import unnamed.ClickDispatcher
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.databinding.FragmentAudioBinding
import br.gov.sp.educacao.saladofuturo.ui.components.AudioWebView
import br.gov.sp.educacao.saladofuturo.ui.videoPlayer.VideoPlayerViewModel

class AudioFragment: Fragment() {
    lateinit var binding: FragmentAudioBinding
    lateinit var viewModel: VideoPlayerViewModel
    var onDestroyCallback: () -> Unit = DefaultCallback
    /**
     * Read only once, in onCreate, so it must be set before the fragment is created; a null value
     * leaves any URL already in the view model untouched.
     */
    var audioUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[VideoPlayerViewModel::class.java]
        val url = audioUrl
        if (url != null) {
            viewModel.audioUrl.value = url
        }
        // LiveData delivers only once the fragment is started, so by then onCreateView has put a
        // web view in the model and the first non-blank URL starts playback; later URL changes
        // call playAudio again.
        viewModel.audioUrl.observe(this) { url ->
            if (viewModel.webView.value != null && !url.isNullOrBlank()) {
                playAudio()
            }
        }
    }

    fun playAudio() {
        // Without a web view in the model, these calls do nothing.
        val webView = viewModel.webView.value ?: return
        webView.evaluateJavascript("playAudio();", null)
    }

    fun pauseAudio() {
        val webView = viewModel.webView.value ?: return
        webView.evaluateJavascript("pauseAudio();", null)
    }

    /** playAudio and pauseAudio under the names the question widgets' audio buttons call. */
    fun playAudio2() = playAudio()
    fun pauseAudio2() = pauseAudio()

    override fun onStart() {
        super.onStart()

        // The drag listener's kind 0 requires its target to be an AudioFragment, which this is.
        binding.btnFechar.setOnClickListener(ClickDispatcher(13, this))
        binding.btnArrastar.setOnTouchListener(DragTouchListener(0,this))

    }

    override fun onDestroy() {
        pauseAudio()
        // Runs whatever the owner assigned, by default nothing, after the audio is paused.
        this.onDestroyCallback()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = layoutInflater.inflate(R.layout.fragment_audio, null, false)
        // Bind the inflated layout, failing with the id of the first missing child view
        val dragButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_arrastar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btn_arrastar)))
        val closeButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_fechar)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.btn_fechar)))
        val floatingWindow = ViewBindings.findChildViewById<CardView>(view, R.id.janela_flutuante)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.janela_flutuante)))
        val root = view as FrameLayout
        val playerContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.webview_player)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.webview_player)))
        binding = FragmentAudioBinding(root, dragButton, closeButton, floatingWindow, playerContainer)
        // A web view kept from an earlier view of this fragment may still be attached to the old
        // container, and a view can have only one parent, so it is detached before being added
        // below; any failure there is only logged.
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
            // On first creation, the new web view gets the current URL only if one is already
            // known; this is the only place the URL is passed to it.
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
        binding.webviewPlayer.addView(viewModel.webView.value, llparams)
        val rightMargin = binding.janelaFlutuante.layoutParams.let { it as FrameLayout.LayoutParams }
        // Puts the card against the right edge: with a 1080 px wide screen and a 300 px wide card,
        // leftMargin becomes 780.
        rightMargin.leftMargin=resources.displayMetrics.widthPixels-rightMargin.width
        binding.janelaFlutuante.layoutParams = rightMargin

        return binding.root as FrameLayout
    }
}
