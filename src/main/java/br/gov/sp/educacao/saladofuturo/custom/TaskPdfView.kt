/*
 * Shows a task's PDF inside a layout with page arrows, zoom buttons, a page counter and a
 * fullscreen button. The constructor inflates the layout, throws when an expected child is absent,
 * copies the children into a binding and attaches click listeners. loadPdfFromUrl records the URL,
 * fetches the bytes on an IO coroutine and passes the stream to loadPdf on the main thread. The
 * companion helpers take the view or PDFView as an argument, so other code such as the fullscreen
 * loader reuses the same fetching, loading and page stepping.
 */
package br.gov.sp.educacao.saladofuturo.custom

import unnamed.ClickDispatcher
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.pdfviewer.PDFView
import br.gov.sp.educacao.saladofuturo.databinding.CustomPdfViewTarefaBinding
import br.gov.sp.educacao.saladofuturo.retrofit.ApiService
import br.gov.sp.educacao.saladofuturo.retrofit.createGson
import br.gov.sp.educacao.saladofuturo.retrofit.createOkHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.InputStream

class TaskPdfView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val binding: CustomPdfViewTarefaBinding
    /**
     * Zoom factor that applyZoom keeps within 1.0 to 3.0.
     */
    var zoom = 1.0
    /**
     * Set only by loadPdfFromUrl; loadFullscreenPdf reads it, so it must run after a URL has been
     * loaded.
     */
    lateinit var pdfUrl: String

    init {
        // Inflate the layout
        val customView = LayoutInflater.from(context).inflate(R.layout.custom_pdf_view_tarefa, this, false)
        // Inflated with attachToRoot false and then added explicitly, so the layout becomes a
        // single child of this RelativeLayout.
        addView(customView)

        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(customView.resources.getResourceName(id)))

        val btnArrowLeft     = customView.findViewById<AppCompatImageButton>(R.id.btn_arrow_left) ?: missingView(R.id.btn_arrow_left)
        val btnArrowRight    = customView.findViewById<AppCompatImageButton>(R.id.btn_arrow_right) ?: missingView(R.id.btn_arrow_right)
        // The fullscreen button is not stored in the binding; it is needed only to attach its
        // listener below.
        val btnFullscreen    = customView.findViewById<AppCompatImageButton>(R.id.btn_fullscreen) ?: missingView(R.id.btn_fullscreen)
        val btnZoomIn        = customView.findViewById<AppCompatImageButton>(R.id.btn_zoom_in) ?: missingView(R.id.btn_zoom_in)
        val btnZoomOut       = customView.findViewById<AppCompatImageButton>(R.id.btn_zoom_out) ?: missingView(R.id.btn_zoom_out)
        val lblCurrentPage   = customView.findViewById<TextView>(R.id.lbl_current_page) ?: missingView(R.id.lbl_current_page)
        val lblSlash         = customView.findViewById<TextView>(R.id.lbl_slash) ?: missingView(R.id.lbl_slash)
        val lblTotalPage     = customView.findViewById<TextView>(R.id.lbl_total_page) ?: missingView(R.id.lbl_total_page)
        val pageCounter      = customView.findViewById<ConstraintLayout>(R.id.page_counter) ?: missingView(R.id.page_counter)
        // The controller container is only checked for presence, and no reference to it is kept.
        customView.findViewById<ConstraintLayout>(R.id.pdf_controller) ?: missingView(R.id.pdf_controller)
        val pdfView          = customView.findViewById<PDFView>(R.id.pdfView) ?: missingView(R.id.pdfView)
        val pdfViewFrama     = customView.findViewById<FrameLayout>(R.id.pdfViewFrama) ?: missingView(R.id.pdfViewFrama)

        // The binding is filled by hand from the views already found, so every field it holds is
        // non-null at this point.
        binding = CustomPdfViewTarefaBinding().apply {
            btnArrowLeftButton  = btnArrowLeft
            btnArrowRightButton = btnArrowRight
            btnZoomInButton     = btnZoomIn
            btnZoomOutButton    = btnZoomOut
            currentPageLabel    = lblCurrentPage
            slashLabel          = lblSlash
            totalPageLabel      = lblTotalPage
            pageCounterLayout   = pageCounter
            this.pdfView        = pdfView
            pdfViewFramaLayout  = pdfViewFrama
        }

        // One listener class serves all four buttons, and the buttons are told apart only by the
        // integer code passed with each.
        btnArrowRight.setOnClickListener(PdfZoomClickListener(this, binding, 0))
        btnArrowLeft.setOnClickListener(PdfZoomClickListener(this, binding, 1))
        btnZoomIn.setOnClickListener(PdfZoomClickListener(this, binding, 2))
        btnZoomOut.setOnClickListener(PdfZoomClickListener(this, binding, 3))
        btnFullscreen.setOnClickListener(ClickDispatcher(6, this))
    }

    /**
     * Adds increase to the stored zoom and clamps the result before applying it. For example, 2.5
     * plus 1.0 gives 3.5, which is clamped to 3.0, while a negative step from 1.0 stays at 1.0.
     */
    fun applyZoom(pdfView: PDFView, increase: Double) {
        zoom += increase
        when {
            zoom < 1f -> zoom = 1.0
            zoom > 3f -> zoom = 3.0
        }
        pdfView.zoomTo(zoom.toFloat())
        // Forces a redraw at the new zoom.
        pdfView.invalidate()
    }

    /**
     * Loads a PDF from a URL into the viewer
     */
    fun loadPdfFromUrl(url: String) {
        // Stored before the fetch, so loadFullscreenPdf can refetch the same document even if this
        // fetch fails.
        pdfUrl = url

        // Each call starts its own coroutine on the IO dispatcher, which keeps the network read
        // off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val inputStream = fetchPdfStream(this@TaskPdfView, url)

                // PDFView is a view, so loading it must happen on the main thread.
                withContext(Dispatchers.Main) {
                    try {
                        // Page changes are forwarded as page and page count to a
                        // PageCounterFunction built with code 0 and this view.
                        val pageCounter = PageCounterFunction(0, this@TaskPdfView)
                        loadPdf(this@TaskPdfView, binding.pdfView as PDFView, inputStream) { page, pageCount -> pageCounter(page, pageCount) }
                    } catch (e: Exception) {
                        // Rendering errors are only logged
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                // Fetch failures, including errors thrown by the service call, are only logged,
                // and no document is loaded.
                e.printStackTrace()
            }

        }
    }

    /**
     * Re-reads the drawables and the text colour from resources, so a call made after a theme or
     * night-mode change picks up the current values.
     */
    fun applyTheme() {
        (binding.btnArrowLeftButton as AppCompatImageButton).background   = ContextCompat.getDrawable(context,R.drawable.shape_btn_expandir_imagem)
        (binding.btnZoomInButton as AppCompatImageButton).background      = ContextCompat.getDrawable(context,R.drawable.shape_btn_expandir_imagem)
        (binding.pageCounterLayout as ConstraintLayout).background        = ContextCompat.getDrawable(context,R.drawable.shape_background_gray)
        (binding.currentPageLabel as TextView).setTextColor(ContextCompat.getColor(context, R.color.texto_preto_branco))
        (binding.slashLabel as TextView).setTextColor(ContextCompat.getColor(context, R.color.texto_preto_branco))
        (binding.totalPageLabel as TextView).setTextColor(ContextCompat.getColor(context, R.color.texto_preto_branco))
        (binding.btnZoomOutButton as AppCompatImageButton).background     = ContextCompat.getDrawable(context,R.drawable.shape_btn_expandir_imagem)
        (binding.btnArrowRightButton as AppCompatImageButton).background  = ContextCompat.getDrawable(context,R.drawable.shape_btn_expandir_imagem)
        (binding.pdfViewFramaLayout as FrameLayout).background            = ContextCompat.getDrawable(context,R.drawable.shape_borda_cinza)
    }

    companion object {
        suspend fun fetchPdfStream(
            owner: TaskPdfView,
            url: String
        ): InputStream {
            // A new Retrofit client is built on every fetch. Retrofit requires a base URL, while
            // the document address itself is passed to fetchUrl.
            val apiService: ApiService =
                Retrofit.Builder()
                    .baseUrl("https://pdf-static.example/")
                    .client(createOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(createGson()))
                    .build()
                    .create(ApiService::class.java)

            val responseBody = apiService.fetchUrl(url)
            // The stream is handed on unread and unclosed; the PDF loader consumes it later.
            return responseBody.byteStream()
        }

        //region Helpers Functions
        fun loadPdf(
            owner: TaskPdfView,
            view: PDFView,
            stream: InputStream?,
            onPageChange: Function2<Int, Int, Unit>
        ) {
            // Always opens at page 0; onPageChange receives a zero-based page and the total page
            // count.
            view.fromStream(stream)
                .defaultPage(0)
                .onPageChange(onPageChange)
                .load()
        }

        /**
         * Moves by offset pages only when the target lies in 0 until pageCount. For example, at
         * page 4 of 5, an offset of +1 gives 5, which is out of range, so nothing happens.
         */
        fun goToPage(view: PDFView, offset: Int) {
            val targetPage = view.currentPage + offset
            if (targetPage >= 0 && targetPage < view.pageCount) {
                // Zoom on the view is reset to 1 before the jump, but the zoom field used by
                // applyZoom is left unchanged.
                view.zoomTo(1f)
                view.jumpTo(targetPage, true)
                view.invalidate()
            }
        }
        //endregion
    }
}
