/*
 * Dispatches a click to one of several actions on a QuestaoBinder, chosen by the action code fixed
 * at construction. Codes 0, 3, 6 and 7 delegate to the owner's true/false show and hide methods.
 * Codes 1, 4, 5 and any unlisted code toggle the resolution web view and its buttons. Code 2
 * checks an answer, and codes 8 and 9 clear the opposite radio button before asking for
 * confirmation.
 */
package br.gov.sp.educacao.saladofuturo.ui.components.layout_tarefa

import android.view.View
import br.gov.sp.educacao.saladofuturo.data.model.*

class TarefaActionClickListener(private val owner: QuestaoBinder, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> owner.mostrarFalso()
            1 -> {
                owner.binding.webviewResolucao.visibility = View.GONE
                owner.binding.btnFecharResolucao.visibility = View.GONE
                owner.binding.btnResolucao.visibility = View.VISIBLE
            }
            2 -> {
                val tarefa = owner.tarefa
                // This cast requires owner.questao to be a TarefaQuestao; any other type throws.
                val questao = owner.questao as TarefaQuestao

                // jaAcertou must be exactly false, so null or true fall to the else branch and
                // disable the verify button. The answer is sent only when checks remain and a
                // response exists.
                if (tarefa != null && questao.jaAcertou == false) {
                    if (owner.temVerificacoesRestantes(questao, tarefa)) {
                        val resposta = questao.resposta
                        if (resposta != null) {
                            owner.onResposta(owner.posicao, questao.id, resposta)
                        }
                    }
                }
                else {
                    owner.binding.btnVerificarResposta.isEnabled = false
                    owner.binding.btnVerificarResposta.alpha = 0.5f
                }
                // This runs on every path of code 2, whether or not an answer was sent.
                owner.exibirComentario()
            }
            3 -> owner.ocultarFalso()
            4 -> {
                owner.binding.webviewResolucao.visibility = View.VISIBLE
                owner.binding.btnFecharResolucao.visibility = View.VISIBLE
                owner.binding.btnResolucao.visibility = View.GONE
                owner.binding.btnResolucaoAberto.visibility = View.VISIBLE
            }
            // Unlike code 1, this code also hides btnResolucaoAberto, which code 4 shows.
            5 -> {
                owner.binding.webviewResolucao.visibility = View.GONE
                owner.binding.btnFecharResolucao.visibility = View.GONE
                owner.binding.btnResolucao.visibility = View.VISIBLE
                owner.binding.btnResolucaoAberto.visibility = View.GONE
            }
            6 -> owner.mostrarVerdadeiro()
            7 -> owner.ocultarVerdadeiro()
            8 -> {
                owner.binding.radioNo.isChecked = false
                owner.abrirDialogoConfirmacao(true)
            }
            9 -> {
                owner.binding.radioYes.isChecked = false
                owner.abrirDialogoConfirmacao(false)
            }
            else -> {
                owner.binding.webviewResolucao.visibility = View.VISIBLE
                owner.binding.btnFecharResolucao.visibility = View.VISIBLE
                owner.binding.btnResolucao.visibility = View.GONE
            }
        }
    }
}
