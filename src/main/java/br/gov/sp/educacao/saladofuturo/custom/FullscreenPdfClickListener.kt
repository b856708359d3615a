/*
 * Routes clicks on the fullscreen PDF dialog's controls to the owner's zoom or to page navigation,
 * always acting on binding.pdfViewFullscreen.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.view.View

import br.gov.sp.educacao.saladofuturo.custom.pdfviewer.PDFView
import br.gov.sp.educacao.saladofuturo.databinding.DialogPdfFullscreenBinding

class FullscreenPdfClickListener(
    private val owner: TaskPdfView,
    private val binding: DialogPdfFullscreenBinding,
    private val flag: Int
) :
    View.OnClickListener {
        override fun onClick(v: View?) {
            // Flag 0 passes zoom step -0.75, 1 page step -1, 2 page step +1, any other value zoom
            // step +0.75; PdfZoomClickListener orders its flags differently.
            when (flag) {
                0 -> owner.applyZoom(binding.pdfViewFullscreen as PDFView,  -.75)
                1 -> TaskPdfView.goToPage(binding.pdfViewFullscreen as PDFView, -1)
                2 -> TaskPdfView.goToPage(binding.pdfViewFullscreen as PDFView, 1)
                else -> {
                    owner.applyZoom(binding.pdfViewFullscreen as PDFView, .75)
                }
            }
        }
    }
