package br.gov.sp.educacao.saladofuturo.data.model

import br.gov.sp.educacao.saladofuturo.data.model.questao.VerificacaoRespostaQuestao
import br.gov.sp.educacao.saladofuturo.ui.components.ComponentHandle

// The names the question list's renderers read (QuestaoBinder, androidx.room.l, TarefaViewHolder,
// TarefaActivityHandler, ConfigDao's section role) for members the models hold under other names.

val TarefaQuestao.anulada get() = isAnulada
val TarefaQuestao.respondivel get() = isRespondivel()
val TarefaQuestao.isRespondivel get() = isRespondivel()
val TarefaQuestao.completa get() = isRespostaCompleta()
val TarefaQuestao.estahRespostaCompleta get() = isRespostaCompleta()
val TarefaQuestao.isRespondida get() = hasAnswers()
val TarefaQuestao.estaObrigatoria get() = isObrigatoria
val TarefaQuestao.embaralhar get() = isEmbaralhar
val TarefaQuestao.resposta get() = getResposta()
val TarefaQuestao.urlMidia get() = midiaUrl
val TarefaQuestao.secao get() = idSecao
val TarefaQuestao.componente get() = enunciadoRichTextView
var TarefaQuestao.modificada
    get() = isModificada
    set(value) { isModificada = value }
var TarefaQuestao.comentarioAberto
    get() = isComentarioAberto
    set(value) { isComentarioAberto = value }
var TarefaQuestao.comentarioIAAberto
    get() = isComentarioIAAberto
    set(value) { isComentarioIAAberto = value }

val Tarefa.encerrada get() = isEncerrada()
val Tarefa.isEncerrada get() = isEncerrada()
val Tarefa.isPermiteVerificarResposta get() = permiteVerificarResposta
val Tarefa.isPermiteAudio get() = permiteAudio
val Tarefa.isNotificarNaoPreenchida get() = notificarNaoPreenchida

val VerificacaoRespostaQuestao.correta get() = isCorreta

// ComponentHandle's view and setContent under the names the renderers call.
fun ComponentHandle.getView() = view
fun ComponentHandle.bindText(text: String?) = setContent(text)
