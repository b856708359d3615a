/*
 * Turns each HomeFragment LiveData emission into view updates on the fragment's binding, with one
 * HomeUiBinder per observed value and the constructor's type picking the branch: 0 formats the
 * user's name, 1 sets the class text, 2 shows or hides the vocational option, 3 rebuilds the
 * platform row, and any other value loads a base64 avatar. Every branch reads fragment.binding
 * with !!, so an instance must only be invoked while the fragment's view binding is set. The
 * platform branch also writes its computed sizes back onto the fragment (scrollOffset, the three
 * margins and plataformaRealWidth). It wires each tile's click to OpenExternalLink, which is where
 * the tile is re-enabled.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html
import android.util.Base64
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.data.model.Plataforma
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.databinding.TransformKeyframeAnimation
import br.gov.sp.educacao.saladofuturo.ui.components.PlatformRowHolder
import coil.load
import coil.transform.CircleCropTransformation
import java.util.Locale
import kotlinx.coroutines.launch

// The home binding's views under the names this binder reads them by.
private val TransformKeyframeAnimation.titleApp get() = startOpacity as TextView
private val TransformKeyframeAnimation.nome get() = skewAngle as TextView
private val TransformKeyframeAnimation.turma get() = endOpacity as TextView
private val TransformKeyframeAnimation.opcoesVocacionais get() = skew as TextView
private val TransformKeyframeAnimation.plataformas get() = opacity as TextView
private val TransformKeyframeAnimation.containerPlataformas get() = scale as LinearLayout
private val TransformKeyframeAnimation.layoutPlataformas get() = rotation as LinearLayout
private val TransformKeyframeAnimation.imgFotoAluno get() = position as ImageView
/**
 * Only this accessor is internal, so other files in the module can read btnMateriais.
 */
internal val TransformKeyframeAnimation.btnMateriais get() = skewMatrix as View

/**
 * Observer for the HomeFragment LiveData values; [type] selects which value it handles.
 */
