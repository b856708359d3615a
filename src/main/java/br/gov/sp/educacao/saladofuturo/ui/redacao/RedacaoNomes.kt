/*
 * Gives TaskListBinding's generic view fields the names the question form's code reads, as
 * read-only extension getters, and gives TarefaQuestao's mandatory flag the alias RedacaoUiHandler
 * reads. The getters hold no state: each read goes back to the binding's current field, and the
 * include getters cast that field to the binding type the form uses.
 */
package br.gov.sp.educacao.saladofuturo.ui.redacao

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.F1
import androidx.constraintlayout.widget.ConstraintLayout
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.room.dao.SecaoBinding
import br.gov.sp.educacao.saladofuturo.databinding.EssayCorrectionBinding
import br.gov.sp.educacao.saladofuturo.databinding.LayoutBindings
import br.gov.sp.educacao.saladofuturo.databinding.LinearLayoutPairBinding
import br.gov.sp.educacao.saladofuturo.databinding.TaskListBinding
import com.google.android.gms.internal.measurement.S1
import com.google.firebase.messaging.v

// TaskListBinding's question form (RedacaoAdapter, item_questao_redacao) under the names RedacaoViewHolder reads:
// constraint_questao, constraint_questao_anulada, guideline_overlay, img_obrigatorio, view_header_direito,
// txt_contador_questao, txt_pontos, txt_pontos_obtidos and the layout_* includes.
internal val TaskListBinding.header: ConstraintLayout get() = firstContainer
/**
 * body and footer are the binding's second and third containers, with header above as the first,
 * so the three keep the binding's order.
 */
internal val TaskListBinding.body: ConstraintLayout get() = secondContainer
internal val TaskListBinding.footer: ConstraintLayout get() = thirdContainer
internal val TaskListBinding.overlay: View get() = accessoryView
/**
 * bottomGroup is cast to LinearLayout on every read, so a view of another type throws
 * ClassCastException here and not when the binding is built.
 */
internal val TaskListBinding.container: LinearLayout get() = bottomGroup as LinearLayout
internal val TaskListBinding.subtitleLabel: TextView get() = firstText
internal val TaskListBinding.dateLabel: TextView get() = secondText
internal val TaskListBinding.timeLabel: TextView get() = thirdText
/**
 * Each layout include from here on is a checked cast of a generic field. A field holding another
 * binding type fails with ClassCastException only when its getter is first read.
 */
internal val TaskListBinding.layoutQuestaoDiscursiva get() = fourthContainer as v
internal val TaskListBinding.layoutQuestaoEscolhaMultipla get() = fifthContainer as LinearLayoutPairBinding
/**
 * primaryAction is read as S1, whose e is the form's root and whose i is the RadioGroup the
 * alternatives go in.
 */
internal val TaskListBinding.layoutQuestaoEscolhaUnica get() = primaryAction as S1
internal val TaskListBinding.layoutQuestaoMultimidia get() = secondaryAction as F1
internal val TaskListBinding.layoutQuestaoOrdenarFrase get() = firstSection as androidx.appcompat.widget.v
internal val TaskListBinding.layoutQuestaoOrdenarPalavra get() = secondSection as br.gov.sp.educacao.saladofuturo.databinding.OrdenarPalavrasBinding
internal val TaskListBinding.layoutQuestaoPreencherLacuna get() = thirdSection as LayoutBindings.EventBus
/**
 * The essay question's own include is read as EssayCorrectionBinding from fourthSection.
 */
internal val TaskListBinding.layoutQuestaoRedacao get() = fourthSection as EssayCorrectionBinding
internal val TaskListBinding.layoutTarefaEnunciado get() = fifthSection as androidx.constraintlayout.core.motion.utils.f
internal val TaskListBinding.layoutTarefaResolucaoComentarioResposta get() = contentSection as br.gov.sp.educacao.saladofuturo.databinding.QuestionAnswerBinding
internal val TaskListBinding.layoutTarefaSecao get() = headerContent as SecaoBinding

// RedacaoUiHandler kind 1 reads the mandatory flag under this name.
internal val TarefaQuestao.obrigatoria get() = isObrigatoria
