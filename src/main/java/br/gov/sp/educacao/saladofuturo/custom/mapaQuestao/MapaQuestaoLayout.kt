package br.gov.sp.educacao.saladofuturo.custom.mapaQuestao

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import com.google.android.gms.internal.measurement.S1

/**
 * The exam screen's question map strip (binding S1: i the cells' RecyclerView, e the button that
 * opens the whole map). A chosen cell is reported to questionCallback with its index; selectedQuestion
 * is the current one.
 */
class MapaQuestaoLayout {
    lateinit var binding: S1
    lateinit var adapter: QuestaoMapaAdapter
    var questoes: List<TarefaQuestao> = emptyList()
    var tarefa: Tarefa? = null
    var questionCallback: ((Any?) -> Unit)? = null
    var fragmentManager: FragmentManager? = null
    var selectedQuestion = 0

    /** The names the map dialog's opener reads: the questions and the current index. */
    val listaQuestao get() = questoes
    val posicao get() = selectedQuestion

    fun onQuestionSelected(position: Int) {
        questionCallback?.invoke(position)
    }

    /** Scrolls the strip so the current cell sits in the middle. */
    fun centralizeMapQuestaoInCurrentQuestion() {
        val recyclerView = binding.i as RecyclerView
        val manager = recyclerView.layoutManager as LinearLayoutManager
        val cell = manager.findViewByPosition(selectedQuestion)?.width ?: 0
        manager.scrollToPositionWithOffset(selectedQuestion, (recyclerView.width - cell) / 2)
    }
}
