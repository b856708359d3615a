package tv.ip.realmssdk

import br.gov.sp.educacao.saladofuturo.retrofit.ApiService
import br.gov.sp.educacao.saladofuturo.retrofit.createGson
import br.gov.sp.educacao.saladofuturo.retrofit.createOkHttpClient
import br.gov.sp.educacao.saladofuturo.retrofit.serverUrl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.OkHttpClient
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer
import tv.ip.realmssdk.model.AnswerStatus
import tv.ip.realmssdk.model.QuestionType
import tv.ip.realmssdk.model.SessionToken
import tv.ip.realmssdk.model.TaskStatus
import tv.ip.realmssdk.model.TaskType
import tv.ip.realmssdk.model.UserQuestionAnswer
import tv.ip.realmssdk.reporitory.RealmRepository
import java.io.File

/** The task API chain (UserSessionApi -> RealmRepository -> RealmsApiClient -> RealmsApi) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UserSessionApiTest {

    private lateinit var server: StandInServer
    private lateinit var api: UserSessionApi
    /**
     * Target strings passed to each task query. They are used as given and not built from the
     * session.
     */
    private val targets = listOf("1001", "2001", "1001:1000001sp")
    /**
     * Answer statuses that the to-do lists filter on.
     */
    private val todo = listOf(AnswerStatus.DRAFT, AnswerStatus.PENDING)

    @Before
    fun start() {
        server = StandInServer.start(File("stubs/standin/seed.json"))
        // The property is set before the API object is built, and @After clears it so no later
        // test sees this server's address.
        System.setProperty("saladofuturo.server", server.url())
        api = UserSessionApi("sampleorg", "sampleorg", "1.12.0", 21) // as MyApp builds it
    }

    @After
    fun stop() {
        // Cleared before the server stops, so nothing reads the address of a stopped server.
        System.clearProperty("saladofuturo.server")
        server.stop()
    }

    /**
     * Each call signs in again and returns that session's token.
     */
    private fun token(): SessionToken = runBlocking {
        api.createUserSessionByNick("1000001sp", "ana-2024").data!!.sessionToken
    }

    /**
     * limit and offset default to 10 and 0. The ids come back in the server's order, which the
     * assertions rely on.
     */
    private fun todoIds(token: SessionToken, status: TaskStatus, type: TaskType, limit: Int = 10, offset: Int = 0) = runBlocking {
        api.getTaskList(token, status, type, null, targets, todo, true, limit, offset).data!!.map { it.id }
    }

    @Test
    fun signsInByNickByUsernameAndDeviceCheckAndRefusesAWrongPassword() = runBlocking {
        val session = api.createUserSessionByNick("1000001sp", "ana-2024")
        assertEquals(200, session.statusCode)
        assertEquals("Ana Souza", session.data!!.name)
        // checkUserSession takes the session id and key and must return the same token the sign-in
        // gave.
        val check = api.checkUserSession(session.data!!.sessionId, session.data!!.sessionKey)
        assertEquals(session.data!!.sessionToken, check.data!!.sessionToken)
        assertEquals(200, api.createUserSession("12345678909", "rui-2024").statusCode)

        val refused = api.createUserSessionByNick("1000001sp", "wrong")
        assertEquals(401, refused.statusCode)
        // A refused sign-in gives 401 with null data instead of throwing.
        assertNull(refused.data)
        assertEquals(200, api.getTask(session.data!!.sessionToken, 101).statusCode)
        // A token the server never issued is refused with 401.
        assertEquals(401, api.getTask(SessionToken("forged"), 101).statusCode)
    }

    @Test
    fun signsInAtTheGatewayThenByItsTokenWithTheChosenDependents() = runBlocking {
        // built as ServiceProvider.credenciaisApi builds it (ServiceProvider needs MyApp, not in the build yet)
        val gateway = Retrofit.Builder().baseUrl(serverUrl("https://gateway.example/credenciais/api/"))
            .client(createOkHttpClient()).addConverterFactory(GsonConverterFactory.create(createGson())).build()
            .create(ApiService::class.java)
        val credentials = com.google.android.material.shape.e(gateway, "")
        assertEquals(401, credentials.k("12345678909", "wrong")!!.statusCode)
        val login = credentials.k("12345678909", "rui-2024")!!
        // The single profile returned for this login has code 7.
        assertEquals(7, login.usuario!!.perfis.single().cdPerfil)
        // The gateway token is exchanged for a session that lists the chosen supervisee under
        // superviseesDetails.
        val session = api.createUserSessionByEduspToken(login.token!!, setOf("10000016"))
        assertEquals("rui.souza", session.data!!.nick)
        assertEquals(listOf("1000001sp"), session.data!!.superviseesDetails!!.map { it.nick })
        assertEquals(401, api.createUserSessionByEduspToken("not-a-token").statusCode)
    }

    @Test
    fun listsTasksOfOneKindByStatusWithPaging() {
        val token = token()
        // Newest first: 102 and then 101. With limit 1 and offset 1, the first item is skipped and
        // only 101 remains.
        assertEquals(listOf(102L, 101L), todoIds(token, TaskStatus.TODO, TaskType.TASK))
        assertEquals(listOf(101L), todoIds(token, TaskStatus.TODO, TaskType.TASK, limit = 1, offset = 1))
        assertEquals(listOf(103L), todoIds(token, TaskStatus.EXPIRED, TaskType.TASK))
        assertEquals(listOf(201L), todoIds(token, TaskStatus.TODO, TaskType.ESSAY))
        assertEquals(listOf(301L), todoIds(token, TaskStatus.TODO, TaskType.EXAM))
        val draft = runBlocking { api.getTaskList(token, TaskStatus.TODO, TaskType.TASK, null, targets, todo, true, 10, 0) }
        // Task 102 is in the to-do list while it holds a DRAFT answer.
        assertEquals(AnswerStatus.DRAFT, draft.data!!.first { it.id == 102L }.answer!!.status)
    }

    @Test
    fun opensATaskWithItsQuestions() = runBlocking {
        val task = api.getTask(token(), 101).data!!
        assertEquals(TaskType.TASK, task.type)
        // The question types must come back in the task's own order, section first.
        assertEquals(
            listOf(QuestionType.SECTION, QuestionType.SINGLE, QuestionType.MULTI, QuestionType.TRUE_FALSE,
                QuestionType.FILL_LETTERS, QuestionType.INFO, QuestionType.TEXT),
            task.questions!!.map { it.type }
        )
        assertNull(task.userAnswer)
        // Asking for answer 9001 of task 102 attaches that draft, which holds one answered
        // question.
        val withDraft = api.getTaskWithAnswer(token(), 102, 9001).data!!
        assertEquals(AnswerStatus.DRAFT, withDraft.userAnswer!!.status)
        assertEquals(1, withDraft.userAnswer!!.answerMap!!.size)
    }

    @Test
    fun savesADraftThenFinishesItAndItsStatusMoves() = runBlocking {
        val token = token()
        val answers = mapOf(
            1012L to UserQuestionAnswer(1012, QuestionType.SINGLE, mapOf("0" to true, "1" to false, "2" to false)),
            1013L to UserQuestionAnswer(1013, QuestionType.MULTI, mapOf("0" to true, "1" to false, "2" to false)),
        )
        val draft = api.saveTaskDraft(token, "app", 101, 30f, answers, null).data!!
        assertEquals(AnswerStatus.DRAFT, draft.status)
        // Saving a draft leaves task 101 in the to-do list.
        assertEquals(listOf(102L, 101L), todoIds(token, TaskStatus.TODO, TaskType.TASK))

        val done = api.finishTask(token, "app", 101, 75f, answers, draft.id).data!!
        assertEquals(AnswerStatus.SUBMITTED, done.status)
        assertEquals(1f, done.answerMap!![1012L]!!.score) // right
        assertEquals(0f, done.answerMap!![1013L]!!.score) // one of two right options missing
        // Finishing the draft submits it, so the list shrinks from [102, 101] to [102].
        assertEquals(listOf(102L), todoIds(token, TaskStatus.TODO, TaskType.TASK))
        val sent = api.getAnswerList(token, "1000001sp", listOf(AnswerStatus.SUBMITTED), null, TaskType.TASK, null, targets, 10, 0)
        // Sorted because only membership is checked: the newly submitted 101 plus 104.
        assertEquals(listOf(101L, 104L), sent.data!!.map { it.taskId }.sorted())
        assertEquals(409, api.saveTaskDraft(token, "app", 101, 80f, answers, draft.id).statusCode) // a sent answer stays sent
    }

    @Test
    fun checksAQuestionUntilItsChecksRunOut() = runBlocking {
        val token = token()
        val right = api.questionCheck(token, 101, 1012, mapOf("0" to true)).data!!
        assertTrue(right.correct)
        // count is the number of checks used so far. It goes 1, then 2, and a third check is
        // refused with 403.
        assertEquals(1, right.count)
        val wrong = api.questionCheck(token, 101, 1012, mapOf("1" to true)).data!!
        assertFalse(wrong.correct)
        assertEquals(2, wrong.count)
        assertEquals(403, api.questionCheck(token, 101, 1012, mapOf("0" to true)).statusCode)
    }

    @Test
    fun checksAnEssay() = runBlocking {
        // An empty title and a short text with "bairro" twice yield three causes, in this order.
        val checks = api.essayCheck(token(), 201, "", "Meu bairro bairro tem uma praça.").data!!
        assertEquals(2011L, checks.single()!!.questionId)
        assertEquals(listOf("missing_title", "too_short", "repeated_word"), checks.single()!!.validation!!.map { it.cause })
        // Twenty distinct words with a title pass with an empty validation list.
        val long = (1..20).joinToString(" ") { "palavra$it" }
        assertTrue(api.essayCheck(token(), 201, "O bairro", long).data!!.single()!!.validation!!.isEmpty())
    }

    @Test
    fun countsTheTasksToDoByKind() = runBlocking {
        val counts = api.getTaskTodoCount(token(), targets, groupByStatus = true).data as List<*>
        val byKind = counts.map { it as tv.ip.realmssdk.api.model.TaskCountResponse }.associate { (it.isEssay to it.isExam) to it.count }
        // Keyed by (isEssay, isExam): plain tasks 2 (101 and 102), essays 1 (201) and exams 1
        // (301).
        assertEquals(mapOf((false to false) to 2, (true to false) to 1, (false to true) to 1), byKind)
    }

    @Test
    fun opensFinishedAndExpiredTasksAndRecordsTheAgreement() = runBlocking {
        val token = token()
        val finished = api.getFinishedTaskWithAnswer(token, 302, 9004).data!!
        assertEquals(1.5f, finished.resultScore)
        assertEquals(AnswerStatus.FINISHED, finished.userAnswer!!.status)
        assertEquals(listOf(1031L), api.getExpiredTask(token, 103).data!!.questions!!.map { it.id })
        // An expired task opens, but task 101 is not expired and gives 403.
        assertEquals(403, api.getExpiredTask(token, 101).statusCode)

        // Reads pendingAgreement from the one finished exam answer.
        fun pending() = runBlocking {
            api.getAnswerList(token, "1000001sp", listOf(AnswerStatus.FINISHED), null, TaskType.EXAM, null, targets, 10, 0).data!!.single().pendingAgreement
        }
        assertEquals(true, api.answerAgreement(token, 302, 3021, 9004, true).data!!.success)
        // After agreeing on question 3021 an agreement is still pending, and it clears only after
        // 3022. Answering 3022 again gives 409.
        assertEquals(true, pending())
        assertEquals(true, api.answerAgreement(token, 302, 3022, 9004, false).data!!.success)
        assertEquals(false, pending())
        assertEquals(409, api.answerAgreement(token, 302, 3022, 9004, true).statusCode)
    }

    @Test
    fun channelsRoomsAndCategoriesFollowTheSession() = runBlocking {
        // The channel and category calls below take no token. They rely on the session that this
        // sign-in set on the api object.
        api.createUserSessionByNick("1000001sp", "ana-2024")
        assertEquals(listOf("cc2", "cc1"), api.getChannelCategoryList().data!!.map { it.id }) // primary ones, by priority
        val channels = api.getChannelList("cc1").data!!
        // Numeric order puts 2 before 10, where plain string order would put sala-8a-10 first.
        assertEquals(listOf("sala-8a-2", "sala-8a-10"), channels.map { it.name }) // by the number in the name
        assertTrue(channels.first().avatarUrl!!.endsWith("/avatars/channel/sala-8a-2/thumb.jpeg"))
        val token = token()
        val room = api.getRoomList(token).data!!.single()
        assertEquals(1001L, room.id)
        assertEquals(listOf("Componentes"), room.categoryList.map { it.name })
        // Category 19 lists three children, in id order.
        assertEquals(listOf(191L, 192L, 193L), api.getTaskCategoryList(token, 19).data!!.map { it.id })
        assertEquals(listOf("191"), api.getTaskTargetCategories(token, targets, 19, true, inProgress = true).data!!.map { it.id }) // open exams
    }

    @Test
    fun uploadsAFileAndChecksAnExternalToken() = runBlocking {
        val token = token()
        // A three-byte PNG file, deleted when the JVM exits.
        val file = File.createTempFile("foto", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        val upload = api.uploadFile(token, file, "image/png").data!!
        assertTrue(upload.name.endsWith(file.name))
        // The uploaded file is served under this server's /files/ path.
        assertTrue(upload.url.startsWith(server.url() + "/files/"))
        val external = api.generateExternalToken(token, "materials", "card-1").data!!
        assertEquals(true, api.checkExternalToken(token, "materials", external, "card-1").data)
        // The external token is tied to card-1 and fails for card-2.
        assertEquals(false, api.checkExternalToken(token, "materials", external, "card-2").data)
    }

    @Test
    fun resetConnectionClosesTheIdleConnections() {
        token()
        // The private field repository is read by reflection to reach the Retrofit client's OkHttp
        // connection pool.
        val repository = UserSessionApi::class.java.getDeclaredField("repository").apply { isAccessible = true }.get(api) as RealmRepository
        val pool = (repository.retrofit.callFactory() as OkHttpClient).connectionPool
        // The earlier sign-in leaves one pooled idle connection, and resetConnection empties the
        // pool.
        assertEquals(1, pool.idleConnectionCount())
        api.resetConnection()
        assertEquals(0, pool.connectionCount())
    }
}
