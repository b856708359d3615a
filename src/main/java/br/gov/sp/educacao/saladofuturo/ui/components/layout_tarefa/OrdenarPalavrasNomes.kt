/*
 * Extension properties that give the generated OrdenarPalavrasBinding views other names. Each
 * getter only returns the binding's field and does no view lookup.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import android.view.ViewGroup
import br.gov.sp.educacao.saladofuturo.databinding.OrdenarPalavrasBinding

// The word-ordering binding's views under the names OrdenarPalavrasRenderer and
// OrdenarPalavrasClickListener read.
internal val OrdenarPalavrasBinding.root get() = rootView
internal val OrdenarPalavrasBinding.constraintRoot get() = rootLayout
internal val OrdenarPalavrasBinding.constraintAcoes get() = constraintAcoesOrdenar
internal val OrdenarPalavrasBinding.fbGabaritoOrdenar get() = fbGabaritoOrdenarPalavras
/**
 * The cast to ViewGroup fails at runtime if the layout ever makes this view something other than a
 * ViewGroup.
 */
internal val OrdenarPalavrasBinding.fbRespostaFinal get() = fbRespostaFinalOrdenarPalavras as ViewGroup
internal val OrdenarPalavrasBinding.flexboxRespostas get() = fbResposta
internal val OrdenarPalavrasBinding.btnLimpar: View get() = btnLimparOrdenarPalavras
internal val OrdenarPalavrasBinding.btnReordenar: View get() = btnReordenarPalavras
