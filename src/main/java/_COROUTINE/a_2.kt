package _COROUTINE

import androidx.fragment.app.FragmentManager
import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaQuestao
import br.gov.sp.educacao.saladofuturo.ui.videoPlayer.VideoFragment
import br.gov.sp.educacao.saladofuturo.ui.videoPlayer.VideoPlayerSetter

// Opens a question's video player (written from its callers: the video thumbnail's play action and
// the multimedia answer's video list)
object a_2 {
    /** Adds a VideoFragment for url/tipo to containerId; onDestroy runs when the player goes away. */
    @JvmStatic
    fun F(fm: FragmentManager, containerId: Int, url: String, tipo: TipoMidiaQuestao, onDestroy: () -> Unit) {
        val fragment = VideoFragment()
        VideoPlayerSetter(0, fragment)(url)
        VideoPlayerSetter(1, fragment)(tipo)
        fragment.onDestroyAction = onDestroy
        fm.beginTransaction().add(containerId, fragment, "video_fragment").commitAllowingStateLoss()
    }
}
