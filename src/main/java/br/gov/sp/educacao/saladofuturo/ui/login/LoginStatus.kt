package br.gov.sp.educacao.saladofuturo.ui.login

/**
 * A failed login's message for the login form, and its message type (2 error, 3 other failures).
 */
data class LoginStatus(val mensagem: String, val codigo: Int)
