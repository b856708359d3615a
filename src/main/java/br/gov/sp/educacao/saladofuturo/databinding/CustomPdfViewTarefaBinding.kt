/*
 * Holds ten views of the PDF viewer as lateinit properties that no constructor sets, so whoever
 * creates an instance must assign each property before anything reads it.
 */
package br.gov.sp.educacao.saladofuturo.databinding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.custom.pdfviewer.PDFView

/** Views of custom_pdf_view_tarefa that TaskPdfView keeps for its listeners and applyTheme. */
class CustomPdfViewTarefaBinding {
    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException;
     * being var, each can be reassigned, and later reads then return the new view.
     */
    lateinit var btnArrowLeftButton: AppCompatImageButton
    lateinit var btnArrowRightButton: AppCompatImageButton
    lateinit var btnZoomInButton: AppCompatImageButton
    lateinit var btnZoomOutButton: AppCompatImageButton
    lateinit var currentPageLabel: TextView
    lateinit var slashLabel: TextView
    lateinit var totalPageLabel: TextView
    lateinit var pageCounterLayout: ConstraintLayout
    lateinit var pdfView: PDFView
    lateinit var pdfViewFramaLayout: FrameLayout
}
