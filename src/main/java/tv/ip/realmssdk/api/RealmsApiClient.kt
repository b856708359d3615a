/*
 * Wraps each realm request in a suspend method that calls the matching RealmsApi function, hands
 * the Retrofit Response to parseResponse, and returns a ResponseData holding the body, status
 * code, error text and lower-cased headers. The constructor fixes three values: the service, the
 * realm and a user-agent string. Most calls pass the user agent first, some also pass the stored
 * realm, and a few send neither. Failures other than coroutine cancellation are logged under the
 * HttpClient tag and never reach the caller as exceptions. The class holds no mutable state of its
 * own.
 */
package tv.ip.realmssdk.api

import android.os.Build
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MultipartBody
import retrofit2.Response
import tv.ip.realmssdk.api.model.AnswerAgreementRequest
import tv.ip.realmssdk.api.model.AnswerAgreementResponse
import tv.ip.realmssdk.api.model.AnswerBody
import tv.ip.realmssdk.api.model.AnswerRequest
import tv.ip.realmssdk.api.model.AnswerResponse
import tv.ip.realmssdk.api.model.AnswerWithTaskAndQuestionsResponse
import tv.ip.realmssdk.api.model.CategoryResponse
import tv.ip.realmssdk.api.model.ChannelCategoryResponse
import tv.ip.realmssdk.api.model.ChannelListResponse
import tv.ip.realmssdk.api.model.CreateDeviceRequest
import tv.ip.realmssdk.api.model.DeviceResponse
import tv.ip.realmssdk.api.model.EssayCheckRequest
import tv.ip.realmssdk.api.model.EssayCheckResponse
import tv.ip.realmssdk.api.model.ExternalTokenResponse
import tv.ip.realmssdk.api.model.QuestionCheckRequest
import tv.ip.realmssdk.api.model.QuestionCheckResponse
import tv.ip.realmssdk.api.model.RegistrationRequest
import tv.ip.realmssdk.api.model.RegistrationTokenRequest
import tv.ip.realmssdk.api.model.ResponseData
import tv.ip.realmssdk.api.model.RoomListResponse
import tv.ip.realmssdk.api.model.TaskCategoriesResponse
import tv.ip.realmssdk.api.model.TaskCountResponse
import tv.ip.realmssdk.api.model.TaskWithAnswerResponse
import tv.ip.realmssdk.api.model.TaskWithQuestionsResponse
import tv.ip.realmssdk.api.model.UploadFileResponse
import tv.ip.realmssdk.api.model.UserAnswerResponse

/**
 * The realm API client that RealmRepository calls: the kind 18 role of data/room/dao/ConfigDao,
 * moved here with its members so it builds without ConfigDao's other roles. The method names are
 * the ones RealmRepository calls; each calls the RealmsApi method of the same request.
 */
class RealmsApiClient(deviceService: RealmsApi, realm: String, appVersionName: String, appVersionCode: Int) {

    /**
     * Service that every request goes through; it is set once in init and never replaced.
     */
    private val first: RealmsApi

    /**
     * Stored realm. Only deviceBySha1, categoriesByChannel, channelCategories and categories send
     * it. channels takes its realm from the caller instead.
     */
    private val second: String

    /**
     * User agent built once in init from the realm, the version name, the version code and the
     * device SDK level. It is the first argument of every call except deviceByAuthorization,
     * channels, channelCategories and categoryRooms.
     */
    private val third: String

    /**
     * Realm API client (kind 18): first is the service, second the realm, third the user agent.
     * Realm "r", version "2.1" and code 40 on SDK 33 give "r/2.1+40-irmmobile (Android/33)".
     */
    init {
        first = deviceService
        second = realm
        // User agent sent with the realm requests
        third = realm + "/" + appVersionName + "+" + appVersionCode + "-irmmobile (Android/" + Build.VERSION.SDK_INT + ")"
    }

