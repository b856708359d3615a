package br.gov.sp.educacao.saladofuturo.data.room.dao

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/*
 * Kind 6 of DialogImageBinding (dialog_adicionar_imagem_multimidia_questao, built by
 * ImageUploadDialog as (root, btn_close, btn_fechar, img_icon_link, txt_imagem, 6)): its slots
 * under the names ImageUploadDialog reads.
 */
val DialogImageBinding.root get() = btnExpandir as ConstraintLayout
val DialogImageBinding.btnClose get() = btnMinimizar as View
val DialogImageBinding.btnFechar get() = btnVerImagem as View
val DialogImageBinding.imgIconLink get() = constraintImagem as View
val DialogImageBinding.txtImagem get() = ivImagem as TextView
