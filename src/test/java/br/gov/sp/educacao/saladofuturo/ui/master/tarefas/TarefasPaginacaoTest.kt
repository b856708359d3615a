/*
 * Checks that the Tarefas list loads another page as it scrolls. The companion first writes a copy
 * of the seed with 30 extra open tasks, so the student has more than one page. StandInRule is
 * built from that copy. The test opens the master screen and waits for the first 25 rows. It then
 * lays the list out tall enough to show all of them and scrolls one pixel.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.tarefas

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.master.MasterActivity
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.internal.platform.l
import org.junit.Assert.assertEquals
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
import java.io.File

/** The Tarefas tab pages its list by 25 as the last row comes into view. */
@RunWith(RobolectricTestRunner::class)
class TarefasPaginacaoTest {
    companion object {
        /** The seed with 30 more open tasks for the student's turma, older than the seed's own. */
        private fun seedComMaisTarefas(): File {
            // The base seed is read from a path relative to the working directory, so the test has
            // to run from the module root.
            val seed = JsonParser.parseString(File("stubs/standin/seed.json").readText()).asJsonObject
            // Task ids run 5001 to 5030 and question ids 50001 to 50030; the publish day is 31 -
            // i, so i = 1 gives day 30 and i = 30 gives day 01, the oldest, and the far expire_at
            // keeps all of them open.
            for (i in 1..30) seed.getAsJsonArray("tasks").add(JsonParser.parseString(
                """{"id": ${5000 + i}, "title": "Tarefa extra $i", "target": "1001", "category_ids": [191],
                   "publish_at": "2023-01-${"%02d".format(31 - i)}T10:00:00.000Z", "expire_at": "2099-12-31T23:59:00.000Z",
                   "questions": [{"id": ${50000 + i}, "type": "text", "statement": "Comente.", "score": 1}]}"""))
            // The temporary seed is deleted when the JVM exits.
            return File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        }

        @get:ClassRule @JvmStatic val standIn = StandInRule(seedComMaisTarefas())
    }

    @Test
    fun reachingTheLastRowLoadsTheNextPage() {
        entrar()
        val activity = Robolectric.buildActivity(MasterActivity::class.java).setup().get()
        activity.openFirstShortcut()
        shadowOf(Looper.getMainLooper()).idle()
        val lista = activity.findViewById<RecyclerView>(R.id.rv_tarefas)
        val adapter = { lista.adapter as TarefasAdapter }
        esperar { adapter().currentList.isNotEmpty() }
        // The first load brings exactly 25 rows, one page.
        assertEquals(25, adapter().itemCount)

        // All 25 rows in view, then a scroll: the next page is appended after them.
        lista.measure(0, 0); lista.layout(0, 0, 1000, 100_000)
        // The list is 100000 px tall, so all 25 rows, including the last, are in view when this 1
        // px scroll happens.
        lista.smoothScrollBy(0, 1)
        esperar { adapter().itemCount > 25 }
        val titulos = adapter().currentList.map { it.titulo }
        // Tarefa extra 30, the oldest extra task, must be present and no title may repeat, which
        // would show a page appended twice.
        assertTrue(titulos.toString(), "Tarefa extra 30" in titulos && titulos.distinct().size == titulos.size)
    }
}
