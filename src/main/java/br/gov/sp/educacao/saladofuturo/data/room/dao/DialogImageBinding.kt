package br.gov.sp.educacao.saladofuturo.data.room.dao

/**
 * Written from its caller: the views of custom_imageview_tarefa (ImageViewTarefa, kind 5), under
 * the names ImageViewTarefa and ImageTaskClickListener read.
 */
class DialogImageBinding(
    @JvmField val btnExpandir: Any?,
    @JvmField val btnMinimizar: Any?,
    @JvmField val btnVerImagem: Any?,
    @JvmField val constraintImagem: Any?,
    @JvmField val ivImagem: Any?,
    @JvmField val kind: Int,
)
