package com.google.firebase.heartbeatinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.gov.sp.educacao.saladofuturo.ui.videoPlayer.VideoPlayerViewModel2

/**
 * App code in a library package: kind 12 is VideoFragment's ViewModel factory. The library roles of
 * e (and the factory's kind 6) are in LibraryRoles.kt, not built.
 */
class e(@JvmField val d: Int) : ViewModelProvider.Factory {

    /**
     * The class argument is not consulted; only d decides which instance is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>): T = when (d) {
        else -> VideoPlayerViewModel2()
    } as T
}
