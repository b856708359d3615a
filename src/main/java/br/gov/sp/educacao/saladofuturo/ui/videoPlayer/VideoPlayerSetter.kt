/*
 * Assigns an incoming value to the player fragment. Kind 0 sets videoUrl from a String and any
 * other kind sets mediaType, so a value of the wrong type makes the cast throw.
 */
package br.gov.sp.educacao.saladofuturo.ui.videoPlayer

import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaQuestao

internal class VideoPlayerSetter(
    private val kind: Int,
    private val playerFragment: VideoFragment
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                playerFragment.videoUrl = value as String
            }

            else -> {
                playerFragment.mediaType = value as TipoMidiaQuestao
            }
        }
    }
}
