/*
 * Returns `turmaRepository.B` for the user and token, typed `Any`; RefreshDataCoroutine casts it
 * to `ResponseData`.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

import br.gov.sp.educacao.saladofuturo.data.model.Usuario

class SaveUserCoroutine(
    private val viewModel: MasterViewModel,
    private val user: Usuario,
    private val token: String
) {
    suspend operator fun invoke(): Any = viewModel.turmaRepository
        .B(user, token)
}
