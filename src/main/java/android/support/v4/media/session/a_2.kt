package android.support.v4.media.session

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * The app's analytics helper for the task lists (app code under a library package name; the
 * lists call it as a and a_2). Kinds of list: 1 tasks, 2 essays, 3 exams.
 */
object a_2 {
    private val tipos = mapOf(1 to "tarefa", 2 to "redacao", 3 to "prova")

    /** An activity opened from a list: its kind, id, component and status. */
    @JvmStatic
    fun v(tipo: Int, id: Long, componente: String, status: String) {
        Firebase.analytics.logEvent("atividade_abrir", Bundle().apply {
            putString("atividade_tipo", tipos[tipo])
            putString("atividade_id", id.toString())
            putString("componente", componente)
            putString("status", status)
        })
    }

    /** A list filter chosen: the text shown, the list's kind, and the filter (1 class, 2 status). */
    @JvmStatic
    fun w(texto: String, tipo: Int, filtro: Int) {
        Firebase.analytics.logEvent("filtro_selecionar", Bundle().apply {
            putString("tela_secao", tipos[tipo])
            putString("filtro", if (filtro == 1) "turma" else "status")
            putString("valor", texto)
        })
    }
}
