package br.gov.sp.educacao.saladofuturo.databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView

/** Views of fragment_video (VideoFragment). */
class FragmentVideoBinding(
    val root: FrameLayout,
    val btnArrastar: AppCompatImageButton,
    val btnExitFullscreen: AppCompatImageButton,
    val btnFechar: AppCompatImageButton,
    val btnFullscreen: AppCompatImageButton,
    val janelaFlutuante: CardView,
    val webviewPlayer: LinearLayout
)
