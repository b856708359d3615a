package br.gov.sp.educacao.saladofuturo.data.room.dao

/**
 * The criteria sheet's binding (dialog_criterios_avaliativos) as CriteriosAvaliativosDialog builds
 * it: root, close button and list, each cast by the dialog to its view type.
 */
class DialogCriteriosAvaliativosBinding(val root: Any, val btnClose: Any, val recyclerView: Any, val kind: Int)
