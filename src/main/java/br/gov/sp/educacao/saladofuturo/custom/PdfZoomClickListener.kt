/*
 * Routes clicks on the inline PDF view's controls to page navigation or the owner's zoom, always
 * acting on binding.pdfView.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.view.View

import br.gov.sp.educacao.saladofuturo.custom.pdfviewer.PDFView
import br.gov.sp.educacao.saladofuturo.databinding.CustomPdfViewTarefaBinding

class PdfZoomClickListener(
    private val owner: TaskPdfView,
    private val binding: CustomPdfViewTarefaBinding,
    private val flag: Int
) :
    View.OnClickListener {
        override fun onClick(v: View?) {
            val plataformPdfView = binding.pdfView as PDFView
            // Flag 0 passes page step +1, 1 page step -1, 2 zoom step +0.75 and any other value
            // zoom step -0.75; FullscreenPdfClickListener orders its flags differently.
            when (flag) {
                0 -> TaskPdfView.goToPage(plataformPdfView, 1)
                1 -> TaskPdfView.goToPage(plataformPdfView, -1)
                2 -> {
                    owner.applyZoom(plataformPdfView, .75)
                }
                else -> owner.applyZoom(plataformPdfView, -.75)
            }
        }
    }