    /**
     * All realm calls follow this pattern. third is the user agent built by the kind 18
     * constructor. Any exception but a cancellation is logged and turned into an empty
     * ResponseData, so callers detect failure from its fields, not from an exception.
     */
    suspend fun deviceByPublicationTarget(token: String, scopes: Set<String>?): ResponseData<DeviceResponse?> {
        // The token and the optional scopes are wrapped together in one RegistrationTokenRequest.
        // A null scopes set is forwarded unchanged.
        return try {
            val response = first.registerEduspToken(third, RegistrationTokenRequest(token, scopes))
            parseResponse(response)
        } catch (e: Exception) {
            // Coroutine cancellation must propagate so that the caller's scope stops. Without this
            // check, catching Exception would swallow it and return a result for a cancelled job.
            // Every method below repeats this step.
            if (e is CancellationException) throw e
            Log.e("HttpClient", "registrationToken: ", e)
            ResponseData()
        }
    }

    suspend fun upload(path: String, body: MultipartBody): ResponseData<UploadFileResponse?> {
        return try {
            // Only body.parts is forwarded. Any boundary or media type set on the MultipartBody
            // itself is not passed along.
            val response = first.uploadFile(third, path, body.parts)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "uploadFile: ", e)
            ResponseData()
        }
    }

    suspend fun rooms(token: String, onlyOpen: Boolean, onlyJoined: Boolean, search: String?): ResponseData<RoomListResponse?> {
        return try {
            // The arguments are reordered: search goes before the two flags, and the last argument
            // is always false, so callers cannot change it.
            val response = first.listRoomUsers(third, token, search, onlyOpen, onlyJoined, false)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "getRoomList: ", e)
            ResponseData()
        }
    }

    suspend fun devices(createDeviceRequest: CreateDeviceRequest): ResponseData<DeviceResponse?> {
        return try {
            val response = first.createDevice(third, createDeviceRequest)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "createDevice: ", e)
            ResponseData()
        }
    }

    suspend fun task(token: String, taskId: Long): ResponseData<TaskWithQuestionsResponse?> {
        return try {
            // Takes the same token and task id as taskWithQuestions and returns the same type, but
            // calls applyToTask rather than getExpiredTask.
            val response = first.applyToTask(third, token, taskId)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "getTask: ", e)
            ResponseData()
        }
    }

    /**
     * This call sends no user agent, and the device id goes before the token.
     */
    suspend fun deviceByAuthorization(token: String, deviceId: String): ResponseData<DeviceResponse?> {
        return try {
            val response = first.getDevice(deviceId, token)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "createDevice: ", e)
            ResponseData()
        }
    }

    suspend fun deviceBySha1(login: String, password: String): ResponseData<DeviceResponse?> {
        return try {
            // The realm from second goes after the user agent.
            val response = first.registerDevice(third, second, RegistrationRequest(login, password))
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "registration: ", e)
            ResponseData()
        }
    }

    suspend fun categoriesByChannel(token: String, roomId: Long, limit: Int): ResponseData<List<CategoryResponse>?> {
        return try {
            // The offset argument is fixed at 0, so callers choose only the limit. The stored
            // realm goes between the token and the room id.
            val response = first.listCategories(third, token, second, roomId, limit, 0)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "getRoomList: ", e)
            ResponseData()
        }
    }

    suspend fun answerAgreement(token: String, taskId: Long, answerId: Long, questionId: Long, agreed: Boolean): ResponseData<AnswerAgreementResponse?> {
        return try {
            // The agreed flag travels in the request body. The three ids go in the order task,
            // answer, question, which differs from this method's own parameter order only in name.
            val response = first.updateAnswerAgreement(third, token, taskId, answerId, questionId, AnswerAgreementRequest(agreed))
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "answerAgreement: ", e)
            ResponseData()
        }
    }

    suspend fun questionCheck(token: String, taskId: Long, questionId: Long, answer: Any?): ResponseData<QuestionCheckResponse?> {
        return try {
            // answer is typed Any?, so whatever shape the question needs is nested as an
            // AnswerBody inside a QuestionCheckRequest. A null answer is wrapped as well, not
            // rejected.
            val response = first.checkQuestion(third, token, taskId, questionId, QuestionCheckRequest(AnswerBody(answer)))
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "answerCheck: ", e)
            ResponseData()
        }
    }

    suspend fun answerWithQuestions(token: String, taskId: Long, answerId: Long, expand: List<String>): ResponseData<TaskWithQuestionsResponse?> {
        return try {
            // The expand list is forwarded as given; an empty list is sent, not replaced.
            val response = first.applyToTaskWithAnswer(third, token, taskId, answerId, expand)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "getTaskWithAnswer: ", e)
            ResponseData()
        }
    }

    suspend fun answerWithTask(token: String, taskId: Long, answerId: Long): ResponseData<AnswerWithTaskAndQuestionsResponse?> {
        return try {
            val response = first.getAnswerWithTaskAndQuestions(third, token, taskId, answerId)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "getFinishedTaskWithAnswer: ", e)
            ResponseData()
        }
    }

    suspend fun submitAnswer(questionId: String, questionItemId: Long, assessmentId: Long, answerRequest: AnswerRequest): ResponseData<UserAnswerResponse?> {
        return try {
            // No token is sent on this call; besides the user agent, only the three identifiers
            // and the request body go out. questionId is a String here, while the other two ids
            // are Long.
            val response = first.updateAnswer(third, questionId, questionItemId, assessmentId, answerRequest)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "updateAnswer: ", e)
            ResponseData()
        }
    }

    suspend fun essayChecks(token: String, taskId: Long, title: String, text: String): ResponseData<List<EssayCheckResponse>?> {
        return try {
            // title and text are packed into one EssayCheckRequest, and the result is a list with
            // one entry per check.
            val response = first.checkEssay(third, token, taskId, EssayCheckRequest(title, text))
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "essayCheck: ", e)
            ResponseData()
        }
    }

    suspend fun taskWithQuestions(token: String, taskId: Long): ResponseData<TaskWithQuestionsResponse?> {
        return try {
            // Calls getExpiredTask, not applyToTask as task does, though both take the same token
            // and task id.
            val response = first.getExpiredTask(third, token, taskId)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "getExpiredTask: ", e)
            ResponseData()
        }
    }

    suspend fun answer(token: String, taskId: Long, answerRequest: AnswerRequest): ResponseData<UserAnswerResponse?> {
        return try {
            // This method calls submitAnswer on the service, while this class's own submitAnswer
            // calls updateAnswer. Keep this crossing in mind when tracing which endpoint a caller
            // reaches.
            val response = first.submitAnswer(third, token, taskId, answerRequest)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "createAnswer: ", e)
            ResponseData()
        }
    }

    suspend fun tasks(
        token: String,
        expired: Boolean?,
        categories: List<String>?,
        withAnswer: Boolean,
        draft: Boolean,
        answered: Boolean?,
        late: Boolean?,
        publicationDate: Long?,
        targets: List<String>,
        limit: Int,
        offset: Int
    ): ResponseData<List<TaskWithAnswerResponse>?> {
        return try {
            // All eleven parameters go through in their declared order after the user agent.
            // Nullable filters are forwarded as null.
            val response = first.listTodoTasks(
                third, token, expired, categories, withAnswer, draft, answered, late, publicationDate,
                targets, limit, offset
            )
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "getRoomList: ", e)
            ResponseData()
        }
    }

    suspend fun channels(token: String, realm: String, limit: Int): ResponseData<ChannelListResponse?> {
        return try {
            // This call sends no user agent.
            val response = first.listChannels(token, realm, limit, 0)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "getChannelList: ", e)
            ResponseData()
        }
    }

    suspend fun tokenSuccess(
        clientId: String,
        clientSecret: String?,
        redirectUrl: String?,
        accessToken: String?
    ): ResponseData<ExternalTokenResponse?> {
        return try {
            // clientId is required. The secret, the redirect URL and the access token may each be
            // null and are forwarded as null.
            val response = first.checkExternalToken(third, clientId, clientSecret, redirectUrl, accessToken)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "checkExternalToken: ", e)
            ResponseData()
        }
    }

    suspend fun token(token: String, clientId: String?, redirectUrl: String?): ResponseData<ExternalTokenResponse?> {
        return try {
            // Unlike tokenSuccess, this call sends the caller's session token, and clientId may be
            // null.
            val response = first.generateExternalToken(third, token, clientId, redirectUrl)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "generateExternalToken: ", e)
            ResponseData()
        }
    }

    suspend fun channelCategories(token: String, channelId: String): ResponseData<List<ChannelCategoryResponse>?> {
        return try {
            // No user agent is sent here. The channel id goes before the token, and the stored
            // realm is the third argument.
            val response = first.getDeviceCategories(channelId, token, second)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "getChannelCategories: ", e)
            ResponseData()
        }
    }

    suspend fun categoryRooms(
        token: String,
        rooms: List<String>?,
        publicationDate: Long?,
        expired: Boolean?,
        answered: Boolean?,
        draft: Boolean,
        withAnswer: Boolean
    ): ResponseData<List<TaskCategoriesResponse>?> {
        return try {
            // This call sends no user agent.
            val response = first.listTaskCategories(token, rooms, publicationDate, expired, answered, draft, withAnswer)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "getTaskTargetCategories: ", e)
            ResponseData()
        }
    }

    suspend fun answers(
        token: String,
        rooms: List<String>,
        search: String?,
        expired: Boolean?,
        answered: Boolean?,
        draft: Boolean?,
        categories: List<String>?,
        publicationDate: Long?,
        targets: List<String>,
        limit: Int,
        offset: Int
    ): ResponseData<List<AnswerResponse>?> {
        return try {
            // rooms and targets are non-null lists here, while tasksByAnswerStatus accepts null
            // rooms. The paging values limit and offset come last.
            val response = first.listAnswers(
                third, token, rooms, search, expired, answered, draft, categories, publicationDate,
                targets, limit, offset
            )
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "getRoomList: ", e)
            ResponseData()
        }
    }

    suspend fun tasksByAnswerStatus(
        token: String,
        rooms: List<String>?,
        search: String?,
        publicationDate: Long?,
        expired: Boolean?,
        answered: Boolean?,
        withAnswer: Boolean,
        draft: Boolean,
        late: Boolean,
        categories: List<String>?
    ): ResponseData<List<TaskCountResponse>?> {
        return try {
            // late is a non-null Boolean here, but tasks takes it nullable. This call has no
            // paging arguments.
            val response = first.countTodoTasks(
                third, token, rooms, search, publicationDate, expired, answered, withAnswer, draft,
                late, categories
            )
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "getTaskTodoCount: ", e)
            ResponseData()
        }
    }

    suspend fun categories(token: String, roomIds: List<Long>): ResponseData<List<CategoryResponse>?> {
        return try {
            // The room ids are Long values, unlike the String room lists used by answers and
            // categoryRooms. The stored realm goes before them.
            val response = first.listRoomCategories(third, token, second, roomIds)
            parseResponse(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("HttpClient", "getRoomList: ", e)
            ResponseData()
        }
    }

    companion object {

        /**
         * Copies the status code, success body, error text and headers out of a Retrofit Response.
         * Each value starts at a default and is replaced step by step, so if one step throws,
         * everything read before it is kept and the rest stays at its default. Example: a 404 with
         * an error message yields a null body, code 404, that message text and the headers.
         */
        @JvmStatic
        fun <T> parseResponse(response: Response<T>): ResponseData<T?> {
            var errorBody = ""
            var headers: Map<String, String> = emptyMap()
            var body: T? = null
            // 0 is not a valid HTTP status, so it stays only when no code could be read.
            var code = 0
            try {
                code = response.code()
                // Retrofit fills body only for a successful status. For any other status body is
                // null and the server's text sits in errorBody instead.
                body = response.body()
                val responseBody = response.errorBody()
                if (responseBody != null) {
                    // string() reads the error stream to its end and closes it. A second read of
                    // the same Response would find it already consumed.
                    errorBody = responseBody.string()
                }
                // Header names are lower-cased so that lookups need not match the server's casing.
                // associate keeps the last value for a repeated name: Set-Cookie: a followed by
                // set-cookie: b leaves only set-cookie mapped to b.
                headers = response.headers().associate { (name, value) -> name.lowercase() to value }
            } catch (e: Exception) {
                // Any failure other than cancellation is only logged, and the partial values are
                // still returned.
                if (e is CancellationException) throw e
                Log.e("HttpClient", "processDeviceResponse: ", e)
            }
            return ResponseData(body, code, errorBody, headers)
        }
    }
}
