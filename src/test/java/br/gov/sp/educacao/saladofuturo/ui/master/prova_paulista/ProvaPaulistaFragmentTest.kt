/*
 * Covers the exam tab of MasterActivity for a saved student. abrirAba signs in, opens the hub,
 * switches to the tab with openThirdShortcut and waits until rv_prova lists something. One test
 * narrows the list with the status picker. The other long-presses the exam, goes through the
 * detail sheet into the name-check dialog and expects ProvaActivity to start with the exam and the
 * class. The picker and dialogs are reached through the fragment manager and ShadowDialog, and the
 * picker's callback is called directly.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.prova_paulista

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.ListaSelecaoDialogFragment
import br.gov.sp.educacao.saladofuturo.custom.TaskDetailDialog
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.master.MasterActivity
import br.gov.sp.educacao.saladofuturo.ui.master.tarefas.TarefasAdapter
import br.gov.sp.educacao.saladofuturo.ui.prova.ProvaActivity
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
import org.robolectric.shadows.ShadowDialog
import standin.StandInRule
import standin.entrar
import standin.esperar
import standin.abrirMaster

/** The Prova Paulista tab of MasterActivity, for a stored student, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ProvaPaulistaFragmentTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    /**
     * Maps the adapter's submitted list to titles; the cast holds only while rv_prova uses
     * TarefasAdapter.
     */
    private fun titulos(lista: RecyclerView) = (lista.adapter as TarefasAdapter).currentList.map { it.titulo }

    private fun abrirAba(): Pair<MasterActivity, RecyclerView> {
        entrar()
        val activity = abrirMaster()
        // The shortcut switches tabs, and one idle lets the fragment attach before rv_prova is
        // looked up.
        activity.openThirdShortcut()
        shadowOf(Looper.getMainLooper()).idle()
        val lista = activity.findViewById<RecyclerView>(R.id.rv_prova)
        // The list loads in the background, so the test waits for the first titles.
        esperar { titulos(lista).isNotEmpty() }
        return activity to lista
    }

    @Test
    fun theTabListsOnlyExamsAndTheStatusPickerNarrowsThem() {
        val (activity, lista) = abrirAba()
        // To do: the open exam, none of the plain tasks or essays.
        assertEquals(listOf("Prova bimestral de Matemática"), titulos(lista))

        // Clicking the status field opens the picker; single() fails if there is none or more than
        // one.
        activity.findViewById<View>(R.id.spn_status).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val picker = activity.supportFragmentManager.fragments.single { it is ListaSelecaoDialogFragment<*> }
            as ListaSelecaoDialogFragment<StatusTarefa>
        // Calling onItemSelected directly stands for a tap on CONCLUIDAS; the list then reloads to
        // only the completed exam.
        picker.onItemSelected!!(StatusTarefa.CONCLUIDAS)
        esperar { titulos(lista) == listOf("Prova diagnóstica") }
        // The chosen status's nome is shown as the selected label.
        assertEquals(StatusTarefa.CONCLUIDAS.nome, activity.findViewById<TextView>(R.id.txt_status_selecionado).text.toString())
    }

    @Test
    fun aLongPressShowsTheExamsDetailsFromWhichItOpensOnceTheStudentTypesTheirName() {
        val (activity, lista) = abrirAba()
        // The RecyclerView is not laid out on its own here, so it is measured and given a
        // 1000×2000 layout to create the first row's view.
        lista.measure(0, 0); lista.layout(0, 0, 1000, 2000)
        lista.getChildAt(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detalhe = activity.supportFragmentManager.fragments.single { it is TaskDetailDialog } as TaskDetailDialog
        val sheet = detalhe.requireView()
        assertEquals("Prova bimestral de Matemática", sheet.findViewById<TextView>(R.id.txt_titulo_tarefa).text.toString())
        // The sheet's header uses the exam wording, detalhes_prova.
        assertEquals(activity.getString(R.string.detalhes_prova), sheet.findViewById<TextView>(R.id.txt_titulo).text.toString())

        // "Prosseguir" on an exam not yet done asks for the student's first name (the exam-start dialog);
        // its cancel closes it and leaves the sheet.
        sheet.findViewById<View>(R.id.bg_btn_abrir_tarefa).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first dialog is kept and cancelled: it must close while the detail sheet stays
        // added.
        val cancelado = ShadowDialog.getLatestDialog()
        cancelado.findViewById<View>(R.id.btn_cancelar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(cancelado.isShowing)
        assertTrue(detalhe.isAdded)
        // A second click opens a fresh dialog, so the latest dialog is read again.
        sheet.findViewById<View>(R.id.bg_btn_abrir_tarefa).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val inicio = ShadowDialog.getLatestDialog()
        assertTrue(inicio.isShowing)
        assertEquals("Nome: Ana Souza", inicio.findViewById<TextView>(R.id.txt_nome_aluno).text.toString())
        val nome = inicio.findViewById<EditText>(R.id.edit_nome)
        val erro = inicio.findViewById<View>(R.id.tv_error)
        // Another name is refused: the dialog stays, the error shows and nothing starts.
        nome.setText("Souza")
        // "Souza" is not the first name of "Ana Souza", so it is refused.
        inicio.findViewById<View>(R.id.btn_dialog_prova).performClick()
        assertTrue(inicio.isShowing)
        assertEquals(View.VISIBLE, erro.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
        // Typing is upper-cased and hides the error; the first name starts the exam screen.
        nome.setText("ana")
        // setText("ana") reads back as "ANA", so the field upper-cases what is typed, and the
        // later match against "Ana" passes in spite of the case.
        assertEquals("ANA", nome.text.toString())
        assertEquals(View.GONE, erro.visibility)
        inicio.findViewById<View>(R.id.btn_dialog_prova).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(inicio.isShowing)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ProvaActivity::class.java.name, intent.component!!.className)
        // The exam travels as JSON in EXTRA_TAREFA_LISTA; parsing it back gives id 301, the listed
        // exam.
        assertEquals(301L, TarefaLista.fromJson(intent.getStringExtra("EXTRA_TAREFA_LISTA")!!).id)
        assertTrue(intent.hasExtra("EXTRA_NOME_TURMA"))
        // Starting the exam also dismisses the sheet: no TaskDetailDialog is still added without
        // being removed.
        assertFalse(activity.supportFragmentManager.fragments.any { it is TaskDetailDialog && it.isAdded && !it.isRemoving })
    }
}
