/*
 * Shows one image from a URL across the whole screen in a DialogFragment. onCreate reads the URL
 * from the "image_url" argument, and onCreateView inflates the layout and binds it. onStart, which
 * runs after the view exists, sizes the window, loads the image with Coil into the image view and
 * routes the close button to ClickDispatcher with code 7.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs

import unnamed.ClickDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.databinding.DialogImageFullscreenCoilBinding
import coil.Coil
import coil.request.ImageRequest

class FullscreenImageDialog : DialogFragment() {
    private lateinit var binding: DialogImageFullscreenCoilBinding

    /**
     * Stays null when there are no arguments or no "image_url" key, and then no image load is
     * started.
     */
    private var imageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)

        arguments?.let { bundle ->
            imageUrl = bundle.getString("image_url")
        }

    }

    override fun onStart() {

        super.onStart()

        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)

        imageUrl?.let { url ->
            val imageView = binding.ivImagem
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .build()
            // enqueue returns at once. The request targets the view itself, so the image appears
            // when loading completes.
            imageLoader.enqueue(request)
        }

        binding.btnFechar.setOnClickListener(ClickDispatcher(7, this))

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_image_fullscreen_coil, container, false)
        binding =
            DialogImageFullscreenCoilBinding.bind(view)
        return view
    }

}
