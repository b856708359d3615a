/*
 * Publishes the class name and a title-cased school name taken from the class entity. Both become
 * null when the entity is absent.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaComCategorias
import java.util.Locale

internal suspend fun HomeViewModel.formatTurmaName(entidadeTurma: TurmaComCategorias?) {
    val turma = entidadeTurma?.turma?.toTurma()
    nomeLiveData.value = turma?.nome
    // Each space-separated word gets its first letter upper-cased, so "ESCOLA ESTADUAL" becomes
    // "Escola Estadual". Empty words from double spaces pass through unchanged.
    cpfLiveData.value = turma
        ?.nomeEscola
        ?.lowercase(Locale.getDefault())
        ?.split(" ")
        ?.joinToString(" ") { palavra ->
            if (palavra.isNotEmpty()) {
                palavra.substring(0, 1).uppercase() + palavra.substring(1)
            } else {
                palavra
            }
        }
}
