package br.gov.sp.educacao.saladofuturo.ui.master.redacao_paulista

import android.os.Looper
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.ListaSelecaoDialogFragment
import br.gov.sp.educacao.saladofuturo.custom.TaskDetailDialog
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.master.MasterActivity
import br.gov.sp.educacao.saladofuturo.ui.master.tarefas.TarefasAdapter
import br.gov.sp.educacao.saladofuturo.ui.redacao.RedacaoActivity
import kotlinx.coroutines.job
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
import standin.abrirMaster

/** The Redação Paulista tab in MasterActivity, for a stored student, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RedacaoPaulistaFragmentTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandInRule()
    }

    /** The tab, once its own loads (classes, components, essays), which race one another, have ended. */
    private fun abaQuieta(activity: MasterActivity): RedacaoPaulistaFragment {
        val aba = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .single { it is RedacaoPaulistaFragment } as RedacaoPaulistaFragment
        esperar { aba.viewModel.viewModelScope.coroutineContext.job.children.none { it.isActive } }
        return aba
    }

    private fun itens(activity: MasterActivity) =
        (activity.findViewById<RecyclerView>(R.id.rv_redacao).adapter as TarefasAdapter).currentList.map { it.id }

    /** The stored student's MasterActivity on the Redação Paulista tab, once its first essays are listed. */
    private fun abrirAba(): MasterActivity {
        entrar()
        val activity = abrirMaster()
        activity.openSecondShortcut()
        shadowOf(Looper.getMainLooper()).idle()
        esperar { itens(activity).isNotEmpty() }
        return activity
    }

    @Test
    fun theTabListsOnlyEssaysAndOpensOne() {
        val activity = abrirAba()
        abaQuieta(activity)
        // The student's classes hold tasks, exams and essays; the tab shows the essays to do.
        assertEquals(listOf(201L), itens(activity))
        val lista = activity.findViewById<RecyclerView>(R.id.rv_redacao)

        // A tap shows the essay's details; its close opens nothing, "Abrir" opens the essay screen with it and the class.
        lista.measure(0, 0); lista.layout(0, 0, 1000, 2000)
        lista.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.single { it is TaskDetailDialog }.requireView()
            .findViewById<View>(R.id.btn_fechar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        lista.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val detalhe = activity.supportFragmentManager.fragments.single { it is TaskDetailDialog && it.isAdded && !it.isRemoving } as TaskDetailDialog
        detalhe.requireView().findViewById<View>(R.id.bg_btn_abrir_tarefa).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RedacaoActivity::class.java.name, intent.component!!.className)
        assertEquals(201L, TarefaLista.fromJson(intent.getStringExtra(RedacaoActivity.EXTRA_TAREFA_LISTA)!!).id)
        assertTrue(intent.hasExtra(RedacaoActivity.EXTRA_NOME_TURMA))
    }

    @Test
    fun aChosenComponentIsShownAndNarrowsTheEssays() {
        val activity = abrirAba()
        fun escolher(botao: View, nome: String) {
            abaQuieta(activity)
            botao.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            @Suppress("UNCHECKED_CAST")
            val picker = activity.supportFragmentManager.fragments.single { it is ListaSelecaoDialogFragment<*> && it.isAdded && !it.isRemoving }
                as ListaSelecaoDialogFragment<Any?>
            picker.onItemSelected!!(picker.dataSet.first { it.title == nome }.data)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The essays' component, once a class is picked: its name heads the list, and the list is loaded again for it.
        val aba = abaQuieta(activity)
        escolher(aba.binding.footer, "8º ANO A")
        escolher(aba.binding.header, "Língua Portuguesa")
        assertEquals("Língua Portuguesa", aba.binding.statusLabel.text.toString())
        assertEquals("Língua Portuguesa", aba.viewModel.componenteConfirmado?.nome)
        esperar { itens(activity) == listOf(201L) }
    }
}
