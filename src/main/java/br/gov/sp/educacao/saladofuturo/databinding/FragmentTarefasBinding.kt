/*
 * Inflates the task list tab and resolves its filters, selection labels, buttons, list and state
 * panels once, as read-only properties. The constructor accepts any root view, and inflate
 * supplies it with the fragment_tarefas layout.
 */
package br.gov.sp.educacao.saladofuturo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.gov.sp.educacao.saladofuturo.R

/** The Tarefas tab's views (fragment_tarefas). */
class FragmentTarefasBinding(val root: View) {
    /**
     * Properties are initialized in declaration order during construction. Each has a non-null
     * Kotlin type while findViewById returns a platform type, so Kotlin checks each result for
     * null and a missing ID throws at construction, not at first use.
     */
    val spnTurmas: View = root.findViewById(R.id.spn_turmas)
    val spnStatus: View = root.findViewById(R.id.spn_status)
    val spnComponente: View = root.findViewById(R.id.spn_componente)
    val coverSpnTurmas: View = root.findViewById(R.id.cover_spn_turmas)
    val coverSpnStatus: View = root.findViewById(R.id.cover_spn_status)
    val coverSpnComponente: View = root.findViewById(R.id.cover_spn_componente)
    val coverLblStatus: View = root.findViewById(R.id.cover_lbl_status)
    val coverLblComponentes: View = root.findViewById(R.id.cover_lbl_componentes)
    val txtTurmaSelecionada: TextView = root.findViewById(R.id.txt_turma_selecionada)
    val txtStatusSelecionado: TextView = root.findViewById(R.id.txt_status_selecionado)
    val txtComponenteSelecionado: TextView = root.findViewById(R.id.txt_componente_selecionado)
    val btnVerTudo: View = root.findViewById(R.id.btn_ver_tudo)
    val btnMeusPontos: View = root.findViewById(R.id.btn_meus_pontos)
    /**
     * rvTarefas is typed RecyclerView, so the element under rv_tarefas must be one, or the
     * assignment throws ClassCastException.
     */
    val rvTarefas: RecyclerView = root.findViewById(R.id.rv_tarefas)
    val viewCarregando: View = root.findViewById(R.id.view_carregando)
    val txtNehumaTarefa: View = root.findViewById(R.id.txt_nehuma_tarefa)
    val viewNenhumaTurma: View = root.findViewById(R.id.view_nenhuma_turma)
    val viewFalhaCarregarTurma: View = root.findViewById(R.id.view_falha_carregar_turma)
    val btnRecarregarTurmas: View = root.findViewById(R.id.btn_recarregar_turmas)
    val viewFalhaCarregarTarefas: View = root.findViewById(R.id.view_falha_carregar_tarefas)
    val btnRecarregarTarefas: View = root.findViewById(R.id.btn_recarregar_tarefas)

    companion object {
        // The two-argument inflate with a null root does not attach the view, and the root's
        // layout_ attributes are not applied.
        fun inflate(inflater: LayoutInflater) = FragmentTarefasBinding(inflater.inflate(R.layout.fragment_tarefas, null))
    }
}
