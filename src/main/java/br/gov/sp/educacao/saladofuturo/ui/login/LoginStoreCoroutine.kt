/*
 * Passes the prefix joined to the identifier, plus the password, to the credentials repository.
 */
package br.gov.sp.educacao.saladofuturo.ui.login

suspend fun loginStoreCoroutine(
    controller: LoginViewModel,
    prefixo: String,
    identificador: String,
    senha: String
) =
    controller.credenciaisApiRepository.k(
        prefixo + identificador,
        senha
    )
