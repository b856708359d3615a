/*
 * Handles the exam screen's button clicks, with the constructor index choosing the action: back
 * navigation, saving the exam, stepping between questions, submitting, retrying a failed load, or
 * switching between the content view and the answer layout. Question navigation works through
 * viewModel.attemptCount, which every step bounds against the question list before calling
 * showQuestion. Submission first checks the loaded task's questions, then either shows the
 * remaining-time dialog or the finish dialog, whose confirmation comes back to the activity. The
 * visibility toggles rely on the media views' tags set elsewhere on the activity.
 */
package br.gov.sp.educacao.saladofuturo.ui.prova

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.dialogs.RemainingTimeDialog
import br.gov.sp.educacao.saladofuturo.custom.dialogs.FinishTaskDialog
import com.google.android.gms.internal.measurement.S1
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch

// index selects which of the activity's buttons this listener handles
class ProvaButtonClickListener(val activity: ProvaActivity, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.apply {
            when (index) {
                0 -> {
                    // Indices 0 and 1 behave the same, both routing to the activity's back
                    // handling.
                    handleBackPressed()
                }

                1 -> {
                    handleBackPressed()
                }

                2 -> {
                    // finishProva runs in the background. The analytics event is logged straight
                    // away, only when a task is loaded, with the task id and the type "prova".
                    viewModel.viewModelScope.launch { viewModel.finishProva() }

                    viewModel.taskLiveData.value?.run {

                        val idAtv = this.id

                        val bundle = Bundle().apply {
                            putString("atividade_id", idAtv.toString())
                            putString("atividade_tipo", "PROVA".lowercase())
                        }

                        Firebase.analytics.logEvent(
                            "atividade_salvar_rascunho",
                            bundle
                        )

                    }
                }

                3 -> {
                    // Moves to the previous question. At attemptCount 0 the target is -1, so the
                    // click is ignored.
                    val att = viewModel.attemptCount - 1
                    if (att >= 0) {
                        showQuestion(att)
                    }
                }

                4 -> {
                    // Moves to the next question. With 5 questions and attemptCount 4 the target 5
                    // fails the bound check, so the last question stays shown.
                    val att = viewModel.attemptCount + 1
                    if (att < viewModel.questionList.size) {
                        showQuestion(att)
                    }
                }

                5 -> {
                    // True only when the task and its questions exist and no question is
                    // mandatory, not annulled and without answers. A missing task falls to false,
                    // so the warning path is taken.
                    val allMandatoryAnswered = viewModel.taskLiveData.value?.questoes?.filter {
                        !it.hasAnswers() && !it.isAnulada && it.isObrigatoria
                    }?.isEmpty() ?: false

                    // Likewise false when any question is not fully answered or when the task is
                    // missing.
                    val allQuestionsCompleted = viewModel.taskLiveData.value?.questoes?.filter {
                        !it.isRespostaCompleta()
                    }?.isEmpty() ?: false

                    if (!allMandatoryAnswered || !allQuestionsCompleted) {
                        // The task is flagged as not filled before the warning is shown.
                        viewModel.taskLiveData.value?.notificarNaoPreenchida = true
                        org.chromium.support_lib_boundary.util.a_2.x(
                            this,
                            getString(R.string.mensagem_rever_itens_obrigatorios),
                            3,
                            getString(R.string.mensagem_questoes_incompletas),
                        )
                    } else {
                        // tempoMinimo is multiplied by 1000 before elapsedTime is subtracted. For
                        // example, 600 and 450000 give 150000, which is kept (a negative result counts as 0). The result is
                        // 0 when the minimum time does not apply or there is no task.
                        val remainingTime =
                            viewModel.taskLiveData.value?.takeIf {
                                it.isMinimumTimeApplicable()
                            }?.run {
                                (
                                    ((tempoMinimo
                                        ?: 0L) * 1000) - elapsedTime
                                ).coerceAtLeast(0L)
                            }
                                ?: 0L

                        // Time still owed blocks submission. The dialog gets the remaining
                        // milliseconds and, as tempo_inicial, the current elapsedRealtime, a
                        // monotonic reference taken at the moment of the click.
                        if (remainingTime > 0) {
                            val bundle = Bundle()
                            bundle.putLong("tempo_restante", remainingTime)
                            bundle.putLong("tempo_inicial", SystemClock.elapsedRealtime())
                            bundle.putBoolean("is_prova", true)
                            bundle.putBoolean("is_redacao", false)

                            val dialog = RemainingTimeDialog()
                            dialog.arguments = bundle
                            dialog.show(supportFragmentManager, "TempoRestanteDialog")
                        } else {
                            // The confirmation is the finish dialog; confirming calls back onFinishTaskConfirmed.
                            FinishTaskDialog().apply {
                                arguments = Bundle().apply {
                                    putBoolean("isRedacao", false)
                                    putBoolean("isProva", false)
                                }
                                callback = this@ProvaButtonClickListener.activity
                            }.show(supportFragmentManager, "DimBackgroundDialogFragment")
                        }
                    }

                    // Runs after either branch. The question map's adapter refresh is posted to
                    // its RecyclerView so it happens on a later pass of the UI queue, and the
                    // current question is shown again.
                    val mapaQuestao = layoutMapaQuestao
                    ((mapaQuestao.binding as S1).i as RecyclerView).post { mapaQuestao.adapter.notifyDataSetChanged() }

                    showQuestion(viewModel.attemptCount)
                }

                6 -> {
                    viewModel.apply {
                        // Reloads only when no task is loaded yet and the task list is available.
                        // The retry button is dimmed and disabled in every case, even when no load
                        // starts.
                        if (taskLiveData.value == null) {
                            taskListLiveData.value?.let {
                                viewModelScope.launch(block = LoadTarefaCoroutine(this@apply, it, null))
                            }
                        }
                    }

                    binding.retryButton.isEnabled = false
                    binding.retryButton.alpha = 0.5f
                }

                7 -> {
                    // Swaps the content view for the answer layout. A media view comes back only
                    // when its tag is non-null, which is the sign that it has something to show.
                    binding.contentView.visibility = View.GONE
                    binding.navigationButton.visibility = View.VISIBLE
                    binding.answerLayout.visibility = View.VISIBLE
                    if (binding.imageView.tag != null) {
                        binding.imageView.visibility = View.VISIBLE
                    }
                    if (binding.videoView.tag != null) {
                        binding.videoView.visibility = View.VISIBLE
                    }
                    if (binding.attachmentView.tag != null) {
                        binding.attachmentView.visibility = View.VISIBLE
                    }
                }

                else -> {
                    // Reverses index 7 and hides all media views without clearing their tags, so
                    // index 7 can bring back the same ones.
                    binding.navigationButton.visibility = View.GONE
                    binding.contentView.visibility = View.VISIBLE
                    binding.answerLayout.visibility = View.GONE
                    binding.imageView.visibility = View.GONE
                    binding.videoView.visibility = View.GONE
                    binding.attachmentView.visibility = View.GONE
                }
            }
        }
    }
}
