package br.gov.sp.educacao.saladofuturo.custom.mapaQuestao

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.v

/** One cell of the question map (item_mapa_questao), held with the adapter that binds it. */
class QuestaoMapaViewHolder(val adapter: QuestaoMapaAdapter, val binding: v) : RecyclerView.ViewHolder(binding.e_2 as View)
