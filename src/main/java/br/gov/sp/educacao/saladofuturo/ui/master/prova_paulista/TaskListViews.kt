/*
 * Each getter re-reads and casts a generic TaskListBinding field on every access, so a view of
 * another class in that slot throws ClassCastException when first used, not at inflation. Getters
 * with a declared type and no cast rely on the field already having that type.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.prova_paulista

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.databinding.TaskListBinding

// The exam list's views under the names the tab's fragment, callback and click listener use, on
// TaskListBinding's plain-view form (fragment_prova_paulista, in the order its constructor takes them).
val TaskListBinding.primaryButton get() = primaryAction as AppCompatButton
/**
 * Another name for primaryButton: callback kind 6 enables it inside overlay when an empty task
 * list follows a failed load.
 */
val TaskListBinding.btnRecarregarTarefas get() = primaryButton
val TaskListBinding.secondaryButton get() = secondaryAction as AppCompatButton
/**
 * Another name for secondaryButton, which kind 4 enables inside contentLayout when the classes
 * arrive empty while loading.
 */
val TaskListBinding.btnRecarregarTurmas get() = secondaryButton
val TaskListBinding.divider get() = firstSection as View
val TaskListBinding.separatorBottom get() = secondSection as View
val TaskListBinding.separatorLower get() = thirdSection as View
val TaskListBinding.separatorUpper get() = fourthSection as View
val TaskListBinding.separatorTop get() = fifthSection as View
val TaskListBinding.recyclerView get() = contentSection as RecyclerView
val TaskListBinding.header: ConstraintLayout get() = firstContainer
val TaskListBinding.body: ConstraintLayout get() = secondContainer
val TaskListBinding.footer: ConstraintLayout get() = thirdContainer
val TaskListBinding.componenteLabel get() = headerContent as TextView
val TaskListBinding.subtitleLabel: TextView get() = firstText
val TaskListBinding.dateLabel: TextView get() = secondText
val TaskListBinding.timeLabel: TextView get() = thirdText
val TaskListBinding.container get() = bottomGroup as FrameLayout
val TaskListBinding.overlay get() = accessoryView as ConstraintLayout
/**
 * Here contentLayout is fourthContainer and footerLayout is fifthContainer. RedacaoPaulistaViews
 * maps these two the other way round.
 */
val TaskListBinding.contentLayout get() = fourthContainer as ConstraintLayout
val TaskListBinding.footerLayout get() = fifthContainer as ConstraintLayout
