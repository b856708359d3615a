/*
 * Shows a bottom sheet where the user enters a link and confirms it. onCreateView finds the
 * layout's views and builds binding, and onStart then attaches an ImageDialogClickListener to
 * three of them. Indexes 0 and 1 only dismiss the sheet, while index 2 passes the text of
 * binding.txtTitulo to onClickAdicionarLink and then dismisses.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs.dialogs_questao_multimidia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.DialogShowListener
import br.gov.sp.educacao.saladofuturo.databinding.EditorBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LinkDialog : BottomSheetDialogFragment() {

    //Listeners, esses lambdas são responsáveis de enviar feedbacks do dialog para o fragment
    lateinit var binding : EditorBinding
    /**
     * Must be assigned before the index-2 view is tapped, since reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onClickAdicionarLink: (String) -> Unit


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because setStyle has effect only before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.DialogListaSelecaoTheme)
    }

    override fun onStart() {
        super.onStart()
        // binding is set in onCreateView, which runs before onStart, so it is already initialized
        // when these calls read it.
        applyButtonListener(0)
        applyButtonListener(1)
        applyButtonListener(2)
    }

    /**
     * An index outside 0 to 2 attaches nothing.
     */
    private fun applyButtonListener(which: Int){
        when(which){
            0 -> {binding.imageButton.setOnClickListener(ImageDialogClickListener(this, 0))}
            1 -> {binding.secondButton.setOnClickListener(ImageDialogClickListener(this, 1))}
            2 -> {binding.button.setOnClickListener(ImageDialogClickListener(this, 2))}

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, and the layout's root must be a ConstraintLayout for the cast
        // at the binding line to succeed.
        val view = layoutInflater.inflate(R.layout.dialog_adicionar_multimidia_questao, null, false)
        // Falha com o nome do recurso quando uma view obrigatória não existe no layout
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Views not handed to EditorBinding, such as textViewHeader or linha1, are still looked
        // up, so if one is absent from the layout, creation fails here.
        with(view){
            val btnAddLink : AppCompatButton = requireChild(R.id.btn_adiciona_link)
            val btnClose: ImageButton = requireChild(R.id.btn_close)
            val btnFechar: AppCompatButton = requireChild(R.id.btn_fechar)
            val constraintBody: ConstraintLayout = requireChild(R.id.constraint_body)
            val constraintHeader: ConstraintLayout = requireChild(R.id.constraint_header)
            val editText: AppCompatEditText = requireChild(R.id.edit_link)
            val imgIconLink: AppCompatImageView = requireChild(R.id.img_icon_link)
            val lineDrag: View = requireChild(R.id.line_drag)
            val linha1: View = requireChild(R.id.linha1)
            val textViewHeader: TextView = requireChild(R.id.textView16)
            val textViewTitle: TextView = requireChild(R.id.txt_titulo)
            binding = EditorBinding(view as ConstraintLayout, btnAddLink, btnClose, btnFechar, editText)

        }
        // When dialog is null, the ?. call sets no show listener.
        dialog?.setOnShowListener(DialogShowListener(7))
        return binding.rootView
    }


}
