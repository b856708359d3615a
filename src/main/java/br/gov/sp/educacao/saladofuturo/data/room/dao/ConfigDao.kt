/*
 * Holds three untyped slots whose meaning depends on kind, and drives two Android screens from
 * them. For the section binder, vincular shows a question section's numbered title, attaches its
 * rendered component and reveals image, video or PDF media by type, and limpar hides it all again.
 * For kind 1, the Context constructor inflates the start-test dialog, checks that every required
 * view exists and builds an AlertDialog; showDialog then wires its listeners, fills its texts and
 * shows it. The kind 7 constructor only stores the title label, page label and PDF view. Each
 * method casts its slots as its own kind expects, so it must run on an instance built by the
 * matching constructor.
 */
package br.gov.sp.educacao.saladofuturo.data.room.dao

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.ImageViewTarefa
import br.gov.sp.educacao.saladofuturo.custom.TaskPdfView
import br.gov.sp.educacao.saladofuturo.custom.pdfviewer.PDFView
import br.gov.sp.educacao.saladofuturo.data.model.*
import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaQuestao
import br.gov.sp.educacao.saladofuturo.ui.components.VideoThumbnailView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import unnamed.ActionClickListener
import unnamed.ClickDispatcher
import unnamed.FieldTextWatcher


/**
 * One class serving several unrelated roles. kind is fixed by the constructor used and decides how
 * first, second and third must be read, so a member meant for another kind fails at its first
 * cast. Kinds set here are 0 RoomModule, 1 dialog_iniciar_prova dialog, 2 TypedArray wrapper, 4
 * intent request, 7 PDF screen views, 9 network observer, 11 persistence defaults and 16 instance
 * constructor. The general constructors take kind from the caller. The realm API client (kind 18)
 * now stands in tv.ip.realmssdk.api.RealmsApiClient; the library-copy roles stand in
 * ConfigDaoLibraryRoles.kt, which is not built. Here: the section binder, kinds 1 and 7.
 */
class ConfigDao {

    /** Selects which role this instance plays; the meaning of the three slots depends on it. */
    @JvmField
    val kind: Int

    /**
     * For the section binder this holds the SecaoBinding, for kind 1 the Context, and for kind 7
     * the title TextView; it is fixed once construction ends.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    var third: Any? = null

    /**
     * root is accepted but not stored; the two buttons and the text view fill the slots in order,
     * and kind comes from the caller.
     */
    constructor(root: FrameLayout, primaryButton: AppCompatButton, secondaryButton: AppCompatButton, textView: TextView, kind: Int) {
        this.kind = kind
        first = primaryButton
        second = secondaryButton
        third = textView
    }

    /**
     * Stores the three values as given, unchecked; the section binder constructor delegates here
     * with kind 3.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The layout is inflated without a parent and is attached only later, when the AlertDialog
     * builder takes it as its view.
     */
    constructor(context: Context) {
        kind = 1
        first = context
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_iniciar_prova, null, false)