class HomeUiBinder(
    private val fragment: HomeFragment,
    private val type: Int,
) : (Any?) -> Unit {
    /**
     * Each cast below assumes the observed LiveData carries the matching type, and a mismatch
     * throws ClassCastException; a null value is accepted by every branch.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // Usuario observer
                val usuario = value as Usuario?
                usuario?.let { usuario ->
                    usuario.nome?.let { nome ->
                        val nomes =
                            nome.lowercase(Locale.getDefault()).split(" ").toMutableList()

                        // Capitalizes the first letter of each word: "JOÃO  da SILVA" lowercases
                        // to "joão  da silva", splits into [joão, "", da, silva] and becomes "João
                        // Da Silva"; the empty piece from the double space is kept, so joining
                        // restores the original spacing.
                        nomes
                            .indices
                            .forEach {
                                var texto = nomes[it]
                                // Guards texto[0], because empty pieces come from leading,
                                // trailing or repeated spaces and would throw
                                // StringIndexOutOfBoundsException.
                                if (texto.isNotEmpty()) {
                                    texto = texto[0].toString().uppercase() + texto.substring(1)
                                }
                                nomes[it] = texto
                            }

                        val nomeFormatado =
                            nomes.joinToString(" ")

                        // The greeting resource is formatted with the name and then parsed as
                        // HTML, so markup in the resource, and in the name itself, is rendered
                        // rather than shown as text.
                        fragment.binding!!.titleApp.text =
                            Html.fromHtml(
                                fragment.resources.getString(
                                    R.string.home_fragment_ola,
                                    nomeFormatado,
                                ),
                                Html.FROM_HTML_MODE_COMPACT,
                            )
                        // The nome view receives d.s applied to nomeFormatado; the avatar branch
                        // hides this view once a photo has loaded.
                        fragment.binding!!.nome.text = okhttp3.internal.platform.d.s(nomeFormatado)

                    }
                }
            }
            // A null class name clears the text, since TextView shows null as empty.
            1 -> {
                // Turma observer
                val turma = value as String?
                fragment.binding!!.turma.text = turma
            }
            2 -> {
                // Opção Vocacional observer
                val opcaoVocacional = value as String?

                if (opcaoVocacional == null) {
                    // Null hides the view with GONE so it takes no space; any non-null value, even
                    // an empty one, makes it visible.
                    fragment.binding!!.opcoesVocacionais.visibility = View.GONE
                } else {
                    fragment.binding!!.opcoesVocacionais.text = opcaoVocacional
                    fragment.binding!!.opcoesVocacionais.visibility = View.VISIBLE
                }
            }
            3 -> {
                // Plataformas observer
                val plataformas = value as List<Plataforma>?

                if (!plataformas.isNullOrEmpty()) {
                    // The parent's width is used as the visible width; it is 0 before the first
                    // layout pass, so the window width is computed instead.
                    val viewport = fragment.requireView().parent as android.view.View
                    fragment.scrollOffset =
                        if (viewport.width != 0) {
                            viewport.width
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // On API 30 and above the width is the maximum window bounds minus
                                // the left and right system gesture insets.
                                val metrics = fragment.requireActivity().windowManager.maximumWindowMetrics
                                val systemGestureInsets =
                                    metrics.windowInsets.getInsets(WindowInsets.Type.systemGestures())
                                metrics.bounds.width() - systemGestureInsets.left - systemGestureInsets.right
                            } else {
                                // Older APIs use the deprecated default display metrics, which
                                // give the display width in pixels.
                                @Suppress("DEPRECATION")
                                val displayMetrics = DisplayMetrics()
                                @Suppress("DEPRECATION")
                                fragment.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                                displayMetrics.widthPixels
                            }
                        }

                    val numPlataformas = plataformas.size

                    // Exactly one platform selects the singular label; two or more select the
                    // plural, and an empty list never reaches this branch.
                    if (numPlataformas == 1) {
                        fragment.binding!!.plataformas
                            .setText(R.string.home_fragment_plataforma)
                    } else {
                        fragment.binding!!.plataformas
                            .setText(R.string.home_fragment_plataformas)
                    }

                    val factor = numPlataformas
                    val density = fragment.requireContext().resources.displayMetrics.density
                    // Margins are given in dp and converted to pixels, so at density 3.0 they are
                    // 30, 18 and 24 px; they are also stored on the fragment for reuse there.
                    val PLATAFORMA_SELECTED_MARGIN = (10 * density).toInt()
                    val PLATAFORMA_LAYOUT_SELECTED_MARGIN = (6 * density).toInt()
                    val PLATAFORMA_LAYOUT_MARGIN = (8 * density).toInt()
                    fragment.plataformaLayoutSelectedMargin = PLATAFORMA_LAYOUT_SELECTED_MARGIN
                    fragment.plataformaLayoutMargin = PLATAFORMA_LAYOUT_MARGIN
                    fragment.plataformaMargin = PLATAFORMA_SELECTED_MARGIN
                    val PLATAFORMA_MARGIN = PLATAFORMA_SELECTED_MARGIN
                    val PLATAFORMA_WIDTH = fragment.scrollOffset
                    val widthWithoutMargin = PLATAFORMA_WIDTH - PLATAFORMA_MARGIN * 2
                    // Up to three platforms split the width equally; with four or more, each tile
                    // gets the width divided by 3.3, so about three and a third tiles fit in the
                    // visible width.
                    val widthFactor =
                        when (factor) {
                            1 -> {
                                1f * widthWithoutMargin
                            }
                            2 -> {
                                1f * widthWithoutMargin / 2f
                            }
                            3 -> {
                                1f * widthWithoutMargin / 3f
                            }
                            else -> {
                                1f * widthWithoutMargin / 3.3f
                            }
                        }

                    // Example: a width of 1080 at density 3 gives widthWithoutMargin 1080 - 2*30 =
                    // 1020; with four platforms, 1020/3.3 = 309.09 truncates to 309, and
                    // subtracting 2*18 gives a tile width of 273 px.
                    val PLATAFORMA_REAL_WIDTH = widthFactor.toInt() - (PLATAFORMA_LAYOUT_SELECTED_MARGIN * 2)
                    fragment.plataformaRealWidth = PLATAFORMA_REAL_WIDTH

                    // Clears earlier tiles so that a new emission replaces the row instead of
                    // appending to it.
                    fragment.binding!!.containerPlataformas
                        .removeAllViews()
                    val numero = plataformas.size
                    // Only the first tile gets the outer left margin and only the last the outer
                    // right one, so a single platform gets both; every tile also gets the
                    // selected-layout margin on each side.
                    plataformas.forEachIndexed { index, plataforma ->
                        val leftMargin = if (index == 0) PLATAFORMA_MARGIN else 0
                        val rightMargin =
                            if (index == numero - 1) PLATAFORMA_MARGIN else 0

                        val platformInfo =
                            PlatformRowHolder(
                                PLATAFORMA_REAL_WIDTH,
                                leftMargin + PLATAFORMA_LAYOUT_SELECTED_MARGIN,
                                rightMargin + PLATAFORMA_LAYOUT_SELECTED_MARGIN,
                                PLATAFORMA_LAYOUT_MARGIN,
                                plataforma,
                            )
                        val context = fragment.requireContext()
                        // The click runs in the fragment's lifecycleScope, so it is cancelled when
                        // that lifecycle is destroyed; if the host activity is not a
                        // SyncDialogActivity, the click does nothing.
                        val onClick = View.OnClickListener { view: View ->
                            fragment.lifecycleScope.launch {
                                val baseActivity = fragment.activity as? SyncDialogActivity
                                baseActivity?.let { activity ->
                                    platformInfo.visible = false
                                    // The tile is marked hidden and disabled before the link
                                    // opens, so it takes no further clicks while tokens are
                                    // fetched; layout is assigned further down in this iteration,
                                    // before any click can happen, and OpenExternalLink restores
                                    // both flags at its end.
                                    platformInfo.layout?.isEnabled = false
                                    OpenExternalLink(
                                        plataforma,
                                        activity,
                                        fragment,
                                        platformInfo,
                                    )
                                }
                            }
                        }
                        // Inflated with a null parent, so the root's layout attributes are not
                        // applied and the explicit params below define the size.
                        val linearLayout =
                            View.inflate(context, R.layout.button_plataforma, null)
                                as LinearLayout
                        val linearLayoutParams =
                            LinearLayout.LayoutParams(
                                PLATAFORMA_REAL_WIDTH,
                                LinearLayout.LayoutParams.MATCH_PARENT,
                            )
                        val iconImageView =
                            linearLayout
                                .findViewById<ImageView>(R.id.icon)
                        val labelTextView = linearLayout.findViewById<TextView>(R.id.label)
                        labelTextView.text = plataforma.nome
                        // Use dark-mode icon URL if available and system is dark
                        val isDarkMode =
                            try {
                                // The night bit of uiMode decides which icon is loaded; any
                                // exception while reading it falls back to the light icon.
                                val nightModeFlags = context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
                                nightModeFlags == android.content.res.Configuration.UI_MODE_NIGHT_YES
                            } catch (e: Exception) {
                                false
                            }

                        // A dark icon URL that is null or blank falls back to urlIcone even in
                        // dark mode.
                        if (isDarkMode &&
                            !plataforma.urlIconeDark.isNullOrBlank()
                        ) {
                            iconImageView.load(
                                plataforma.urlIconeDark,
                            )
                        } else {
                            iconImageView.load(
                                plataforma.urlIcone,
                            )
                        }
                        // Top and bottom margins both take platformInfo.top, while left and right
                        // carry the outer margins chosen above.
                        linearLayoutParams.setMargins(
                            platformInfo.left,
                            platformInfo.top,
                            platformInfo.right,
                            platformInfo.top,
                        )
                        linearLayout.layoutParams = linearLayoutParams
                        linearLayout.setOnClickListener(
                            onClick,
                        )
                        // Stored on the holder so that the click handler and OpenExternalLink can
                        // disable and re-enable this tile.
                        platformInfo.layout = linearLayout

                        // Add platform view to container
                        fragment.binding!!.containerPlataformas
                            .addView(linearLayout)
                    }

                    // Show platform container
                    fragment.binding!!.layoutPlataformas.visibility = View.VISIBLE
                } else {
                    // Hide platform container
                    fragment.binding!!.layoutPlataformas.visibility = View.GONE
                    // Tiles are also detached when the list becomes null or empty, so none stay in
                    // the hidden container.
                    fragment.binding!!.containerPlataformas.removeAllViews()
                }
            }
            else -> {
                // Avatar observer
                val avatarBase64 = value as String?
                if (!avatarBase64.isNullOrBlank()) {
                    // decodeByteArray returns null for bytes that are not a supported image, and
                    // in that case the avatar and name views are left unchanged.
                    val imageBytes = Base64.decode(avatarBase64, Base64.DEFAULT)
                    val decodedByte = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    if (decodedByte != null) {
                        // Coil shows the decoded bitmap with a circle crop, and the photo then
                        // takes the place of the nome view, which is hidden.
                        fragment.binding!!.imgFotoAluno.load(
                            decodedByte,
                        ) {
                            transformations(CircleCropTransformation())
                        }
                        fragment.binding!!.imgFotoAluno.visibility = View.VISIBLE
                        fragment.binding!!.nome.visibility = View.GONE
                    }
                }
            }
        }
    }
}
