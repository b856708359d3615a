/*
 * Writes items into turmaState only when they differ, by equals, from its current value; an equal
 * list leaves it untouched.
 */
package unnamed

import br.gov.sp.educacao.saladofuturo.data.model.Plataforma

class UpdateItemsCoroutine(
    private val viewModel: TurmaViewModel,
    private val items: List<Plataforma?>?
) {
    operator fun invoke() {
        val current = viewModel.turmaState.value
        if (current != items) {
            viewModel.turmaState.value = items
        }
    }
}
