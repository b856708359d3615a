/*
 * Lets the user pick an image, checks its MIME type and size, and uploads it. The picker result
 * reaches galleryLauncher's callback, which turns the uri into a file, checks it and starts
 * sendImage in uploadJob. sendImage passes the returned URL to onClickAdicionarLink. The host must
 * be a SyncDialogActivity with both repositories set, and onClickAdicionarLink must be assigned
 * before the sheet starts.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.custom.DialogShowListener
import br.gov.sp.educacao.saladofuturo.data.room.dao.DialogImageBinding
import br.gov.sp.educacao.saladofuturo.data.room.dao.btnClose
import br.gov.sp.educacao.saladofuturo.data.room.dao.btnFechar
import br.gov.sp.educacao.saladofuturo.data.room.dao.imgIconLink
import br.gov.sp.educacao.saladofuturo.data.room.dao.root
import br.gov.sp.educacao.saladofuturo.data.room.dao.txtImagem

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ImageUploadDialog : BottomSheetDialogFragment() {

    // Read from the host, so the framework can recreate the dialog through its no-arg constructor.
    val baseActivity get() = requireActivity() as SyncDialogActivity

    /**
     * This is 5 * 1024 * 1024 = 5,242,880 bytes, and formatFileSize also turns it into the text of
     * the too-large message.
     */
    private val maxFileSize = 5 * 1024 * 1024 // 5MB
    /**
     * A uri whose type validateMimeType rejects against this set gets the unsupported-file toast
     * and no upload starts.
     */
    private val allowedMimeTypes = setOf("image/jpeg", "image/png", "image/bmp", "image/gif", "image/webp")
    /**
     * Set in onCreateView, and read afterwards by onStart and by the click listeners.
     */
    lateinit var binding : DialogImageBinding
    lateinit var onClickAdicionarLink: (String) -> Unit
    /**
     * The scope it runs in is not bound to this fragment's lifecycle, so onDestroy cancels it to
     * stop an upload from outliving the sheet.
     */
    private var uploadJob: Job? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only has effect before the dialog is built, which happens later than onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogListaSelecaoTheme)
    }

    override fun onDestroy() {
        uploadJob?.cancel()
        uploadJob = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Recreated by the framework, the dialog has lost onClickAdicionarLink, so it closes.
        if (!this::onClickAdicionarLink.isInitialized) dismiss()
        // applyButtonListener attaches a DialogClickListener to one view for each index from 0 to
        // 3, and an index outside that range attaches nothing.
        applyButtonListener(0)
        applyButtonListener(1)
        applyButtonListener(2)
        applyButtonListener(3)
    }

    private fun applyButtonListener(which: Int){
        when(which){
            0 -> {binding.btnClose.setOnClickListener(DialogClickListener(this, 0))}
            1 -> {binding.btnFechar.setOnClickListener(DialogClickListener(this, 1))}
            2 -> {binding.txtImagem.setOnClickListener(DialogClickListener(this, 2))}
            3 -> {binding.imgIconLink.setOnClickListener(DialogClickListener(this, 3))}

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own layoutInflater with no parent, and the root must be a
        // ConstraintLayout or the cast at the binding line throws.
        val view = layoutInflater.inflate(R.layout.dialog_adicionar_imagem_multimidia_questao, null, false)
        // Falha com o nome do recurso quando uma view obrigatória não existe no layout
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Every view goes through requireChild, so one missing from the layout stops creation even
        // when its value, like lineDrag or title, is not used afterwards.
        with(view){
            val btnClose: ImageButton = requireChild(R.id.btn_close)
            val btnAddLink: AppCompatButton = requireChild(R.id.btn_fechar)
            val constraintBody: ConstraintLayout = requireChild(R.id.constraint_body)
            val constraintHeader: ConstraintLayout = requireChild(R.id.constraint_header)
            val imgIcon : AppCompatImageView = requireChild(R.id.img_icon_link)
            val lineDrag: View = requireChild(R.id.line_drag)
            val linha1: View = requireChild(R.id.linha1)
            val linha2: View = requireChild(R.id.linha2)
            val txtClick: TextView = requireChild(R.id.txt_imagem)
            val title : TextView = requireChild(R.id.txt_titulo)
            binding = DialogImageBinding(view as ConstraintLayout, btnClose, btnAddLink, imgIcon , txtClick, 6)
        }
        // When dialog is null, the ?. call sets no show listener.
        dialog?.setOnShowListener(DialogShowListener(6))
        return binding.root
    }

    // Launcher para selecionar imagem
    val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()){uri: Uri? ->
        if (uri == null) return@registerForActivityResult
        // A null result from uriToFile gets the unsupported-file toast below, the same as a
        // rejected type.
        val file = uriToFile(requireContext(), uri)
        // Cancelling the picker gives a null uri and does nothing. The type is checked before the
        // size.
        if (file != null && validateMimeType(uri, allowedMimeTypes)) {
            if (validateFileSize(file, maxFileSize)) {
                // Arquivo é válido, então prosseguir com o upload
                uploadJob = CoroutineScope(Dispatchers.Main).launch {
                    // The !! on both repositories throws NullPointerException if the host has not
                    // set them, and sendImage moves its IO work off the main dispatcher.
                    sendImage(this@ImageUploadDialog, baseActivity.repository!!, baseActivity.uploadRepository!!, file)
                }
            } else {
                // Exibir mensagem de erro ao usuário
                toastShort("O arquivo é muito grande. O tamanho máximo permitido é de ${formatFileSize(maxFileSize)}.")
            }
        } else {
            // Exibir mensagem de erro ao usuário
            toastShort("O arquivo selecionado não é suportado. Por favor, escolha um arquivo JPEG, PNG ou GIF.")
        }
    }

}
