/*
 * Drives the master screen's Tarefas tab under Robolectric, against the data that the one
 * StandInRule for the class serves. Each test signs in with entrar and opens the tab through
 * abrirTarefas. It then works one area: the list and its status filter, the turma and component
 * pickers, the points button, or the long-press detail sheet. The helpers idle the main looper
 * after each click, so posted fragment transactions and list updates run before the assertions
 * read views. Titles are read from the adapter's currentList, and the RecyclerView is measured and
 * laid out before any test touches its child rows.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.tarefas

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.ListaSelecaoDialogFragment
import br.gov.sp.educacao.saladofuturo.custom.TaskDetailDialog
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.master.MasterActivity
import br.gov.sp.educacao.saladofuturo.ui.tarefa.TarefaActivity
import br.gov.sp.educacao.saladofuturo.ui.webview.WebViewActivity
import kotlinx.coroutines.runBlocking
import okhttp3.internal.platform.l
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInRule
import standin.entrar
import standin.esperar
import standin.abrirMaster

@RunWith(RobolectricTestRunner::class)
class TarefasFragmentTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    /**
     * Reads titles from the adapter's submitted list, not from bound rows, so it works before the
     * list is laid out; the cast fails if rv_tarefas holds another adapter type.
     */
    private fun titulos(lista: RecyclerView) = (lista.adapter as TarefasAdapter).currentList.map { it.titulo }

    /** The master screen on the Tarefas tab, once its list shows the student's tasks. */
    private fun abrirTarefas(): MasterActivity {
        val activity = abrirMaster()
        // openFirstShortcut switches to the Tarefas tab; the idle runs the posted fragment
        // transaction so that rv_tarefas can be found.
        activity.openFirstShortcut()
        shadowOf(Looper.getMainLooper()).idle()
        // The helper returns only once the list holds at least one title.
        esperar { titulos(activity.findViewById(R.id.rv_tarefas)).isNotEmpty() }
        return activity
    }

    /** The names the tab's picker [spinner] offers (a ListaSelecaoDialogFragment); picks [nome] when given. */
    private fun escolher(activity: MasterActivity, spinner: Int, nome: String? = null): List<String> {
        // The click shows the picker through a fragment transaction, which runs only on the
        // following idle.
        activity.findViewById<View>(spinner).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The unchecked cast to Any? lets any item's data go back to onItemSelected; isAdded and
        // !isRemoving skip a picker from an earlier call that is still being torn down, and single
        // fails unless exactly one live picker remains.
        @Suppress("UNCHECKED_CAST")
        val picker = activity.supportFragmentManager.fragments.single { it is ListaSelecaoDialogFragment<*> && it.isAdded && !it.isRemoving }
            as ListaSelecaoDialogFragment<Any?>
        // The names are captured before choosing or dismissing, so they are the ones offered when
        // the picker opened.
        val nomes = picker.dataSet.map { it.title }
        // With a name, onItemSelected gets the data of the first item whose title matches exactly,
        // and first throws if none does; without one, the picker is dismissed so no dialog is left
        // for the next call.
        if (nome != null) picker.onItemSelected!!(picker.dataSet.first { it.title == nome }.data) else picker.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        return nomes
    }

    @Test
    fun theTabListsTheStudentsTasksNarrowsByStatusAndOpensOne() {
        // The student signs in and is stored, as the login screen does.
        entrar()
        val activity = abrirTarefas()
        val lista = activity.findViewById<RecyclerView>(R.id.rv_tarefas)
        val aFazer = titulos(lista)
        // The default status holds the open task but not the overdue one; the list goes into the
        // assertion message to show what loaded.
        assertTrue(aFazer.toString(), "Frações e decimais" in aFazer && "Revisão vencida" !in aFazer)

        // Status filter: "Expiradas" narrows the list to the overdue task.
        escolher(activity, R.id.spn_status, "Expiradas")
        // Waits for a non-empty list that differs from the default one, so the assertion does not
        // read the old list before the filtered one arrives.
        esperar { titulos(lista).isNotEmpty() && titulos(lista) != aFazer }
        // Measuring and laying out at 1000 by 2000 creates the row views that getChildAt reads
        // below.
        lista.measure(0, 0); lista.layout(0, 0, 1000, 2000)
        assertEquals(listOf("Revisão vencida"), titulos(lista))

        // A tap opens the task screen with the task and the turma.
        lista.getChildAt(0).performClick()
        // nextStartedActivity pops the intent recorded by the tap; the task travels as JSON, and
        // 103 is the id of the overdue task the filter left.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TarefaActivity::class.java.name, intent.component!!.className)
        assertEquals(103L, TarefaLista.fromJson(intent.getStringExtra("EXTRA_TAREFA_LISTA")!!).id)
        assertTrue(intent.hasExtra("EXTRA_NOME_TURMA"))
    }

    @Test
    fun theTurmaPickerListsTheTurmasByNameAndAChosenTurmaOffersItsOwnComponents() {
        entrar()
        val activity = abrirTarefas()

        // The picker offers the all-turmas entry, then the student's turmas by name; choosing one
        // shows its name in txt_turma_selecionada.
        assertEquals(listOf("Todas as turmas", "8º ANO A"), escolher(activity, R.id.spn_turmas, "8º ANO A"))
        assertEquals("8º ANO A", activity.findViewById<TextView>(R.id.txt_turma_selecionada).text.toString())
        // escolher runs inside the wait and, with no name, dismisses the component picker each
        // time, so the picker is reopened until it lists the chosen turma's components.
        esperar { escolher(activity, R.id.spn_componente) == listOf("Todos os Componentes", "Língua Portuguesa", "Matemática") }
    }

    @Test
    fun meusPontosOpensThePointsPageWithTheSessionTokenAndTheChosenTurmasTargets() {
        // The signed-in user is kept for its session token, which the expected URL embeds.
        val usuario = entrar()
        val activity = abrirTarefas()
        escolher(activity, R.id.spn_turmas, "8º ANO A")

        activity.findViewById<View>(R.id.btn_meus_pontos).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals("Meus pontos", intent.getStringExtra("EXTRA_TITLE"))
        // The URL carries the session token, then one publication_target per target of the chosen
        // turma, in this order; the match is exact, so a change in order or encoding fails it.
        assertEquals("https://saladofuturo.educacao.sp.gov.br/mobile/tarefas/pontos?auth_token=${usuario.tokenSessao}" +
            "&publication_target=1001&publication_target=3101&publication_target=3102&publication_target=1001:1000001sp", intent.getStringExtra("EXTRA_URL"))
    }

    @Test
    fun aLongPressShowsTheTasksDetailsFromWhichItOpens() {
        entrar()
        val activity = abrirTarefas()
        val lista = activity.findViewById<RecyclerView>(R.id.rv_tarefas)
        // The rows must be laid out before getChildAt; the adapter index matches the child index
        // because the list is laid out from the top with no scrolling.
        lista.measure(0, 0); lista.layout(0, 0, 1000, 2000)
        val posicao = titulos(lista).indexOf("Frações e decimais")
        lista.getChildAt(posicao).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The long press opens nothing yet: it shows the task's detail sheet.
        assertNull(shadowOf(activity).nextStartedActivity)
        // single fails unless the long press shows exactly one detail sheet.
        val detalhe = activity.supportFragmentManager.fragments.single { it is TaskDetailDialog } as TaskDetailDialog
        val sheet = detalhe.requireView()
        assertEquals("Frações e decimais", sheet.findViewById<TextView>(R.id.txt_titulo_tarefa).text.toString())
        // The labels beside the author, score and duration are plain text.
        assertEquals(listOf("Autor:", "Nota:", "Duração:"),
            listOf(R.id.label_autor, R.id.label_nota, R.id.label_duracao).map { sheet.findViewById<TextView>(it).text.toString() })

        // Its close opens nothing; a second long press shows it again, and its open button starts the
        // task screen with that task and closes the sheet.
        sheet.findViewById<View>(R.id.btn_fechar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the sheet records no activity start.
        assertNull(shadowOf(activity).nextStartedActivity)
        lista.getChildAt(posicao).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first sheet may still be in the fragment list while it is removed, so the second one
        // is found by isAdded and !isRemoving.
        val outro = activity.supportFragmentManager.fragments.single { it is TaskDetailDialog && it.isAdded && !it.isRemoving }
        outro.requireView().findViewById<View>(R.id.bg_btn_abrir_tarefa).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TarefaActivity::class.java.name, intent.component!!.className)
        assertEquals("Frações e decimais", TarefaLista.fromJson(intent.getStringExtra("EXTRA_TAREFA_LISTA")!!).titulo)
        // The open button both starts the task screen and leaves no live TaskDetailDialog.
        assertFalse(activity.supportFragmentManager.fragments.any { it is TaskDetailDialog && it.isAdded && !it.isRemoving })
    }
}
