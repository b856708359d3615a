package br.gov.sp.educacao.saladofuturo.data.model

import br.gov.sp.educacao.saladofuturo.data.model.questao.AlternativasCertoErrado
import br.gov.sp.educacao.saladofuturo.data.model.questao.CertoErrado
import br.gov.sp.educacao.saladofuturo.data.model.questao.AlternativasUnicaMultipla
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
// The audio of the feedback panel of a closed task (androidx.room.l kind 1).
fun TarefaQuestao.qualquer() = feedbackAudioUrl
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

// Clears an alternative's audio when the task does not allow audio (TarefaActivityHandler kind 3),
// as AlternativasCertoErrado does.
fun AlternativasUnicaMultipla.clearTextoAudioUrl() { textoAudioUrl = null }

// A right-or-wrong statement's text and key, and the answers, under the names androidx.room.l (kind 2)
// and ViewStateLambda (kind 1) read.
val AlternativasCertoErrado.enunciado get() = texto
val AlternativasCertoErrado.id get() = chave
val CertoErrado.respostas get() = alternativasRespondidas
