/*
 * Connects the student task screens to the remote task API in MyApp.userSessionApi and converts
 * its SDK results into the app's models. Each method builds a SessionToken from the user's session
 * token and makes its remote call. Most methods return a ResponseData that keeps the remote status
 * code and error message. Task lists and counts are addressed by publication targets built from
 * the user's classes, groups and nickname. A full task is fetched from an endpoint chosen by the
 * list entry's status, and its questions are then reordered and numbered per section. The subject
 * categories are also cached locally through the DAO.
 */
package br.gov.sp.educacao.saladofuturo.data.repository

import android.util.Log
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.data.model.ArquivoEnviado
import br.gov.sp.educacao.saladofuturo.data.model.Componente
import br.gov.sp.educacao.saladofuturo.data.model.StatusTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Tarefa
import br.gov.sp.educacao.saladofuturo.data.model.TarefaLista
import br.gov.sp.educacao.saladofuturo.data.model.TarefaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.TipoMidiaQuestao
import br.gov.sp.educacao.saladofuturo.data.model.TipoQuestao
import br.gov.sp.educacao.saladofuturo.data.model.TipoTarefa
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import tv.ip.realmssdk.api.model.TaskCountResponse
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.model.questao.CorrecaoRedacao
import br.gov.sp.educacao.saladofuturo.data.model.questao.VerificacaoRespostaQuestao
import br.gov.sp.educacao.saladofuturo.data.room.dao.ComponenteDao
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import tv.ip.realmssdk.model.UserAnswer
import tv.ip.realmssdk.api.model.ResponseData
import tv.ip.realmssdk.api.model.TaskCategoriesResponse
import tv.ip.realmssdk.model.AnswerStatus
import tv.ip.realmssdk.model.QuestionMediaType
import tv.ip.realmssdk.model.QuestionType
import tv.ip.realmssdk.model.SessionToken
import tv.ip.realmssdk.model.TaskStatus
import tv.ip.realmssdk.model.TaskType
import tv.ip.realmssdk.model.TaskWithQuestions
import tv.ip.realmssdk.model.UploadFile

/**
 * The only state is the DAO, used to replace the cached categories; everything else comes from the
 * remote API or from the models passed in.
 */
