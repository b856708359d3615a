package tv.ip.realmssdk

import com.google.android.gms.measurement.internal.u1
import okhttp3.internal.b
import okhttp3.internal.concurrent.c
import okhttp3.internal.connection.j
import okhttp3.u
import tv.ip.realmssdk.model.AnswerStatus
import tv.ip.realmssdk.model.TaskStatus
import tv.ip.realmssdk.model.TaskType
import tv.ip.realmssdk.model.UserQuestionAnswer
import tv.ip.realmssdk.reporitory.RealmRepository
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue

class UserSessionApi(
	apiPrefix: String,
	realm: String,
	appVersionName: String,
	appVersion: Int
) {
	/**
	 * Every call goes through this single repository, so the overloads that read currentSession
	 * see whatever session it holds at that moment.
	 */
	private val repository = RealmRepository(apiPrefix, realm, appVersionName, appVersion)

	// Полный список пользовательских запросов
	suspend fun answerAgreement(
		roomId: String,
		taskId: Long,
		answerId: Long,
		agreementId: Long,
		accepted: Boolean
	) = repository.answerAgreement(roomId, taskId, answerId, agreementId, accepted)

	suspend fun checkExternalToken(
		roomId: String,
		externalToken: String,
		clientId: String,
		paramsName: String? = null,
	) = repository.fetchExternalTokenSuccess(roomId, externalToken, clientId, paramsName)

	suspend fun checkUserSession(login: String, password: String) =
		repository.registerDevice(login, password)

	suspend fun createAnswer(
		login: String,
		taskId: Long,
		taskStatus: AnswerStatus,
		answer: String,
		user: Float,
		answers: Map<Long, UserQuestionAnswer>
	) = repository.updateAnswer(login, taskId, taskStatus, answer, user, answers)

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
		roomId: String,
		taskId: Long,
		answer: String,
		comment: String
	) = repository.fetchEssayChecks(roomId, taskId, answer, comment)

	/**
	 * Without an answerId, updateAnswer is used. With one, submitAnswer gets that id. Both send
	 * SUBMITTED.
	 */
	suspend fun finishTask(
		login: String,
		answer: String,
		taskId: Long,
		user: Float,
		answers: Map<Long, UserQuestionAnswer>,
		answerId: Long?
	) = if (answerId == null) {
		repository.updateAnswer(login, taskId, AnswerStatus.SUBMITTED, answer, user, answers)
	} else {
		repository.submitAnswer(login, taskId, answerId, AnswerStatus.SUBMITTED, answer, user, answers)
	}

	suspend fun generateExternalToken(
		roomId: String,
		sessionId: String,
		parameterJson: String? = null
	) = repository.fetchExternalToken(roomId, sessionId, parameterJson)

	suspend fun getAnswerList(
		roomId: String,
		sessionId: String,
		statuses: List<AnswerStatus>? = null,
		inProgress: Boolean? = null,
		taskType: TaskType? = null,
		scheduleId: Long? = null,
		idPath: List<String>,
		limit: Int,
		offset: Int
	) = repository.fetchAnswers(roomId, sessionId, statuses, inProgress, taskType, scheduleId, idPath, limit, offset)

	suspend fun getChannelCategoryList(login: String, password: String) =
		repository.fetchPrimaryChannelCategories(login, password)

	/**
	 * If there is no current session, null is passed for both sessionId and sessionKey.
	 */
	suspend fun getChannelCategoryList() =
		repository.fetchPrimaryChannelCategories(
			repository.currentSession?.sessionId, repository.currentSession?.sessionKey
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
	 * The fourth argument is the session's filesBaseUrl, while the other overload passes rootPath,
	 * which defaults to "".
	 */
	suspend fun getChannelList(
		roomId: String
	) = repository.fetchChannels(
		roomId, repository.currentSession?.sessionId, repository.currentSession?.sessionKey, repository.currentSession?.filesBaseUrl
	)

	suspend fun getExpiredTask(
		roomId: String,
		taskId: Long
	) = repository.fetchTaskWithQuestions(roomId, taskId)

	suspend fun getFinishedTaskWithAnswer(
		roomId: String,
		taskId: Long,
		answerId: Long
	) = repository.fetchAnswerWithTask(roomId, taskId, answerId)

	suspend fun getRoomCategoryList(
		roomId: String,
		realms: List<Long>
	) = repository.fetchCategories(roomId, realms)

	suspend fun getRoomList(
		roomId: String,
		category: String? = null
	) = repository.fetchRoomsWithCategories(roomId, category)

	suspend fun getTask(
		roomId: String,
		taskId: Long
	) = repository.fetchTaskWithQuestionsById(roomId, taskId)

	suspend fun getTaskCategoryList(
		roomId: String,
		category: Long
	) = repository.fetchCategoriesByChannel(roomId, category)

	suspend fun getTaskList(
		roomId: String,
		taskStatus: TaskStatus? = null,
		taskType: TaskType? = null,
		scheduleId: Long? = null,
		idPath: List<String>,
		statuses: List<AnswerStatus>? = null,
		inProgress: Boolean? = null,
		limit: Int,
		offset: Int
	) = repository.fetchTasks(roomId, taskStatus, taskType, scheduleId, idPath, statuses, inProgress, limit, offset)

	suspend fun getTaskTargetCategories(
		roomId: String,
		idPath: List<String>,
		scheduleId: Long? = null,
		expired: Boolean? = null,
		limit: Boolean? = null,
		inProgress: Boolean = false,
		grouped: Boolean = false
	) = repository.fetchCategoryRooms(roomId, idPath, scheduleId, expired, limit, inProgress, grouped)

	/**
	 * By default only DRAFT and PENDING answers are counted, with unlimited set to true.
	 */
	suspend fun getTaskTodoCount(
		roomId: String,
		idPath: List<String>,
		sessionId: String? = null,
		scheduleId: Long? = null,
		expired: Boolean? = null,
		limit: Boolean? = null,
		inProgress: Boolean = false,
		grouped: Boolean = false,
		unlimited: Boolean = true,
		statuses: List<AnswerStatus> = mutableListOf(AnswerStatus.DRAFT, AnswerStatus.PENDING)
	) = repository.fetchAnswersByStatus(roomId, idPath, sessionId, scheduleId, expired, limit, inProgress, grouped, unlimited, statuses)

	suspend fun getTaskWithAnswer(
		roomId: String,
		taskId: Long,
		answerId: Long
	) = repository.fetchTaskWithQuestionsByRoom(roomId, taskId, answerId)

	suspend fun questionCheck(
		roomId: String,
		taskId: Long,
		answerId: Long,
		answer: Any
	) = repository.fetchQuestionCheck(roomId, taskId, answerId, answer)

	/**
	 * Same branching as finishTask, but the status sent is DRAFT.
	 */
	suspend fun saveTaskDraft(
		login: String,
		answer: String,
		taskId: Long,
		user: Float,
		answers: Map<Long, UserQuestionAnswer>,
		answerId: Long?
	) = if (answerId == null) {
		repository.updateAnswer(login, taskId, AnswerStatus.DRAFT, answer, user, answers)
	} else {
		repository.submitAnswer(login, taskId, answerId, AnswerStatus.DRAFT, answer, user, answers)
	}

	suspend fun updateAnswer(
		login: String,
		taskId: Long,
		answerId: Long,
		taskStatus: AnswerStatus,
		answer: String,
		user: Float,
		answers: Map<Long, UserQuestionAnswer>
	) = repository.submitAnswer(login, taskId, answerId, taskStatus, answer, user, answers)

	suspend fun uploadFile(login: String, file: File, mime: String? = null) =
		repository.uploadFile(login, file, mime)

	// Сброс подключений
	fun resetConnection() {
		// The casts depend on the exact runtime classes behind callFactory, and any mismatch
		// throws ClassCastException.
		val connectionPool = (repository.retrofit.callFactory as u).e.d_2 as u1
		val iterator =
			((connectionPool.e as ConcurrentLinkedQueue<j>)).iterator()
		// A ConcurrentLinkedQueue iterator tolerates concurrent changes, and remove() during the
		// loop is allowed.
		while (iterator.hasNext()) {
			val connection = iterator.next()
			// The check, removal and marking happen under the entry's own lock, so p cannot change
			// between the emptiness test and the removal.
			val socket = synchronized(connection) {
				// An entry whose p is not empty is left in the queue and its socket stays open.
				if (connection.p.isNotEmpty()) {
					return@synchronized null
				}
				iterator.remove()
				// d_2 must be non-null here, or !! throws NullPointerException while the lock is
				// held.
				connection.j_2 = true
				connection.d_2!!
			}

			// b.e is called after the lock is released, so the entry's monitor is not held during
			// that call.
			if (socket != null) {
				b.e(socket)
			}
		}
		// c.a() runs only when the queue is empty, meaning every entry was removed in this pass or
		// earlier.
		if ((connectionPool.e as ConcurrentLinkedQueue<*>).isEmpty()) {
			(connectionPool.c as c).a()
		}
	}

}
