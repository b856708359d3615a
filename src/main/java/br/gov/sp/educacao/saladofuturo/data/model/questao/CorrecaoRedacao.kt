/*
 * Holds an essay's title and body with its validations, tied to a question id.
 */
package br.gov.sp.educacao.saladofuturo.data.model.questao

data class CorrecaoRedacao(
    val idQuestao: Long,
    val validacoes: List<Validacao>?,
    var tituloRedacao: String?,
    var corpoRedacao: String?
) {
    var posicaoQuestao: Int? = null
}
