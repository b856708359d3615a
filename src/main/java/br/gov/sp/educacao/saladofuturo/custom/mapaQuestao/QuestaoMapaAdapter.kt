/*
 * Binds one cell per question of a task, showing the question's display number plus a background
 * and marker chosen from the question's state and the task's state. Row count and per-row data
 * come from the questoes list, while tarefa.questoes is read by index to leave annulled questions
 * out of the numbering. Nothing in this class writes selectedPosition; to move the highlight, the
 * owner must set it and rebind the affected rows. Tapping a cell sends the position that cell was
 * bound with to onClickListener.
 */
package br.gov.sp.educacao.saladofuturo.custom.mapaQuestao

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao

import com.google.firebase.messaging.v

/**
 * tarefa may be null. Every use of it goes through a safe call, so with null the closed-task and
 * notify branches never match and no earlier annulled questions are counted.
 */
class QuestaoMapaAdapter(private val questoes: List<TarefaQuestao>,
                          val tarefa: Tarefa?,
                          val onClickListener: QuestionSelectedHandler)
    : RecyclerView.Adapter<QuestaoMapaViewHolder>() {

    /**
     * Marks the row that gets the highlighted "_atual" drawables. Because it starts at 0, the
     * first question is highlighted until the owner changes it.
     */
    var selectedPosition :Int = 0

    /**
     * The count comes only from the constructor list, so each position from 0 to size minus 1
     * indexes questoes directly.
     */
    override fun getItemCount(): Int {
        return questoes.size
    }

    /**
     * Each bind sets the number text first, then picks exactly one state branch in priority order:
     * annulled, closed non-draft task, mandatory unanswered with notify on, answered, modified,
     * informative, plain unanswered.
     */
    override fun onBindViewHolder(holder: QuestaoMapaViewHolder, position: Int) {
        val questao = questoes[position]
        // The count below treats posicao as an index into tarefa.questoes. When posicao is null,
        // the count is 0 and the number is not set.
        val posicaoNumerada = questao.posicao
        // questões anuladas anteriores não entram na numeração
        val anuladasAntes = questao.posicao?.let { posicao -> (0 until posicao).count { i -> tarefa?.questoes?.getOrNull(i)?.isAnulada == true } } ?: 0

        holder.binding.apply {
            // These casts require the inflated layout to hold exactly these view types; otherwise
            // binding throws ClassCastException.
            val tvNumeroQuestao = s_2 as TextView
            val imgMarker = r as ImageView
            val clMapaQuestao = i_2 as ConstraintLayout

            // Only questions that are neither annulled nor informative get a number. The others
            // get blank text, and the annulled branch below blanks it again.
            if (!questao.isAnulada && questao.tipo != TipoQuestao.INFORMATIVA) {
                if (posicaoNumerada != null) {
                    // Example: posicao 4, two annulled questions among indices 0 to 3 and idSecao
                    // 1 give 4 + 1 - 2 - 1 = 2, so the cell reads "2".
                    val numero = "%d".format(posicaoNumerada + 1 - anuladasAntes-questao.idSecao)
                    tvNumeroQuestao.text = numero
                    // Numbered cells hide the marker, so a marker made visible by an earlier bind
                    // of a recycled view does not stay on screen.
                    imgMarker.visibility = View.GONE
                }
            } else {
                tvNumeroQuestao.text = ""
            }

            when {
                // Annulled is tested first, so an annulled question gets the annulled shape and
                // marker even when the task is closed.
                questao.isAnulada -> {
                    if (selectedPosition == position) {
                        clMapaQuestao.setBackgroundResource(R.drawable.shape_questao_anulada_atual)
                        imgMarker.background = ContextCompat.getDrawable(imgMarker.context, R.drawable.shape_anulada)
                        imgMarker.visibility = View.VISIBLE
                        tvNumeroQuestao.text = ""
                    } else {
                        clMapaQuestao.setBackgroundResource(R.drawable.shape_questao_anulada)
                        imgMarker.background = ContextCompat.getDrawable(imgMarker.context, R.drawable.shape_anulada)
                        imgMarker.visibility = View.VISIBLE
                        tvNumeroQuestao.text = ""
                    }
                }

                // A closed task that is not a draft shows results instead of answer progress. A
                // closed draft falls through to the in-progress branches below.
                tarefa?.isEncerrada() == true && tarefa.status != StatusTarefa.RASCUNHOS -> {
                    // When the effective status is VENCIDAS, the cell is styled like an unanswered
                    // question and no grading shape is used.
                    if (tarefa.computeEffectiveStatus() == StatusTarefa.VENCIDAS) {
                        if (selectedPosition == position) {
                            clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_atual_nao_respondida)
                            tvNumeroQuestao.setTextColor(ContextCompat.getColor(clMapaQuestao.context, R.color.azul_mapa_questao_7BB6BE))
                        } else {
                            clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_nao_respondida)
                            tvNumeroQuestao.setTextColor(ContextCompat.getColor(clMapaQuestao.context, R.color.azul_mapa_questao_7BB6BE))
                        }
                    } else {
                        // All result states share white text, so the color is set once before the
                        // result background is chosen.
                        tvNumeroQuestao.setTextColor(ContextCompat.getColor(clMapaQuestao.context, R.color.white))
                        when {
                            questao.tipo == TipoQuestao.INFORMATIVA -> {
                                if (selectedPosition == position) {
                                    clMapaQuestao.background = ContextCompat.getDrawable(clMapaQuestao.context, R.drawable.shape_mapa_questao_atual_respondida)
                                    imgMarker.background = ContextCompat.getDrawable(imgMarker.context, R.drawable.shape_mapa_de_apoio)
                                    imgMarker.visibility = View.VISIBLE
                                } else {
                                    clMapaQuestao.background = ContextCompat.getDrawable(clMapaQuestao.context, R.drawable.shape_mapa_questao_respondida)
                                    imgMarker.background = ContextCompat.getDrawable(imgMarker.context, R.drawable.shape_mapa_de_apoio)
                                    imgMarker.visibility = View.VISIBLE
                                }
                            }

                            // Full marks are tested before zero. A null pontosObtidos fails both
                            // this test and the zero test, so it lands in the partial branch.
                            questao.pontosObtidos?.equals(questao.pontosTotal) == true -> {
                                if (selectedPosition == position) {
                                    clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_correta_atual)
                                } else {
                                    clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_correta)
                                }
                            }

                            // Zero points means wrong. Any other score, for example 0.5 against a
                            // total of 1, reaches the partial branch.
                            questao.pontosObtidos?.equals(0f) == true -> {
                                if (selectedPosition == position) {
                                    clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_errada_atual)
                                } else {
                                    clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_errada)
                                }
                            }

                            else -> {
                                if (selectedPosition == position) {
                                    clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_meio_certa_atual)
                                } else {
                                    clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_meio_certa)
                                }
                            }
                        }
                    }
                }

                // obrigatória não preenchida quando notificar está ligado
                questao.isObrigatoria && !questao.isAnulada && !questao.hasAnswers() && tarefa?.notificarNaoPreenchida == true -> {
                    // This test comes before hasAnswers, so an unanswered mandatory question is
                    // flagged only when notificarNaoPreenchida is true. Otherwise it falls to the
                    // modified, informative or unanswered branches.
                    if (selectedPosition == position) {
                        clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_obrigatoria_nao_respondida_atual)
                        tvNumeroQuestao.setTextColor(ContextCompat.getColor(clMapaQuestao.context, R.color.white))
                    } else {
                        clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_obrigatoria_nao_respondida)
                        tvNumeroQuestao.setTextColor(ContextCompat.getColor(clMapaQuestao.context, R.color.white))
                    }
                }

                questao.hasAnswers() -> {
                    // On the selected row the current-answered shape wins even when isModificada
                    // is true, so the unsaved shape appears only on rows that are not selected.
                    if (selectedPosition == position) {
                        clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_atual_respondida)
                        tvNumeroQuestao.setTextColor(ContextCompat.getColor(clMapaQuestao.context, R.color.white))
                    } else if (questao.isModificada) {
                        clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_respondida_nao_salva)
                        tvNumeroQuestao.setTextColor(ContextCompat.getColor(clMapaQuestao.context, R.color.white))
                    } else {
                        clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_respondida)
                        tvNumeroQuestao.setTextColor(ContextCompat.getColor(clMapaQuestao.context, R.color.white))
                    }
                }

                // Reached when a question is modified but hasAnswers is false. It still shows the
                // unsaved shape when not selected.
                questao.isModificada -> {
                    if (selectedPosition == position) {
                        clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_atual_respondida)
                        tvNumeroQuestao.setTextColor(ContextCompat.getColor(clMapaQuestao.context, R.color.white))
                    } else {
                        clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_respondida_nao_salva)
                        tvNumeroQuestao.setTextColor(ContextCompat.getColor(clMapaQuestao.context, R.color.white))
                    }
                }

                // Informative questions reach this branch only when they have no answers and no
                // changes and the results branch did not apply. They reuse the answered shapes and
                // add the support marker.
                questao.tipo == TipoQuestao.INFORMATIVA -> {
                    if (selectedPosition == position) {
                        clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_atual_respondida)
                        imgMarker.background = ContextCompat.getDrawable(imgMarker.context, R.drawable.shape_mapa_de_apoio)
                        imgMarker.visibility = View.VISIBLE
                    } else {
                        clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_respondida)
                        imgMarker.background = ContextCompat.getDrawable(imgMarker.context, R.drawable.shape_mapa_de_apoio)
                        imgMarker.visibility = View.VISIBLE
                    }
                }

                else -> {
                    // Fallback for any question that is not annulled, answered, modified,
                    // informative or flagged as mandatory, with unanswered styling.
                    if (selectedPosition == position) {
                        clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_atual_nao_respondida)
                        tvNumeroQuestao.setTextColor(ContextCompat.getColor(clMapaQuestao.context, R.color.azul_mapa_questao_7BB6BE))
                    } else {
                        clMapaQuestao.setBackgroundResource(R.drawable.shape_mapa_questao_nao_respondida)
                        tvNumeroQuestao.setTextColor(ContextCompat.getColor(clMapaQuestao.context, R.color.azul_mapa_questao_7BB6BE))
                    }
                }
            }
        }

        (holder.binding.i_2 as ConstraintLayout).setOnClickListener {
            // Passes the position captured at this bind to the handler, which decides what
            // selecting that question does.
            onClickListener(position)
        }
    }

    /**
     * viewType is ignored, so every row uses the same holder type, and the holder also receives
     * this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestaoMapaViewHolder {
        return QuestaoMapaViewHolder(
            this,
            v.H(LayoutInflater.from(parent.context), parent))
    }
}
