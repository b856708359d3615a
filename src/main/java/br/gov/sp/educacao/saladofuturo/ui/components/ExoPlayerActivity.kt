/*
 * Builds an ExoPlayer in onCreate whose HTTP data source sends the headers carried by the intent,
 * then plays the intent's URL on the layout's SurfaceView. The player is paused in onStop and
 * released in onDestroy. The start helper packs the URL, headers and title into the extras that
 * onCreate reads.
 */
package br.gov.sp.educacao.saladofuturo.ui.components

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.SurfaceView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.gov.sp.educacao.saladofuturo.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

/**
 * Full-screen player for a question's video (opened from VideoThumbnailView): plays the URL with
 * ExoPlayer, sending the given request headers, under the video's title.
 */
class ExoPlayerActivity : AppCompatActivity() {

    var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exo_player)
        findViewById<TextView>(R.id.txt_titulo).text = intent.getStringExtra(EXTRA_VIDEO_TITLE)

        // The headers arrive as the HashMap written by start; a missing extra or a non-Map value
        // means no extra headers are sent.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val headers = intent.getSerializableExtra(EXTRA_HEADERS) as? Map<String, String> ?: emptyMap()
        // setDefaultRequestProperties attaches these headers to every HTTP request this data
        // source factory makes for the player.
        val dataSource = DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers)
        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSource))
            .build()
            .also {
                it.setVideoSurfaceView(findViewById<SurfaceView>(R.id.player_view))
                it.setMediaItem(MediaItem.fromUri(intent.getStringExtra(EXTRA_URL).orEmpty()))
                // playWhenReady is set before prepare, so playback starts by itself once enough
                // media is buffered.
                it.playWhenReady = true
                it.prepare()
            }
    }

    override fun onStop() {
        super.onStop()
        // The player is only paused here, keeping its media; it is released in onDestroy.
        player?.pause()
    }

    override fun onDestroy() {
        player?.release()
        // After release the field is cleared, so the safe calls in onStop and onDestroy do nothing
        // on a released player.
        player = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_HEADERS = "EXTRA_HEADERS"
        const val EXTRA_VIDEO_TITLE = "EXTRA_VIDEO_TITLE"

        fun start(context: Context, url: String, headers: Map<String, String>, videoTitle: String? = null) {
            context.startActivity(Intent(context, ExoPlayerActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                // A copy into HashMap gives a Serializable value, matching the
                // getSerializableExtra read in onCreate.
                putExtra(EXTRA_HEADERS, HashMap(headers))
                putExtra(EXTRA_VIDEO_TITLE, videoTitle)
            })
        }
    }
}
