package androidx.constraintlayout.core.motion.utils

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import br.gov.sp.educacao.saladofuturo.R

/**
 * App code in a library package, written from its callers: a view binding with eight slots a..h
 * (and a root when nine views are given). The alternatives' rows (ImageRadioButton,
 * CustomImageCheckBox) fill a..h with their views; [a] binds layout_tarefa_enunciado, the question
 * statement that androidx.room.l (kind 5) draws: a root, b audio button, c statement area, d image,
 * e PDF container, f audio link, g video thumbnail, h rich text.
 */
class f(
    @JvmField val root: Any?,
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
) {
    constructor(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?, h: Any?) :
        this(a, a, b, c, d, e, f, g, h)

    companion object {
        @JvmStatic
        fun a(view: View): f = f(
            view as ConstraintLayout,
            ViewBindings.findChildViewById<ImageButton>(view, R.id.btn_audio_enunciado),
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraint_enunciado),
            ViewBindings.findChildViewById<View>(view, R.id.iv_enunciado),
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.pdf_container_enunciado),
            ViewBindings.findChildViewById<TextView>(view, R.id.txt_audio_enunciado),
            ViewBindings.findChildViewById<View>(view, R.id.video_thumbnail_enunciado),
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_enunciado),
        )
    }
}
