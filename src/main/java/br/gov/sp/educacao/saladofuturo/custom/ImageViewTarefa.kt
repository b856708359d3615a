/*
 * Shows a task image inline and on demand fullscreen. Construction inflates the layout, checks
 * that every required child exists, and builds a dedicated Coil ImageLoader whose animated-image
 * decoder depends on API level. setImagem stores the URL and enqueues a load into the inline view.
 * showFullscreen reuses that stored URL and the same loader, so setImagem must run first. The
 * expand, minimize and view-image buttons route through ImageTaskClickListener, and a long press
 * on the image goes to ImageLongClickListener.
 */
package br.gov.sp.educacao.saladofuturo.custom

import unnamed.ClickDispatcher
import org.chromium.support_lib_boundary.util.a_2
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.room.dao.DialogImageBinding

class ImageViewTarefa @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Internal so ImageTaskClickListener can switch the image area and view-image button through
     * it.
     */
    internal val binding: DialogImageBinding
    val imageLoader: coil.ImageLoader
    /**
     * Set by setImagem; reading it earlier, as showFullscreen would, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var urlImagem:String

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.custom_imageview_tarefa, this, false)
        addView(root)
        // Any null lookup throws NullPointerException naming the missing id, ending construction.
        val btnExpandir = a_2.q(R.id.btn_expandir, root) as AppCompatImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btn_expandir))
        val btnMinimizar = a_2.q(R.id.btn_minimizar, root) as AppCompatImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btn_minimizar))
        val btnVerImagem = a_2.q(R.id.btn_ver_imagem, root) as AppCompatButton?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btn_ver_imagem))
        val constraintImagem = a_2.q(R.id.constraint_imagem, root) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.constraint_imagem))
        val ivImagem = a_2.q(R.id.iv_imagem, root) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_imagem))
        binding = DialogImageBinding(btnExpandir, btnMinimizar, btnVerImagem, constraintImagem, ivImagem, 5)

        val loaderBuilder = coil.ImageLoader.Builder(context)
        val interceptors = ArrayList<coil.intercept.Interceptor>()
        val mappers = ArrayList<Any>()
        val keyers = ArrayList<Any>()
        val fetchers = ArrayList<Any>()
        val decoders = ArrayList<coil.decode.Decoder.Factory>()
        // API 28 and later register the ImageDecoder-based decoder, older versions the GIF
        // decoder; exactly one of the two is added.
        if (Build.VERSION.SDK_INT >= 28) {
            decoders.add(coil.decode.ImageDecoderDecoder.Factory())
        } else {
            decoders.add(coil.decode.GifDecoder.Factory())
        }
        loaderBuilder.components(coil.ComponentRegistry.Builder().apply {
            interceptors.forEach { add(it) }
            decoders.forEach { add(it) }
        }.build())
        // One loader per panel, shared by the inline image and the fullscreen dialog.
        this.imageLoader = loaderBuilder.build()

        btnExpandir.setOnClickListener(ImageTaskClickListener(this, DEFAULT_FLAG))
        btnMinimizar.setOnClickListener(ImageTaskClickListener(this, 1))
        btnVerImagem.setOnClickListener(ImageTaskClickListener(this, 2))
        ivImagem.setOnLongClickListener(ImageLongClickListener(this))

    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Builds a new dialog on every call; only the close button dismisses it.
     */
    fun showFullscreen() {
        val dialog = Dialog(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val root =
            LayoutInflater.from(context).inflate(R.layout.dialog_imagem_fullscreen, null, false)

        val btnFechar = a_2.q(R.id.btn_fechar, root) as AppCompatImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btn_fechar))
        val ivImagem = a_2.q(R.id.iv_imagem, root) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.iv_imagem))
        // The dialog layout's root must be a ConstraintLayout or this cast throws.
        dialog.setContentView(root as ConstraintLayout)

        val builder = coil.request.ImageRequest.Builder(ivImagem.context)
        builder.data(urlImagem)
        builder.target(ivImagem)
        val request = builder.build()

        // enqueue returns at once; the image appears in the dialog when loading completes.
        imageLoader.enqueue(request)

        btnFechar.setOnClickListener { dialog.dismiss() }

        // Forces the dialog window to fill the screen in both directions.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

        dialog.show()
    }

    /**
     * Each call overwrites urlImagem, enqueues a new load and replaces the image's click listener;
     * onClick defaults to the no-op DefaultClickAction.
     */
    fun setImagem(url:String, isGabarito: Boolean = false, onClick: () -> Unit = DefaultClickAction){
        urlImagem = url

        val ivImagem = binding.ivImagem as AppCompatImageView
        val builder = coil.request.ImageRequest.Builder(ivImagem.context)
        builder.data(url)
        builder.target(ivImagem)
        val request = builder.build()

        imageLoader.enqueue(request)

        // A true isGabarito hides all three control buttons and clears the frame background; false
        // leaves them as they are, so an earlier true call is not undone.
        if(isGabarito) {
            (binding.btnMinimizar as AppCompatImageButton).visibility = View.GONE
            (binding.btnExpandir as AppCompatImageButton).visibility = View.GONE
            (binding.btnVerImagem as AppCompatButton).visibility = View.GONE
            (binding.constraintImagem as ConstraintLayout).background = null
        }

        (binding.ivImagem as AppCompatImageView).setOnClickListener(ClickDispatcher(5, onClick))
    }

}
