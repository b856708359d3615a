/*
 * These are the same casting getters as the exam list's, declared in their own package, so the two
 * files' identically named extensions do not clash. Each cast is checked on every read and throws
 * ClassCastException if the slot holds another view class.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.redacao_paulista

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.databinding.TaskListBinding

// The essay list's views (fragment_redacao_paulista, on TaskListBinding's plain-view form, in the
// order the fragment passes them) under the names the fragment, its callback and click listener use.
val TaskListBinding.primaryButton get() = primaryAction as AppCompatButton
val TaskListBinding.secondaryButton get() = secondaryAction as AppCompatButton
/**
 * retryButton and secondaryButton are one view, so enabling or fading either changes both.
 */
val TaskListBinding.retryButton get() = secondaryButton
val TaskListBinding.divider get() = firstSection as View
val TaskListBinding.separatorBottom get() = secondSection as View
val TaskListBinding.separatorLower get() = thirdSection as View
val TaskListBinding.separatorUpper get() = fourthSection as View
val TaskListBinding.separatorTop get() = fifthSection as View
val TaskListBinding.recyclerView get() = contentSection as RecyclerView
val TaskListBinding.header: ConstraintLayout get() = firstContainer
val TaskListBinding.body: ConstraintLayout get() = secondContainer
val TaskListBinding.footer: ConstraintLayout get() = thirdContainer
/**
 * The header text slot is statusLabel here, while the exam list calls the same view
 * componenteLabel.
 */
val TaskListBinding.statusLabel get() = headerContent as TextView
val TaskListBinding.subtitleLabel: TextView get() = firstText
val TaskListBinding.dateLabel: TextView get() = secondText
val TaskListBinding.timeLabel: TextView get() = thirdText
val TaskListBinding.container get() = bottomGroup as FrameLayout
val TaskListBinding.overlay get() = accessoryView as ConstraintLayout
/**
 * footerLayout is fourthContainer and contentLayout is fifthContainer, the reverse of
 * TaskListViews, so code shared between the tabs cannot assume one slot per name.
 */
val TaskListBinding.footerLayout get() = fourthContainer as ConstraintLayout
val TaskListBinding.contentLayout get() = fifthContainer as ConstraintLayout