class TarefaRepository(
    private val tarefaDao: ComponenteDao,
) {
    /**
     * Maps every remote category to a Componente field by field and returns the list even when the
     * status is not 200, so callers must check the status code themselves.
     */
    suspend fun fetchComponentes(usuario: Usuario): ResponseData<ArrayList<Componente>?> {
        val token = SessionToken(usuario.tokenSessao)

        // The literal 19L is passed through as is; fetchTargetCategories sends the same value.
        val response = MyApp.userSessionApi.getTaskCategoryList(token, 19L)

        val componentes = response.data?.mapTo(ArrayList()) { category ->
            Componente(
                category.id,
                category.parentId,
                category.externalId,
                category.name,
                category.showInFilter,
                category.showInList
            )
        }

        // Persiste os componentes apenas quando a busca teve sucesso
        if (response.statusCode == 200) {
            // salvarComponentes deletes and reinserts everything, so the cache is replaced as a
            // whole; a null list (no data in the response) leaves it untouched.
            salvarComponentes(componentes)
        }

        return ResponseData(componentes, response.statusCode, response.errorMessage)
    }

    /**
     * Returns null when there are no classes or no targets, without calling the network. A_FAZER
     * and VENCIDAS query tasks; every other status queries the user's finished or submitted
     * answers.
     */
    suspend fun fetchTarefaListas(
        usuario: Usuario,
        turmas: List<Turma>,
        status: StatusTarefa,
        componente: Componente?,
        filtroSelecionado: TaskType,
        size: Int,
        page: Int
    ): List<TarefaLista>? {
        if (turmas.isEmpty()) return null

        // A set is used so that repeated class codes or group ids are sent only once, e.g. two
        // classes with code "123" give a single "123" target.
        val publicationTargets = mutableSetOf<String>()

        turmas.forEach { turma ->
            if (turma.codigo.isNotBlank()) {
                publicationTargets.add(turma.codigo)
            }

            // Adiciona subturmas (grupos)
            turma.grupos?.let { grupos ->
                publicationTargets.addAll(grupos.map { it.toString() })
            }

            // Adiciona diretamente ao nó do usuário
            if (usuario.apelido.isNotBlank()) {
                // Target for the user inside the class, in the form code:nickname; class "123" and
                // nickname "ana" give "123:ana".
                publicationTargets.add("${turma.codigo}:${usuario.apelido}")
            }
        }

        // Can only be empty when every class has a blank code and no groups and the nickname is
        // blank.
        if (publicationTargets.isNullOrEmpty()) return null

        val token = SessionToken(usuario.tokenSessao)

        return if (status == StatusTarefa.A_FAZER || status == StatusTarefa.VENCIDAS) {
            // Only the two statuses allowed by the enclosing check reach this mapping.
            val taskStatus = when (status) {
                StatusTarefa.A_FAZER -> TaskStatus.TODO
                StatusTarefa.VENCIDAS -> TaskStatus.EXPIRED
                else -> null
            }

            // Tasks are filtered by status, type, optional category and targets, limited to
            // answers in DRAFT or PENDING, and paged with size and page as given.
            val response = MyApp.userSessionApi.getTaskList(
                token,
                taskStatus,
                filtroSelecionado,
                componente?.id,
                publicationTargets.toList(),
                listOf(AnswerStatus.DRAFT, AnswerStatus.PENDING),
                true,
                size,
                page
            )

            response.data?.map { task ->
                val taskDestinoTipo = task.publicationTarget
                // Uses publishedBy when present; otherwise matches() must cover the whole target,
                // so "4521" gives "category" while "4521:ana" gives "room".
                val destinoTipo = task.publishedBy
                    ?: if (java.util.regex.Pattern.compile("\\d+").matcher(taskDestinoTipo)
                            .matches()
                    ) "category" else "room"

                val answer = task.answer

                // With no answer yet, duration falls back to 0f and pendingAgreement to false; the
                // other answer fields stay null.
                TarefaLista(
                    task.id,
                    task.title,
                    task.description,
                    destinoTipo,
                    task.author,
                    task.publicationTarget,
                    task.publishAt,
                    task.updatedAt,
                    task.expireAt,
                    answer?.deliveredAt,
                    task.displayAnswerAt,
                    task.requestedAt,
                    answer?.duration ?: 0f,
                    answer?.status?.let { okhttp3.internal.platform.l.K(it) },
                    task.categoryIds,
                    answer?.id,
                    answer?.enableDisplayAnswers,
                    answer?.resultScore,
                    task.taskExpired,
                    answer?.pendingAgreement ?: false,
                    okhttp3.internal.platform.l.L(task.type)
                )
            }
        } else {
            // Named arguments request only this user's FINISHED and SUBMITTED answers for the same
            // targets, filters and page.
            val response = MyApp.userSessionApi.getAnswerList(
                token,
                user = usuario.apelido,
                status = listOf(
                    AnswerStatus.FINISHED,
                    AnswerStatus.SUBMITTED
                ),
                type = filtroSelecionado,
                categoryId = componente?.id,
                publicationTargets = publicationTargets.toList(),
                size = size,
                page = page
            )

            // Answers carry no publishedBy, so the origin is always derived from the target with
            // the same all-digits rule.
            response.data?.map { answer ->
                val origem =
                    if (java.util.regex.Pattern.compile("\\d+").matcher(answer.publicationTarget)
                            .matches()
                    ) "category" else "room"
                // Task data comes from the copies stored on the answer; the expired flag has no
                // source here and is passed as null.
                TarefaLista(
                    answer.taskId,  // ← correto: ID da tarefa
                    answer.taskTitle,  // ← disponível na Answer
                    answer.taskDescription,  // ← disponível na Answer
                    origem,
                    answer.taskAuthor,  // ← disponível na Answer
                    answer.publicationTarget,
                    answer.taskPublishAt,  // ← disponível na Answer
                    answer.updatedAt,
                    answer.taskExpireAt,  // ← disponível na Answer
                    answer.deliveredAt,
                    answer.taskDisplayAnswerAt,  // ← disponível na Answer
                    answer.requestedAt,
                    answer.duration,
                    answer.status?.let { okhttp3.internal.platform.l.K(it) },
                    answer.taskCategoryIds,  // ← disponível na Answer
                    answer.id,
                    answer.enableDisplayAnswers,
                    answer.resultScore,
                    null,
                    answer.pendingAgreement ?: false,
                    okhttp3.internal.platform.l.L(answer.type)
                )
            }
        }
    }

    /**
     * Picks the endpoint from statusEfetivo, builds the Tarefa with its questions, then orders,
     * numbers and scores them. Invalid combinations return a local 400 without any network call.
     */
    suspend fun fetchTarefa(usuario: Usuario, tarefaLista: TarefaLista): ResponseData<Tarefa?>? {
        val token = SessionToken(usuario.tokenSessao)
        val id = tarefaLista.id

        val api = MyApp.userSessionApi

        val response: ResponseData<TaskWithQuestions?> = when (tarefaLista.statusEfetivo) {
            StatusTarefa.A_FAZER -> {
                api.getTask(token, id)
            }

            // Expired entries split three ways: exams or essays with an answer in draft or review,
            // plain tasks, and everything else.
            StatusTarefa.VENCIDAS -> {
                // Provas/redações com resposta em rascunho ou revisão
                if (tarefaLista.idResposta != null && (tarefaLista.tipo == TipoTarefa.PROVA || tarefaLista.tipo == TipoTarefa.REDACAO)
                    && (tarefaLista.status == StatusTarefa.RASCUNHOS || tarefaLista.status == StatusTarefa.REVISAR)
                ) {
                    // These exams and essays are loaded together with the existing answer.
                    api.getFinishedTaskWithAnswer(token, id, tarefaLista.idResposta)
                } else if (tarefaLista.tipo == TipoTarefa.TAREFA) {
                    api.getTask(token, id)
                } else {
                    // Tarefa expirada
                    api.getExpiredTask(token, id)
                }
            }

            StatusTarefa.RASCUNHOS, StatusTarefa.REVISAR -> {
                if (tarefaLista.idResposta == null) {
                    // A draft or review needs an answer id; without one no request is made.
                    ResponseData(null, 400, "idResposta inválido")
                } else {
                    api.getTaskWithAnswer(token, id, tarefaLista.idResposta)
                }
            }

            StatusTarefa.CONCLUIDAS -> {
                // Completed tasks are only opened when the answer key is available and an answer
                // id exists.
                if (tarefaLista.idResposta == null || !tarefaLista.isGabaritoDisponivel) {
                    ResponseData(null, 400, "idResposta inválido")
                } else {
                    api.getFinishedTaskWithAnswer(token, id, tarefaLista.idResposta)
                }
            }

            else -> {
                ResponseData(null, 400, "status inválido")
            }
        }

        val data1 = response.data
        // The same user answer feeds both task-level fields and each question's saved answer.
        val userAnswer = data1?.userAnswer

        val tarefa = data1?.let { data ->
            Tarefa(
                data.id,
                userAnswer?.id,
                data.title,
                data.description,
                data.targetType,
                data.targetLabel,
                data.targetValue,
                data.targetType,
                data.author,
                okhttp3.internal.platform.l.L(data.type),
                userAnswer?.status?.let { okhttp3.internal.platform.l.K(it) },
                userAnswer?.enableDisplayAnswers,
                data.allowCheckAnswer,
                data.maxQuestionChecks,
                data.allowAudioQuestion,
                data.createdAt,
                data.expireAt,
                data.publishAt,
                data.updatedAt,
                userAnswer?.deliveredAt,
                data.displayAnswerAt,
                userAnswer?.duration ?: 0f,
                data.obs,
                data.backgroundColor,
                data.resultScore,
                data.shuffle,
                data.questions?.mapTo(ArrayList()) { question ->

                    val tarefaQuestao = question.let { q ->

                        val questao = when (q.type) {
                            // The when is used as a value, so it must cover every QuestionType; a
                            // new SDK value stops the build until it is mapped here.
                            QuestionType.MULTI -> TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_MULTIPLA
                            QuestionType.SINGLE -> TipoQuestao.MULTIPLA_ESCOLHA_RESPOSTA_UNICA
                            QuestionType.CLOUD -> TipoQuestao.ORDENAR_PALAVRAS
                            QuestionType.FILL_LETTERS -> TipoQuestao.PREENCHER_LETRAS
                            QuestionType.ORDER_SENTENCES -> TipoQuestao.ORDENAR_FRASES
                            QuestionType.TEXT -> TipoQuestao.DISCURSIVA
                            QuestionType.TEXT_AI -> TipoQuestao.DISCURSIVA_IA
                            QuestionType.FILL_WORDS -> TipoQuestao.PREENCHER_LACUNAS
                            QuestionType.TRUE_FALSE -> TipoQuestao.CERTO_ERRADO
                            QuestionType.INFO -> TipoQuestao.INFORMATIVA
                            QuestionType.SECTION -> TipoQuestao.SECAO
                            QuestionType.ESSAY -> TipoQuestao.REDACAO
                            QuestionType.MEDIA -> TipoQuestao.MULTIMIDIA
                        }

                        // Stays null when the question has no media.
                        val mediaType = q.mediaType?.let { midia ->
                            when (midia) {
                                QuestionMediaType.IMG -> TipoMidiaQuestao.IMAGEM
                                QuestionMediaType.LINK -> TipoMidiaQuestao.LINK
                                QuestionMediaType.VIDEO -> TipoMidiaQuestao.VIDEO_YOUTUBE
                                QuestionMediaType.PDF -> TipoMidiaQuestao.PDF
                                QuestionMediaType.VIDEO_PLAYER -> TipoMidiaQuestao.VIDEO_MP4
                            }
                        }

                        // The question order fills two constructor slots; one is later read as
                        // posicaoOriginal and the other as posicao by the reordering below.
                        TarefaQuestao(
                            q.id,
                            q.order,
                            q.order,
                            q.section,
                            q.score,
                            questao,
                            q.required,
                            q.invalid,
                            q.shuffle,
                            q.statement,
                            q.statementAudioUrl,
                            mediaType,
                            q.mediaUrl,
                            q.comment,
                            q.commentAudioUrl,
                            q.maxChecks
                        ).apply {
                            // The options are set before the saved answer is applied; applyAnswer
                            // gets null when the user answer has no entry for this question id.
                            this.setResposta(question.options)

                            this.applyAnswer(userAnswer?.answerMap?.get(question.id))
                        }
                    }

                    tarefaQuestao
                },
                data.taskQuestionInvalidIds,
                data.minExecutionTime,
                data.showTimer,
                data.firstApplyAt,
                data.requestedAt
            )
        }

        // Processar seções e embaralhamento
        tarefa?.let { t ->
            val questoes = t.questoes
            // Questions are grouped by section, optionally shuffled within each section,
            // renumbered, and then scored.
            if (questoes != null) {
                // Separar tipos de questões
                val secoes = questoes.filter { it.tipo == TipoQuestao.SECAO }
                val informativas = questoes.filter { it.tipo == TipoQuestao.INFORMATIVA }
                // Counts only answerable items: 10 items with 2 sections and 1 informative give 7.
                val quantidadeQuestoes = questoes.size - secoes.size - informativas.size

                // Agrupar questões por seção
                val idSecaoTarefa = LinkedHashMap<Int, ArrayDeque<Int>>()
                questoes.filter { it.tipo != TipoQuestao.SECAO }.forEach {
                    if (idSecaoTarefa[it.idSecao] == null) {
                        idSecaoTarefa[it.idSecao] = ArrayDeque()
                    }
                    idSecaoTarefa[it.idSecao]?.addLast(it.posicaoOriginal)
                }

                // Embaralhar dentro de cada seção
                if (t.embaralhar) {
                    idSecaoTarefa.forEach {
                        // Shuffling happens only inside each deque, so positions never move from
                        // one section to another.
                        Collections.shuffle(it.value)
                    }
                }

                // Aplicar posições e contagem
                questoes.filter { it.tipo != TipoQuestao.SECAO }.forEach {
                    val listReq = idSecaoTarefa[it.idSecao]
                    // Each item takes the next position from its own section's deque in list
                    // order. Deque [3, 1, 2] gives the first item 3, the second 1 and the third 2;
                    // without shuffle each item gets back its own original position.
                    it.posicao = listReq?.removeFirstOrNull()
                    it.quantidadeQuestoes = quantidadeQuestoes
                }

                // Reordenar todas as questões
                t.questoes = questoes.sortedWith(compareBy { questao ->
                    questao.posicao
                })

                // Limpar posições das seções e informativas
                secoes.forEach {
                    // Sections and informatives lose their position after the sort, so the
                    // renumbering below skips them and they stay unnumbered.
                    it.posicao = null
                }
                informativas.forEach {
                    it.posicao = null
                }

                // Recalcular posições reais e numerações
                var indice = 0
                t.questoes?.forEach {
                    if (it.posicao != null) {
                        // Only positioned items are numbered; indice counts them in sorted order
                        // and is added to the section id, e.g. an item in section 2 with indice 4
                        // gets 6.
                        it.posicao = it.idSecao + indice
                        indice++
                    }
                }

                // Calcular pontos obtidos (excluindo questões anuladas)
                val totalPontosObtidos = questoes
                    .filter { questao -> !questao.isAnulada }
                    .map { questao -> questao.pontosObtidos ?: 0f }
                    .sum()
                // Sums the points of every item that is not annulled, with null counted as 0f; the
                // list order does not matter for the total.
                t.totalPontosObtidos = totalPontosObtidos
            }
        }

        // Returns the remote status, or the local 400 when no request was made; tarefa is null
        // whenever the response had no data.
        return ResponseData(
            tarefa,
            response.statusCode,
            response.errorMessage
        )
    }

    /**
     * Sends the answers built with buildUserAnswersMap(false) with the given status, elapsed time
     * and current answer id; the remote response is returned unchanged.
     */
    suspend fun finishTask(
        usuario: Usuario,
        tarefa: Tarefa,
        status: String,
        tempoDecorrido: Float
    ): ResponseData<UserAnswer?> {
        val token = SessionToken(usuario.tokenSessao)
        val id = tarefa.id
        val answers = tarefa.buildUserAnswersMap(false)
        val idResposta = tarefa.idResposta

        val response = MyApp.userSessionApi.finishTask(
            token,
            status,
            id,
            tempoDecorrido,
            answers,
            idResposta
        )

        return response
    }

    /**
     * Builds the targets like fetchTarefaListas but in a list, so duplicates are kept, and it
     * never returns early on an empty list. The counts are grouped by status.
     */
    suspend fun countTarefasAFazer(
        usuario: Usuario,
        filtroSelecionado: String?,
        turmas: List<Turma>
    ): List<TaskCountResponse>? {
        val token = SessionToken(usuario.tokenSessao)

        val publicationTargets = mutableListOf<String>()

        turmas.forEach { turma ->
            turma.codigo.takeIf { it.isNotBlank() }?.let { publicationTargets.add(it) }

            // Adiciona subturmas
            turma.grupos?.takeIf { it.isNotEmpty() }?.let { grupos ->
                publicationTargets.addAll(grupos.map { it.toString() })
            }

            // Adiciona diretamente ao usuário se o apelido estiver preenchido
            usuario.apelido.takeIf { it.isNotBlank() }?.let {
                // Same code:nickname target form as in fetchTarefaListas.
                publicationTargets.add("${turma.codigo}:$it")
            }
        }

        return MyApp.userSessionApi.getTaskTodoCount(
            token,
            publicationTargets,
            filtroSelecionado,
            groupByStatus = true
        ).data as List<TaskCountResponse>?
    }

    /**
     * A null list is ignored. Any exception from the delete or the insert is logged and not
     * rethrown, so callers always continue.
     */
    suspend fun salvarComponentes(componenteSet: ArrayList<Componente>?) {
        if (componenteSet == null) {
            return
        }
        try {
            tarefaDao.deleteComponentes()
            tarefaDao.insertComponentes(componenteSet.map { it.toEntity() })
        } catch (e: Exception) {
            Log.e("TarefaDataSource", "salvarComponentes: ", e)
        }
    }

    /**
     * Sends the essay title and body for the task and returns one CorrecaoRedacao per non-null
     * result, with its question id and mapped validation list.
     */
    suspend fun corrigirRedacao(
        usuario: Usuario,
        tarefa: Tarefa,
        bodyText: String,
        titleText: String
    ): ResponseData<List<CorrecaoRedacao>?> {
        val token = SessionToken(usuario.tokenSessao)
        val id = tarefa.id

        val responseData = MyApp.userSessionApi.essayCheck(
            token,
            id,
            bodyText,
            titleText
        )

        // The last two CorrecaoRedacao fields are always null here.
        val data = responseData.data?.filterNotNull()?.mapTo(ArrayList()) {
            CorrecaoRedacao(
                it.questionId,
                it.validation?.map { status -> okhttp3.internal.platform.l.O(status) },
                null,
                null
            )
        }

        return ResponseData(data, responseData.statusCode, responseData.errorMessage)
    }

    /**
     * Registra a resposta do usuário a um acordo de prova.
     */
    suspend fun registrarAcordo(
        usuario: Usuario,
        tarefa: Tarefa,
        idAcordo: Long,
        discordaDoAcordo: Boolean
    ): ResponseData<Boolean?> {
        // true means the user disagrees with the agreement.
        val flagCorrection = discordaDoAcordo
        // Without an answer id a local 400 is returned before any network call.
        val answerId = tarefa.idResposta ?: return ResponseData(null, 400, "missing answerId")
        val token = SessionToken(usuario.tokenSessao)
        val taskId = tarefa.id
        val response = MyApp.userSessionApi.answerAgreement(
            token, taskId, idAcordo, answerId, flagCorrection
        )
        // Only the success flag of the response body is kept.
        return ResponseData(response.data?.success, response.statusCode, response.errorMessage)
    }

    /**
     * Sends the class codes with the same 19L value as fetchComponentes; only the data is
     * returned, so the status code and error message are dropped.
     */
    suspend fun fetchTargetCategories(
        usuario: Usuario,
        turmas: List<String>,
        canClone: Boolean,
        canCreate: Boolean?
    ): List<TaskCategoriesResponse>? {
        val token = SessionToken(usuario.tokenSessao)

        val response = MyApp.userSessionApi.getTaskTargetCategories(
            token,
            turmas,
            19L,
            canClone,
            canCreate
        )

        return response.data
    }

    /**
     * Checks a single answer; the result is tied to the questionId passed in and keeps whether it
     * is correct, the comment and the count.
     */
    suspend fun verificarQuestao(
        usuario: Usuario,
        tarefa: Tarefa,
        questionId: Long,
        answer: Any?
    ): ResponseData<VerificacaoRespostaQuestao?>? {
        val token = SessionToken(usuario.tokenSessao)
        val id = tarefa.id

        val data = MyApp.userSessionApi.questionCheck(
            token,
            id,
            questionId,
            answer
        )
        // Always returns a ResponseData; its data is null when the response has no body.
        return ResponseData(
            data.data?.let {
                VerificacaoRespostaQuestao(
                    questionId, it.correct, it.comment, it.count
                )
            },
            data.statusCode, data.errorMessage
        )
    }

    /**
     * Works like finishTask but builds the answers with buildUserAnswersMap(true) and calls the
     * draft endpoint.
     */
    suspend fun saveTaskDraft(
        usuario: Usuario,
        tarefa: Tarefa,
        status: String,
        tempoDecorrido: Float
    ): ResponseData<UserAnswer?> {
        val token = SessionToken(usuario.tokenSessao)
        val id = tarefa.id
        val answers = tarefa.buildUserAnswersMap(true)
        val idResposta = tarefa.idResposta

        val response = MyApp.userSessionApi.saveTaskDraft(
            token,
            status,
            id,
            tempoDecorrido,
            answers,
            idResposta
        )

        return response
    }

    /**
     * Uploads the file with null as the third argument and keeps only the returned url and name.
     */
    suspend fun uploadArquivo(usuario: Usuario, arquivo: File): ResponseData<ArquivoEnviado?> {
        val token = SessionToken(usuario.tokenSessao)
        val data: ResponseData<UploadFile?> =
            MyApp.userSessionApi.uploadFile(token, arquivo, null)
        val arquivoEnviado = data.data?.let {
            ArquivoEnviado(it.url, it.name)
        }
        return ResponseData(arquivoEnviado, data.statusCode, data.errorMessage)
    }
}
