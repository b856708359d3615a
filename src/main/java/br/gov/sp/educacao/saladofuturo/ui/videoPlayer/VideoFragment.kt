/*
 * Hosts a video player inside a card that can appear either as a small draggable window or filling
 * the whole screen. The player view is kept in VideoPlayerViewModel2 together with its URL and
 * media type, so each new view hierarchy reuses the same player after detaching it from its old
 * parent. Values set on the public fields are copied into the view model in onCreate, and two
 * observers push later changes into the player. onCreateView builds the binding by hand and
 * attaches the player, and onStart wires the buttons and picks the layout from fullscreenLiveData.
 */
package br.gov.sp.educacao.saladofuturo.ui.videoPlayer

import android.content.pm.ActivityInfo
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
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaQuestao
import br.gov.sp.educacao.saladofuturo.databinding.FragmentVideoBinding
import br.gov.sp.educacao.saladofuturo.ui.audioPlayer.DragTouchListener
import br.gov.sp.educacao.saladofuturo.ui.components.VideoWebView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import kotlin.math.min

class VideoFragment: Fragment() {

    /**
     * Assigned only in onCreateView; onStart, showFullscreen and showFloatingWindow read it, so
     * none of them may run before the view exists.
     */
    lateinit var binding: FragmentVideoBinding


    /**
     * Read once in onCreate and copied into the view model only when non-null, so it must be
     * assigned before the fragment is created; later assignments are not seen.
     */
    var videoUrl: String? = null
    var mediaType: TipoMidiaQuestao? = null

    /**
     * Runs in onDestroy before the superclass call and does nothing by default.
     */
    var onDestroyAction: () -> Unit = {}
    lateinit var viewModel: VideoPlayerViewModel2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the player, URL and type stored here outlive a destroyed and
        // recreated view.
        viewModel = ViewModelProvider(this, com.google.firebase.heartbeatinfo.e(12)).get(VideoPlayerViewModel2::class.java)
        videoUrl?.let { viewModel.videoUrl.value = it }
        mediaType?.let { viewModel.mediaType.value = it }


