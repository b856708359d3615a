/*
 * Builds a login response for a stored user: returns null when `loginSed` or `senha` is missing,
 * otherwise passes both to `credenciaisRepository.k` and returns that nullable result.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.retrofit.response.login.LoginCompletoResponse

class FetchLoginResponseCoroutine(
    private val user: Usuario,
    private val viewModel: MasterViewModel
) {
    suspend operator fun invoke(): LoginCompletoResponse? {
        val loginSed = user.loginSed ?: return null
        val password = user.senha ?: return null
        return viewModel.credenciaisRepository.k(loginSed, password)
    }
}
