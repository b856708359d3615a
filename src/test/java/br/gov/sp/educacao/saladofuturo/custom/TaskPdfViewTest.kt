/*
 * Checks the PDF panel end to end. A local HTTP server serves a generated three-page PDF; the view
 * downloads it, shows the current page and the total, moves with the arrow buttons, zooms, and
 * opens a fullscreen dialog on the same page. Two shadows replace the platform PdfRenderer and its
 * Page: they count pages from the raw file and draw nothing. Loading is asynchronous, so waitFor
 * pumps the main looper until the labels fill in before each check.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.app.Dialog
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.pdfviewer.PDFView
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.net.InetSocketAddress

/** The platform's PDF renderer is native code the test JVM lacks: this one counts the page objects and paints nothing. */
@Implements(PdfRenderer::class)
class PageCountingPdfRenderer {
    /**
     * Page total found at construction and returned by getPageCount.
     */
    private var pages = 0
    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        // The word boundary keeps "/Type /Pages" out, because after "Page" comes "s", a word
        // character, so no boundary matches there. For pdf(3), the single /Pages object is skipped
        // and the three /Page objects give 3.
        pages = Regex("/Type /Page\\b").findAll(FileInputStream(input.fileDescriptor).readBytes().decodeToString()).count()
    }
    @Implementation fun getPageCount() = pages
    /**
     * Builds a real Page through its hidden constructor; the BlankPdfPage shadow ignores the null
     * renderer and the index.
     */
    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, null), ClassParameter.from(Int::class.javaPrimitiveType, index))
    @Implementation fun close() {}
}

@Implements(PdfRenderer.Page::class)
class BlankPdfPage {
    @Implementation fun __constructor__(renderer: PdfRenderer?, index: Int) {}
    /**
     * These sizes match the 60 by 80 MediaBox that the generated pages declare.
     */
    @Implementation fun getWidth() = 60
    @Implementation fun getHeight() = 80
    @Implementation fun render(bitmap: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) {}
    @Implementation fun close() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageCountingPdfRenderer::class, BlankPdfPage::class])
class TaskPdfViewTest {

    /** A plain PDF with [pages] empty pages. */
    private fun pdf(pages: Int): ByteArray {
        val out = ByteArrayOutputStream()
        val offsets = mutableListOf<Int>()
        // Records the byte offset before writing and numbers each object by the list's size after
        // adding. The first object is therefore 1, and its offset lands in slot 0.
        fun obj(body: String) { offsets += out.size(); out.write("${offsets.size} 0 obj\n$body\nendobj\n".toByteArray()) }
        out.write("%PDF-1.4\n".toByteArray())
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        // Objects 1 and 2 are the catalog and the page tree, so page objects start at 3. For three
        // pages the kids are "3 0 R 4 0 R 5 0 R".
        obj("<< /Type /Pages /Count $pages /Kids [${(0 until pages).joinToString(" ") { "${it + 3} 0 R" }}] >>")
        repeat(pages) { obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 60 80] >>") }
        val xref = out.size()
        // The cross-reference table counts one entry more than the objects, for the free entry 0
        // written first.
        out.write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n".toByteArray())
        // Each entry is a ten-digit zero-padded offset plus " 00000 n \n", 20 bytes in all, as the
        // format requires.
        offsets.forEach { out.write("%010d 00000 n \n".format(it).toByteArray()) }
        // startxref carries the byte offset of the "xref" line saved above.
        out.write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        return out.toByteArray()
    }

    /**
     * Gives up silently after ten seconds; a condition still false by then shows up as a failed
     * assertion afterwards.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun pdfFromTheServerShowsPageOneOfNArrowsTurnPagesAndFullScreenOpensOnTheSamePage() {
        val bytes = pdf(3)
        // Port 0 lets the system pick a free port, which is read back from server.address.port
        // when building the URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Sends the exact length before the body, and closing the stream ends the response.
        server.createContext("/files/tarefa.pdf") { ex ->
            ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val view = TaskPdfView(activity)
            activity.setContentView(view)
            view.loadPdfFromUrl("http://127.0.0.1:${server.address.port}/files/tarefa.pdf")
            // The total label stays empty until the download and the page count have arrived.
            waitFor { view.binding.totalPageLabel.text.isNotEmpty() }
            assertEquals("1", view.binding.currentPageLabel.text.toString())
            assertEquals("3", view.binding.totalPageLabel.text.toString())

            val right = view.findViewById<android.view.View>(R.id.btn_arrow_right)
            // Three clicks from page 1 end on page 3, so the click past the last page leaves it
            // there.
            right.performClick(); right.performClick(); right.performClick()
            assertEquals("3", view.binding.currentPageLabel.text.toString())
            view.findViewById<android.view.View>(R.id.btn_arrow_left).performClick()
            assertEquals("2", view.binding.currentPageLabel.text.toString())

            view.findViewById<android.view.View>(R.id.btn_zoom_in).performClick()
            assertEquals(1.75f, view.binding.pdfView.zoom)

            view.findViewById<android.view.View>(R.id.btn_fullscreen).performClick()
            val dialog = ShadowDialog.getLatestDialog() as Dialog
            val current = dialog.findViewById<TextView>(R.id.lbl_current_page_fullscreen)
            // The fullscreen PDFView counts pages from zero here: index 1 pairs with the label
            // "2", the page left open before going fullscreen.
            waitFor { current.text.isNotEmpty() && dialog.findViewById<PDFView>(R.id.pdfViewFullscreen).currentPage == 1 }
            assertEquals("2", current.text.toString())
            assertEquals("3", dialog.findViewById<TextView>(R.id.lbl_total_page_fullscreen).text.toString())
            dialog.findViewById<android.view.View>(R.id.btn_exit_fullscreen).performClick()
            assertEquals(false, dialog.isShowing)
        } finally {
            // Stopping with no delay inside finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
