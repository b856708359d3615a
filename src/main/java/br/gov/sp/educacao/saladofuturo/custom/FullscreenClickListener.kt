package br.gov.sp.educacao.saladofuturo.custom

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.pdfviewer.PDFView
import br.gov.sp.educacao.saladofuturo.databinding.DialogPdfFullscreenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Full-screen button of TaskPdfView (moved here from unnamed.ClickDispatcher kind 6, which now calls it)
class FullscreenClickListener(private val data: TaskPdfView) : View.OnClickListener {

    override fun onClick(v: View?) {
                // The fullscreen theme alone does not size the window, so setLayout also stretches
                // it to fill the screen.
                val dlg = Dialog(data.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                dlg.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                // The view is inflated without a parent, and the dialog becomes its parent through
                // setContentView below.
                val root = LayoutInflater.from(data.context).inflate(R.layout.dialog_pdf_fullscreen, null, false)

                // Every child view of the layout is required
                fun missingView(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

                // Each lookup ends in missingView, so the first absent id throws with its resource
                // name before any listener is set or the dialog shown.
                val leftBtn = ViewBindings.findChildViewById<AppCompatImageButton>(root, R.id.btn_arrow_left_fullscreen)
                    ?: missingView(R.id.btn_arrow_left_fullscreen)
                val rightBtn = ViewBindings.findChildViewById<AppCompatImageButton>(root, R.id.btn_arrow_right_fullscreen)
                    ?: missingView(R.id.btn_arrow_right_fullscreen)
                val exitBtn = ViewBindings.findChildViewById<AppCompatImageButton>(root, R.id.btn_exit_fullscreen)
                    ?: missingView(R.id.btn_exit_fullscreen)
                val zIn = ViewBindings.findChildViewById<AppCompatImageButton>(root, R.id.btn_zoom_in_fullscreen)
                    ?: missingView(R.id.btn_zoom_in_fullscreen)
                val zOut = ViewBindings.findChildViewById<AppCompatImageButton>(root, R.id.btn_zoom_out_fullscreen)
                    ?: missingView(R.id.btn_zoom_out_fullscreen)
                val curr = ViewBindings.findChildViewById<TextView>(root, R.id.lbl_current_page_fullscreen)
                    ?: missingView(R.id.lbl_current_page_fullscreen)
                ViewBindings.findChildViewById<TextView>(root, R.id.lbl_slash_fullscreen)
                    ?: missingView(R.id.lbl_slash_fullscreen)
                val total = ViewBindings.findChildViewById<TextView>(root, R.id.lbl_total_page_fullscreen)
                    ?: missingView(R.id.lbl_total_page_fullscreen)
                ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.page_counter_fullscreen)
                    ?: missingView(R.id.page_counter_fullscreen)
                ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.pdf_controller_fullscreen)
                    ?: missingView(R.id.pdf_controller_fullscreen)
                val viewPdf = ViewBindings.findChildViewById<PDFView>(root, R.id.pdfViewFullscreen)
                    ?: missingView(R.id.pdfViewFullscreen)

                // The layout root must itself be a ConstraintLayout, or this cast throws.
                val layout = root as ConstraintLayout
                val layoutBind = DialogPdfFullscreenBinding(layout, leftBtn, rightBtn, exitBtn, zIn, zOut, curr, total, viewPdf)
                dlg.setContentView(layout)
                // loadFullscreenPdf gets the same binding the buttons use, so loading and page
                // navigation act on one set of views.
                CoroutineScope(Dispatchers.IO).launch { data.loadFullscreenPdf(layoutBind) }
                exitBtn.setOnClickListener(DismissDialogListener(dlg, 1))
                // Selector codes for FullscreenPdfClickListener: 1 left, 2 right, 3 zoom in, 0
                // zoom out.
                leftBtn.setOnClickListener(FullscreenPdfClickListener(data, layoutBind, 1))
                rightBtn.setOnClickListener(FullscreenPdfClickListener(data, layoutBind, 2))
                zIn.setOnClickListener(FullscreenPdfClickListener(data, layoutBind, 3))
                zOut.setOnClickListener(FullscreenPdfClickListener(data, layoutBind, 0))
                // The dialog is shown only after content and all listeners are in place.
                dlg.show()
    }
}
