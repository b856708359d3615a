package br.gov.sp.educacao.saladofuturo.bridge.model

import br.gov.sp.educacao.saladofuturo.data.model.Profile

/** The signed-in user as the Flutter side receives it (as JSON) on the user_repository channel. */
data class UserFlutterModel(
    val nome: String?,
    val loginSed: String?,
    val cpf: Long?,
    val turmaNome: String?,
    val turmaCodigoSed: Long?,
    val escolaNome: String?,
    val perfil: String?,
    val acesso: Any?,
    val tokenSessao: String?,
    val whiteList: List<String>?,
    val turmas: List<Profile>?,
)
