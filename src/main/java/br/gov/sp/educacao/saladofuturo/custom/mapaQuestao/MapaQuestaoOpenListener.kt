package br.gov.sp.educacao.saladofuturo.custom.mapaQuestao

import android.view.View
import androidx.fragment.app.FragmentManager
import br.gov.sp.educacao.saladofuturo.custom.dialogs.MapaQuestaoDialog
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao

/** ClickDispatcher's kind 11 (moved; that kind calls it): the map's button opens the whole map at the current question. */
class MapaQuestaoOpenListener(private val dataRef: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
                val lt = dataRef as MapaQuestaoLayout
                // Nothing opens while the layout has no task set.
                val task = lt.tarefa as Tarefa?
                task?.let {
                    val position = lt.posicao
                    val handler = QuestionSelectedHandler(lt, 1)
                    val fm = lt.fragmentManager as FragmentManager
                    val que = lt.listaQuestao as List<TarefaQuestao>
                    val dlg = MapaQuestaoDialog(position)
                    dlg.tarefa = it
                    dlg.listaQuestao = que
                    dlg.onQuestaoSelected = handler
                    dlg.show(fm, "")
                }
    }
}
