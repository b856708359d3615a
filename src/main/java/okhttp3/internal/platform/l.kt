package okhttp3.internal.platform

import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.TipoTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.model.questao.CampoValidacao
import br.gov.sp.educacao.saladofuturo.data.model.questao.GrupoValidacao
import br.gov.sp.educacao.saladofuturo.data.model.questao.Validacao
import tv.ip.realmssdk.model.AnswerStatus
import tv.ip.realmssdk.model.EssayValidation
import tv.ip.realmssdk.model.TaskType
import tv.ip.realmssdk.model.UserSession

/**
 * App code in a library package: the mappers from the task API's models to the app's, under the
 * names their callers use.
 */
object l {
    /** An answer's status as the lists show it: a draft or a sent-back answer is still to do. */
    @JvmStatic
    fun K(status: AnswerStatus): StatusTarefa = when (status) {
        AnswerStatus.DRAFT -> StatusTarefa.RASCUNHOS
        AnswerStatus.SUBMITTED -> StatusTarefa.EM_CORRECAO
        AnswerStatus.PENDING -> StatusTarefa.REVISAR
        AnswerStatus.FINISHED -> StatusTarefa.CONCLUIDAS
    }

    @JvmStatic
    fun L(type: TaskType): TipoTarefa = when (type) {
        TaskType.TASK -> TipoTarefa.TAREFA
        TaskType.ESSAY -> TipoTarefa.REDACAO
        TaskType.EXAM -> TipoTarefa.PROVA
    }

    /** An essay check's finding: its field, its span as start and end, and its group by name. */
    @JvmStatic
    fun O(validation: EssayValidation): Validacao = Validacao(
        if (validation.field == "title") CampoValidacao.TITULO_REDACAO else CampoValidacao.CORPO_REDACAO,
        validation.offset,
        validation.offset + validation.length,
        validation.message,
        GrupoValidacao.values().firstOrNull { it.nome.equals(validation.categoryName, ignoreCase = true) }
            ?: GrupoValidacao.OUTRAS,
        validation.replacements,
    )

    /** The signed-in user of a task-API session; the caller fills in the rest. */
    @JvmStatic
    fun N(session: UserSession, nome: String?, nick: String): Usuario = Usuario(
        nome = nome ?: session.name,
        apelido = nick,
        email = session.email,
        idSessao = session.sessionId.value,
        chaveSessao = session.sessionKey.value,
        tokenSessao = session.sessionToken.value,
        whiteListDominios = session.whitelistDomains,
    )
}
