package br.gov.sp.educacao.saladofuturo.databinding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.custom.pdfviewer.PDFView

/** Views of dialog_pdf_fullscreen (the full-screen PDF dialog of FullscreenClickListener). */
class DialogPdfFullscreenBinding(
    val root: ConstraintLayout,
    val btnArrowLeftFullscreen: AppCompatImageButton,
    val btnArrowRightFullscreen: AppCompatImageButton,
    val btnExitFullscreen: AppCompatImageButton,
    val btnZoomInFullscreen: AppCompatImageButton,
    val btnZoomOutFullscreen: AppCompatImageButton,
    val currentPage: TextView,
    val totalPages: TextView,
    val pdfViewFullscreen: PDFView
)
