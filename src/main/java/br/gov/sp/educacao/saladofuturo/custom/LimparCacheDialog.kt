/*
 * Confirms clearing of the web cache. onCreateView inflates the layout, checks that both buttons
 * and the three confirmation texts exist, and keeps a binding. onStart then makes the window
 * transparent and full size, and attaches a CacheDialogClickHandler to each button and to the
 * root. The caller sets listener beforehand; the handler reads it and this fragment's dialog when
 * clicked.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.databinding.DialogLimparCacheBinding
import androidx.viewbinding.ViewBindings

class LimparCacheDialog : DialogFragment() {
    /**
     * Set only in onCreateView; onStart uses it, so it must not run before the view exists.
     */
    lateinit var binding: DialogLimparCacheBinding

    /**
     * Read by the clear action; when it is null, pressing clear only closes the dialog.
     */
    var listener: LimparCacheListener? = null

    override fun onStart() {
        super.onStart()
        // Removes the default window background, so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Full size makes the root cover the whole window, so clicks that reach the root itself
        // fire its handler.
        dialog?.window?.setLayout((ViewGroup.LayoutParams.MATCH_PARENT), ((ViewGroup.LayoutParams.MATCH_PARENT)))

        // Kind 0 on the clear button clears the cache and closes; kind 1 on cancel and kind 2 on
        // the root only close.
        with(binding) {
            (btnLimpar as AppCompatButton).setOnClickListener(CacheDialogClickHandler(this@LimparCacheDialog, 0))
            (btnCancelar as AppCompatButton).setOnClickListener(CacheDialogClickHandler(this@LimparCacheDialog, 1))
            (root as FrameLayout).setOnClickListener(CacheDialogClickHandler(this@LimparCacheDialog, 2))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.dialog_limpar_cache, null, false)

        // every required child view must be present in the inflated layout
        var id = R.id.btn_cancelar
        // Each lookup first records its id in id, so the exception below can name the first view
        // that is missing.
        val btnCancelar = ViewBindings.findChildViewById<View>(view, R.id.btn_cancelar) as AppCompatButton?
        if (btnCancelar != null) {
            id = R.id.btn_limpar
            val btnLimpar = ViewBindings.findChildViewById<View>(view, R.id.btn_limpar) as AppCompatButton?
            if (btnLimpar != null) {
                val root = view as FrameLayout
                id = R.id.txt_confirma1
                if ((ViewBindings.findChildViewById<View>(view, R.id.txt_confirma1) as TextView?) != null) {
                    id = R.id.txt_confirma2
                    if ((ViewBindings.findChildViewById<View>(view, R.id.txt_confirma2) as TextView?) != null) {
                        id = R.id.txt_confirma3
                        if ((ViewBindings.findChildViewById<View>(view, R.id.txt_confirma3) as TextView?) != null) {
                            // Built from the root alone, once every check has passed.
                            binding = DialogLimparCacheBinding(root)

                            return root
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message gives that view's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
