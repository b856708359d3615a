/*
 * Exposes the realm calls as a facade of suspend functions over a RealmRepository that each
 * instance builds from its four constructor arguments. Most methods unwrap SessionToken, SessionId
 * or SessionKey to its raw value and pass the other arguments unchanged to one repository call,
 * returning that call's result. Overloads without credentials read the repository's currentSession
 * and use whatever session it holds at that moment. finishTask and saveTaskDraft choose between
 * the repository's updateAnswer and submitAnswer depending on whether an answer id is known.
 * resetConnection reaches the OkHttp client behind the repository's Retrofit instance.
 */
package tv.ip.realmssdk

import okhttp3.OkHttpClient
import tv.ip.realmssdk.model.AnswerStatus
import tv.ip.realmssdk.model.SessionId
import tv.ip.realmssdk.model.SessionKey
import tv.ip.realmssdk.model.SessionToken
import tv.ip.realmssdk.model.TaskStatus
import tv.ip.realmssdk.model.TaskType
import tv.ip.realmssdk.model.UserQuestionAnswer
import tv.ip.realmssdk.reporitory.RealmRepository
import java.io.File

class UserSessionApi(
	apiPrefix: String,
	realm: String,
	appVersionName: String,
	appVersion: Int
) {
	/**
	 * Each instance owns one repository, and every call below goes through it, so the session that
	 * the parameterless overloads read is held per instance.
	 */
	private val repository = RealmRepository(apiPrefix, realm, appVersionName, appVersion)

	// Полный список пользовательских запросов
	suspend fun answerAgreement(
		roomId: SessionToken,
		taskId: Long,
		answerId: Long,
		agreementId: Long,
		accepted: Boolean
	) = repository.fetchAnswerAgreement(roomId.value, taskId, answerId, agreementId, accepted)

	suspend fun checkExternalToken(
		roomId: SessionToken,
		externalToken: String,
		clientId: String,
		paramsName: String? = null,
	) = repository.fetchExternalTokenSuccess(roomId.value, externalToken, clientId, paramsName)

	suspend fun checkUserSession(login: SessionId, password: SessionKey) =
		repository.registerDevice(login.value, password.value)

	/**
	 * Forwards to repository.updateAnswer with the caller's status and no answer id. finishTask
	 * and saveTaskDraft take this same path when their answerId is null.
	 */
	suspend fun createAnswer(
		login: SessionToken,
		taskId: Long,
		taskStatus: AnswerStatus,
		answer: String,
		user: Float,
		answers: Map<Long, UserQuestionAnswer>
	) = repository.updateAnswer(login.value, taskId, taskStatus, answer, user, answers)

	suspend fun createUserSession(login: String, password: String, salt: String? = null) =
		repository.createSessionBySha1(login, password)

	suspend fun createUserSessionByEduspToken(
		token: String,
		realms: Set<String>? = null
	) = repository.createSessionForCategories(token, realms)

	suspend fun createUserSessionByNick(nick: String, password: String) =
		repository.createDeviceByPhone(nick, password)

	suspend fun createUserSessionByUsername(username: String, password: String) =
		repository.createDeviceByEmail(username, password)

	suspend fun essayCheck(
		roomId: SessionToken,
		taskId: Long,
		answer: String,
		comment: String
	) = repository.fetchEssayChecks(roomId.value, taskId, answer, comment)

	/**
	 * The status is always SUBMITTED. A null answerId goes to updateAnswer, which takes no answer
	 * id, and any other id goes to submitAnswer with that id; for example, answerId = 42 calls
	 * submitAnswer(token, taskId, 42, SUBMITTED, ...).
	 */
	suspend fun finishTask(
		login: SessionToken,
		answer: String,
		taskId: Long,
		user: Float,
		answers: Map<Long, UserQuestionAnswer>,
		answerId: Long?
	) = if (answerId == null) {
		repository.updateAnswer(login.value, taskId, AnswerStatus.SUBMITTED, answer, user, answers)
	} else {
		repository.submitAnswer(login.value, taskId, answerId, AnswerStatus.SUBMITTED, answer, user, answers)
	}

	suspend fun generateExternalToken(
		roomId: SessionToken,
		sessionId: String,
		parameterJson: String? = null
	) = repository.fetchExternalToken(roomId.value, sessionId, parameterJson)

	suspend fun getAnswerList(
		roomId: SessionToken,
		user: String,
		status: List<AnswerStatus>? = null,
		inProgress: Boolean? = null,
		type: TaskType? = null,
		categoryId: Long? = null,
		publicationTargets: List<String>,
		size: Int,
		page: Int
	) = repository.fetchAnswers(roomId.value, user, status, inProgress, type, categoryId, publicationTargets, size, page)

	/**
	 * Uses the credentials passed in rather than the stored session.
	 */
	suspend fun getChannelCategoryList(login: String, password: String) =
		repository.fetchPrimaryChannelCategories(login, password)

	/**
	 * Takes the id and key from the stored session; with no session, both arguments are null and
	 * are passed on as null.
	 */
	suspend fun getChannelCategoryList() =
		repository.fetchPrimaryChannelCategories(
			repository.currentSession?.sessionId?.value, repository.currentSession?.sessionKey?.value
		)

	suspend fun getChannelList(
		roomId: String,
		login: String,
		password: String,
		rootPath: String? = "",
	) = repository.fetchChannels(
		roomId, login, password, rootPath
	)

	/**
	 * Fills login, password and rootPath from the current session, with the session's filesBaseUrl
	 * passed as rootPath. With no session, all three are null, whereas the other overload's
	 * rootPath defaults to an empty string.
	 */
	suspend fun getChannelList(
		roomId: String
	) = repository.fetchChannels(
		roomId, repository.currentSession?.sessionId?.value, repository.currentSession?.sessionKey?.value, repository.currentSession?.filesBaseUrl
	)

	suspend fun getExpiredTask(
		roomId: SessionToken,
		taskId: Long
	) = repository.fetchTaskWithQuestions(roomId.value, taskId)

	suspend fun getFinishedTaskWithAnswer(
		roomId: SessionToken,
		taskId: Long,
		answerId: Long
	) = repository.fetchAnswerWithTask(roomId.value, taskId, answerId)

	suspend fun getRoomCategoryList(
		roomId: SessionToken,
		realms: List<Long>
	) = repository.fetchCategories(roomId.value, realms)

	suspend fun getRoomList(
		roomId: SessionToken,
		category: String? = null
	) = repository.fetchRooms(roomId.value, category)

	suspend fun getTask(
		roomId: SessionToken,
		taskId: Long
	) = repository.fetchTaskWithQuestionsById(roomId.value, taskId)

	suspend fun getTaskCategoryList(
		roomId: SessionToken,
		category: Long
	) = repository.fetchCategoriesByChannel(roomId.value, category)

	suspend fun getTaskList(
		roomId: SessionToken,
		taskStatus: TaskStatus? = null,
		taskType: TaskType? = null,
		scheduleId: Long? = null,
		idPath: List<String>,
		statuses: List<AnswerStatus>? = null,
		inProgress: Boolean? = null,
		limit: Int,
		offset: Int
	) = repository.fetchTasks(roomId.value, taskStatus, taskType, scheduleId, idPath, statuses, inProgress, limit, offset)

	suspend fun getTaskTargetCategories(
		roomId: SessionToken,
		idPath: List<String>,
		scheduleId: Long? = null,
		expired: Boolean? = null,
		limit: Boolean? = null,
		inProgress: Boolean = false,
		grouped: Boolean = false
	) = repository.fetchCategoryRooms(roomId.value, idPath, scheduleId, expired, limit, inProgress, grouped)

	/**
	 * By default this counts DRAFT and PENDING answers with unlimited set to true; pass statuses
	 * to count other states. Kotlin evaluates the default list anew on each call, so it is never
	 * shared between calls.
	 */
	suspend fun getTaskTodoCount(
		roomId: SessionToken,
		idPath: List<String>,
		sessionId: String? = null,
		scheduleId: Long? = null,
		expired: Boolean? = null,
		limit: Boolean? = null,
		groupByStatus: Boolean = false,
		grouped: Boolean = false,
		unlimited: Boolean = true,
		statuses: List<AnswerStatus> = mutableListOf(AnswerStatus.DRAFT, AnswerStatus.PENDING)
	) = repository.fetchAnswersByStatus(roomId.value, idPath, sessionId, scheduleId, expired, limit, groupByStatus, grouped, unlimited, statuses)

	suspend fun getTaskWithAnswer(
		roomId: SessionToken,
		taskId: Long,
		answerId: Long
	) = repository.fetchTaskWithQuestionsByRoom(roomId.value, taskId, answerId)

	suspend fun questionCheck(
		roomId: SessionToken,
		taskId: Long,
		answerId: Long,
		answer: Any?
	) = repository.fetchQuestionCheck(roomId.value, taskId, answerId, answer)

	/**
	 * Mirrors finishTask but always uses DRAFT. A null answerId goes to updateAnswer without an
	 * id, and a known id goes to submitAnswer with it.
	 */
	suspend fun saveTaskDraft(
		login: SessionToken,
		answer: String,
		taskId: Long,
		user: Float,
		answers: Map<Long, UserQuestionAnswer>,
		answerId: Long?
	) = if (answerId == null) {
		repository.updateAnswer(login.value, taskId, AnswerStatus.DRAFT, answer, user, answers)
	} else {
		repository.submitAnswer(login.value, taskId, answerId, AnswerStatus.DRAFT, answer, user, answers)
	}

	/**
	 * Despite the name, this forwards to repository.submitAnswer with the given answerId and
	 * status, whereas createAnswer is the method that reaches repository.updateAnswer.
	 */
	suspend fun updateAnswer(
		login: SessionToken,
		taskId: Long,
		answerId: Long,
		taskStatus: AnswerStatus,
		answer: String,
		user: Float,
		answers: Map<Long, UserQuestionAnswer>
	) = repository.submitAnswer(login.value, taskId, answerId, taskStatus, answer, user, answers)

	suspend fun uploadFile(login: SessionToken, file: File, mime: String? = null) =
		repository.uploadFile(login.value, file, mime)

	// Сброс подключений
	fun resetConnection() {
		// Closes and drops the idle connections of the client behind the realm calls; connections
		// still carrying calls stay open.
		(repository.retrofit.callFactory() as OkHttpClient).connectionPool.evictAll()
	}

}