        // Each observer loads the player only when the player and the other value are both
        // present, so a change to either URL or type reaches the player as a complete pair.
        viewModel.videoUrl.observe(this) {
            if (viewModel.playerView.value != null && viewModel.mediaType.value != null) {
                requireNotNull(viewModel.playerView.value).setVideoUrl(it, requireNotNull(viewModel.mediaType.value))
            }
        }
        viewModel.mediaType.observe(this) {
            if (viewModel.playerView.value != null && viewModel.videoUrl.value != null) {
                requireNotNull(viewModel.playerView.value).setVideoUrl(requireNotNull(viewModel.videoUrl.value), it)
            }
        }

    }

    override fun onDestroy() {
        onDestroyAction()
        super.onDestroy()
    }


    fun showFullscreen() {
        // Unlike the floating window, which locks portrait, fullscreen lets the sensor pick any
        // orientation.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

        // The card's parent must be a FrameLayout; otherwise this cast throws ClassCastException.
        val params = binding.janelaFlutuante.layoutParams as FrameLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.leftMargin = 0
        params.topMargin = 0
        binding.janelaFlutuante.layoutParams = params
        binding.janelaFlutuante.requestLayout()

        // Dragging and entering fullscreen are hidden, leaving only the exit button.
        binding.btnArrastar.visibility = View.GONE
        binding.btnFullscreen.visibility = View.GONE
        binding.btnExitFullscreen.visibility = View.VISIBLE

        binding.janelaFlutuante.radius = 0f
    }

    fun showFloatingWindow() {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        // Example: on a 1080x2340 screen, base is 1080, the width is 720 and the video height is
        // 405.
        val base = min(screenWidth, screenHeight)
        val windowWidth = (base.toFloat() / 3f * 2f).toInt()
        val videoHeight = (windowWidth.toFloat() * 9f / 16f).toInt()

        val params = binding.janelaFlutuante.layoutParams as FrameLayout.LayoutParams
        params.width = windowWidth
        // 36dp is added below the video; at density 3 this gives 405 + 108 = 513 pixels.
        params.height = videoHeight + (36f * resources.displayMetrics.density).toInt()
        // Aligns the window's right edge with the screen; with the example above, the margin is
        // 1080 - 720 = 360.
        params.leftMargin = resources.displayMetrics.widthPixels - params.width
        binding.janelaFlutuante.layoutParams = params
        binding.janelaFlutuante.requestLayout()

        binding.btnArrastar.visibility = View.VISIBLE
        binding.btnFullscreen.visibility = View.VISIBLE
        binding.btnExitFullscreen.visibility = View.GONE
        binding.janelaFlutuante.radius = 12f * resources.displayMetrics.density

    }

    override fun onStart() {
        super.onStart()
        // Listeners are set again on every start, each button with a different code and this
        // fragment.
        binding.btnFechar.setOnClickListener(VideoPlayerClickListener(0, this))
        binding.btnFullscreen.setOnClickListener(VideoPlayerClickListener(1, this))
        binding.btnExitFullscreen.setOnClickListener(VideoPlayerClickListener(2, this))

        // Both null and false lead to the floating window.
        if (viewModel.fullscreenLiveData.value == true) {
            showFullscreen()
        } else {
            showFloatingWindow()
        }

        binding.btnArrastar.setOnTouchListener(DragTouchListener(1, this))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, and its views are then looked up one by one,
        // recording the id of each before it is searched.
        val view = layoutInflater.inflate(R.layout.fragment_video, null, false)
        // id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.btn_arrastar
        val btnArrastar = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_arrastar)
        if (btnArrastar != null) {
            missingId = R.id.btn_exit_fullscreen
            val btnExitFullscreen = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_exit_fullscreen)
            if (btnExitFullscreen != null) {
                missingId = R.id.btn_fechar
                val btnFechar = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_fechar)
                if (btnFechar != null) {
                    missingId = R.id.btn_fullscreen
                    val btnFullscreen = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.btn_fullscreen)
                    if (btnFullscreen != null) {
                        missingId = R.id.janela_flutuante
                        val janelaFlutuante = ViewBindings.findChildViewById<CardView>(view, R.id.janela_flutuante)
                        if (janelaFlutuante != null) {
                            // The root of the layout must be a FrameLayout, or this cast throws.
                            val root = view as FrameLayout
                            missingId = R.id.webview_player
                            val webviewPlayer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.webview_player)
                            if (webviewPlayer != null) {
                                binding = FragmentVideoBinding(root, btnArrastar, btnExitFullscreen, btnFechar, btnFullscreen, janelaFlutuante, webviewPlayer)

                                // If a player already exists from an earlier view, it is reused
                                // rather than recreated.
                                if (viewModel.playerView.value != null) {
                                    try {
                                        // A View can have only one parent, and adding one that
                                        // still has a parent throws, so it is detached first.
                                        if (viewModel.playerView.value?.parent != null) {
                                            (viewModel.playerView.value?.parent as ViewGroup).removeView(viewModel.playerView.value)
                                        }
                                    } catch (e: Exception) {
                                        // The failure is only logged, and the method goes on to
                                        // add the player.
                                        Log.e("VideoFragment", "bind: ", e)
                                    }
                                } else {
                                    viewModel.playerView.value = VideoWebView(binding.root.context)
                                    // A blank URL or a missing type leaves the new player unloaded
                                    // until the observers supply both values.
                                    if (!viewModel.videoUrl.value.isNullOrBlank() && viewModel.mediaType.value != null) {
                                        viewModel.playerView.value?.setVideoUrl(requireNotNull(viewModel.videoUrl.value), requireNotNull(viewModel.mediaType.value))
                                    }
                                }

                                // The player fills the container with no margins.
                                binding.webviewPlayer.addView(viewModel.playerView.value, LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                ).apply {
                                    setMargins(0, 0, 0, 0)
                                })


                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; missingId holds the id of the first view not
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


}
