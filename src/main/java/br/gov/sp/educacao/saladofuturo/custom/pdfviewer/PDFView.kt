// Stand-in for the PDF viewer library's view (the library is not served by a registry): it renders
// one page at a time with the platform's android.graphics.pdf.PdfRenderer and has only the members
// the app calls (fromStream(...).defaultPage(...).onPageChange(...).load(), jumpTo, zoomTo,
// currentPage, pageCount).
package br.gov.sp.educacao.saladofuturo.custom.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.io.File
import java.io.InputStream

class PDFView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    var currentPage = 0
        private set
    var pageCount = 0
        private set
    var zoom = 1f
        private set

    private var renderer: PdfRenderer? = null
    private var onPageChange: ((Int, Int) -> Unit)? = null

    fun fromStream(stream: InputStream?) = Configurator(stream)

    inner class Configurator(private val stream: InputStream?) {
        private var defaultPage = 0
        private var pageChange: ((Int, Int) -> Unit)? = null

        fun defaultPage(page: Int) = apply { defaultPage = page }

        fun onPageChange(listener: (Int, Int) -> Unit) = apply { pageChange = listener }

        /** Copies the stream to a cache file (PdfRenderer needs a seekable file) and shows defaultPage. */
        fun load() {
            val file = File.createTempFile("pdfview", ".pdf", context.cacheDir)
            stream?.use { input -> file.outputStream().use { input.copyTo(it) } }
            val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            file.delete()
            renderer?.close()
            renderer = PdfRenderer(descriptor).also { pageCount = it.pageCount }
            onPageChange = pageChange
            jumpTo(defaultPage, false)
        }
    }

    /** Shows page (zero-based) when it is in the document and reports (page, pageCount). */
    fun jumpTo(page: Int, withAnimation: Boolean) {
        val pdf = renderer ?: return
        if (page < 0 || page >= pageCount) return
        pdf.openPage(page).use {
            val bitmap = Bitmap.createBitmap(maxOf(it.width, 1), maxOf(it.height, 1), Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            it.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            setImageBitmap(bitmap)
        }
        currentPage = page
        onPageChange?.invoke(page, pageCount)
    }

    fun zoomTo(zoom: Float) {
        this.zoom = zoom
        scaleX = zoom
        scaleY = zoom
    }
}
