/*
 * Fills the fullscreen PDF dialog with the document at the inline viewer's URL. The stream is
 * fetched in the caller's context, then loading, the page labels and the jump to the inline
 * viewer's current page all run on the main thread.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.widget.TextView
import br.gov.sp.educacao.saladofuturo.custom.pdfviewer.PDFView
import br.gov.sp.educacao.saladofuturo.databinding.DialogPdfFullscreenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TaskPdfView.loadFullscreenPdf(dialogBinding: DialogPdfFullscreenBinding) {
    val inputStream = TaskPdfView.fetchPdfStream(this, pdfUrl)

    withContext(Dispatchers.Main) {
        // Labels show the page one-based, so page 0 of 12 reads 1 and 12.
        TaskPdfView.loadPdf(this@loadFullscreenPdf, dialogBinding.pdfViewFullscreen as PDFView, inputStream) { page, pageCount ->
            (dialogBinding.currentPage as TextView).text    = (page + 1).toString()
            (dialogBinding.totalPages as TextView).text     = pageCount.toString()
        }

        (dialogBinding.pdfViewFullscreen as PDFView).jumpTo((binding.pdfView as PDFView).currentPage, true)
    }
}