        // Returning Nothing lets each elvis branch below end in a throw, so every local after it
        // is non-null; the message carries the full resource name rather than the bare id.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Views are checked in this order, and the first null result throws, so no dialog is ever
        // built from an incomplete layout.
        val btnCancelar = org.chromium.support_lib_boundary.util.a_2.q(R.id.btn_cancelar, view) as AppCompatButton?
            ?: missingView(R.id.btn_cancelar)
        val btnDialogProva = org.chromium.support_lib_boundary.util.a_2.q(R.id.btn_dialog_prova, view) as AppCompatButton?
            ?: missingView(R.id.btn_dialog_prova)
        val editNome = org.chromium.support_lib_boundary.util.a_2.q(R.id.edit_nome, view) as TextInputEditText?
            ?: missingView(R.id.edit_nome)
        // imageView2 must be present but is not kept; nothing later uses it.
        if (org.chromium.support_lib_boundary.util.a_2.q(R.id.imageView2, view) as ImageView? == null) {
            missingView(R.id.imageView2)
        }
        // The inflated root must itself be a FrameLayout, otherwise this cast throws
        // ClassCastException.
        val layout = view as FrameLayout
        val textInputNome = org.chromium.support_lib_boundary.util.a_2.q(R.id.text_input_nome, view) as TextInputLayout?
            ?: missingView(R.id.text_input_nome)
        val tvError = org.chromium.support_lib_boundary.util.a_2.q(R.id.tv_error, view) as TextView?
            ?: missingView(R.id.tv_error)
        val txtNickAluno = org.chromium.support_lib_boundary.util.a_2.q(R.id.txt_nick_aluno, view) as TextView?
            ?: missingView(R.id.txt_nick_aluno)
        val txtNomeAluno = org.chromium.support_lib_boundary.util.a_2.q(R.id.txt_nome_aluno, view) as TextView?
            ?: missingView(R.id.txt_nome_aluno)
        val txtProva = org.chromium.support_lib_boundary.util.a_2.q(R.id.txt_prova, view) as TextView?
            ?: missingView(R.id.txt_prova)
        // The nine views go in this order into the object that showDialog later reads through its
        // single-letter fields.
        second = androidx.constraintlayout.core.motion.utils.f(
            layout, btnCancelar, btnDialogProva, editNome, textInputNome, tvError, txtNickAluno, txtNomeAluno, txtProva
        )
        val builder = AlertDialog.Builder(context)
        builder.setView(layout)
        // The dialog is created but not shown; showDialog shows it after filling in the texts.
        third = builder.create()
    }

    /** The section binder (bind/resetSection), as TarefaViewHolder and RedacaoViewHolder build it. */
    constructor(binding: SecaoBinding, secao: TarefaQuestao, cor: Int? = null) : this(binding, secao, cor, 3)

    /** Kind 1's context, binding and dialog under the names its listeners read. */
    val context get() = first
    /**
     * binding and viewBinding are two names for the same slot.
     */
    val binding get() = second
    val viewBinding get() = second
    val dialog get() = third

    /** Kind 7's two page labels under the names ViewStateLambda (kind 0) reads. */
    val currentPage get() = first
    val totalPages get() = second

    /**
     * The layout and the five buttons are dropped; only the title label, page label and PDF view
     * are kept.
     */
    constructor(
        layout: ConstraintLayout,
        firstButton: AppCompatImageButton,
        secondButton: AppCompatImageButton,
        thirdButton: AppCompatImageButton,
        fourthButton: AppCompatImageButton,
        fifthButton: AppCompatImageButton,
        titleView: TextView,
        pageView: TextView,
        pdfView: PDFView
    ) {
        kind = 7
        first = titleView
        second = pageView
        third = pdfView
    }

    /**
     * Needs first to be a SecaoBinding, second a TarefaQuestao and third a nullable colour
     * resource id, as the section binder constructor stores them.
     */
    fun vincular() {
        val binding = first as SecaoBinding
        // A null colour leaves the current background tint unchanged; otherwise the id is resolved
        // through the root view's context into a single-colour ColorStateList.
        val colorRes = third as Int?
        if (colorRes != null) {
            (binding.rootLayout as ConstraintLayout).backgroundTintList =
                ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor((binding.rootView as ConstraintLayout).context, colorRes))
        }
        val sectionTitle = binding.txtSecao as TextView
        val mediaLayout = binding.pdfContainer as LinearLayout
        val questao = second as TarefaQuestao
        // %02d zero-pads the section number, so section 3 shows as "Seção 03" and section 12 as
        // "Seção 12".
        sectionTitle.text = String.format("Seção %02d", questao.secao)
        (binding.rootLayout as ConstraintLayout).visibility = View.VISIBLE
        try {
            // A view may have only one parent, and addView throws IllegalStateException otherwise,
            // so the component is detached from any earlier row first.
            if (questao.componente?.getView()?.parent != null) {
                val parent = questao.componente?.getView()?.parent as ViewGroup
                parent.removeView(questao.componente?.getView())
            }
            questao.componente?.render()
            val componentLayout: ViewGroup = binding.webviewCorpoSecao as LinearLayout
            // Clearing the container first keeps repeated binds from stacking components.
            componentLayout.removeAllViews()
            componentLayout.addView(questao.componente?.getView())
        } catch (e: Exception) {
            // A failure here is only logged, and the media step below still runs.
            Log.e("QuestoesAdapter", "bind: ", e)
        }
        // Nothing here hides the image, video or PDF views, so views shown by an earlier bind stay
        // visible unless limpar runs first; types not listed show nothing.
        when (questao.tipoMidia) {
            TipoMidiaQuestao.IMAGEM -> {
                val url = questao.urlMidia
                if (url != null) {
                    val image = binding.ivtarefaImgSecao as ImageViewTarefa
                    image.setImagem(url)
                    image.visibility = View.VISIBLE
                }
            }
            TipoMidiaQuestao.VIDEO_MP4, TipoMidiaQuestao.VIDEO_YOUTUBE -> {
                val url = questao.urlMidia
                if (url != null) {
                    val tipoMidia = questao.tipoMidia
                    val videoThumbnail = binding.videoThumbnailSecaoView as VideoThumbnailView
                    videoThumbnail.setVideoUrl(url, tipoMidia)
                    videoThumbnail.visibility = View.VISIBLE
                }
            }
            TipoMidiaQuestao.PDF -> {
                try {
                    // The PDF view is created and loaded once per question and cached on it, so
                    // later binds reuse it without loading again; with no URL it is still
                    // attached, but empty.
                    if (questao.pdfView == null) {
                        val context = (binding.rootView as ConstraintLayout).context
                        questao.pdfView = TaskPdfView(context)
                        val url = questao.urlMidia
                        if (url != null) {
                            questao.pdfView?.loadPdfFromUrl(url)
                        }
                    }
                    // The cached view may still sit in another row's container and must be
                    // detached before it is added here.
                    if (questao.pdfView?.parent != null) {
                        val parent = questao.pdfView?.parent as ViewGroup
                        parent.removeView(questao.pdfView)
                    }
                    mediaLayout.visibility = View.VISIBLE
                    mediaLayout.removeAllViews()
                    mediaLayout.addView(questao.pdfView)
                    // The theme is applied again on every bind, after the view is attached.
                    questao.pdfView?.applyTheme()
                } catch (e: Exception) {
                }
            }
            else -> {}
        }
    }

    /**
     * Needs an instance built by the Context constructor; titleRes and buttonRes are string
     * resource ids resolved through that stored context.
     */
    fun showDialog(usuarioNome: String, usuarioApelido: String, titleRes: Int, buttonRes: Int, onConfirm: () -> Unit) {
        val binding = second as androidx.constraintlayout.core.motion.utils.f
        (binding.a as AppCompatButton).setOnClickListener(ClickDispatcher(0, this))
        // Any edit to the name field hides the error label straight away; it is shown again only
        // by a failed confirmation.
        val errorWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                (binding.e as TextView).visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        (binding.c as TextInputEditText).addTextChangedListener(errorWatcher)
        // The name check and its error styling are FieldTextWatcher kind 0 and ActionClickListener style 0.
        (binding.c as TextInputEditText).addTextChangedListener(FieldTextWatcher(0, this))
        // The check's other form (the whole name, any case) stays, unused: the button runs ActionClickListener style 0.
        val confirmListener = View.OnClickListener {
            val typedName = (binding.c as TextInputEditText).text.toString()
            if (typedName.trim().equals(usuarioNome.trim(), ignoreCase = true)) {
                (third as AlertDialog).dismiss()
                onConfirm()
            } else {
                (binding.e as TextView).visibility = View.VISIBLE
            }
        }
        val btnConfirm = binding.b as AppCompatButton
        // The confirm button receives the expected name and the callback, so onConfirm runs only
        // through this listener.
        btnConfirm.setOnClickListener(ActionClickListener(this, usuarioNome, onConfirm, 0))
        val context = first as Context
        val string = context.getString(titleRes)
        (binding.h as TextView).text = string
        btnConfirm.text = context.getString(buttonRes)
        // Mode 0 parses the formatted string as HTML, so markup in the nome_aluno resource is
        // rendered around the inserted name.
        val spanned = Html.fromHtml(context.getString(R.string.nome_aluno, usuarioNome), 0)
        (binding.g as TextView).text = spanned
        val spanned1 = Html.fromHtml(context.getString(R.string.nick_aluno, usuarioApelido), 0)
        (binding.f as TextView).text = spanned1
        (third as AlertDialog).show()
    }

    /**
     * Hides the section and its media views but leaves the attached component and PDF views in
     * place, so the next vincular reuses or detaches them.
     */
    fun limpar() {
        val binding = first as SecaoBinding
        (binding.rootLayout as ConstraintLayout).visibility = View.GONE
        (binding.ivtarefaImgSecao as ImageViewTarefa).visibility = View.GONE
        (binding.videoThumbnailSecaoView as VideoThumbnailView).visibility = View.GONE
        (binding.pdfContainer as LinearLayout).visibility = View.GONE
    }
}
