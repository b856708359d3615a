/*
 * Turns calls to the remote realms API into app models wrapped in ResponseData, which also carries
 * each call's status code and error message. Each public method first checks its session key and
 * arguments, throwing IllegalStateException before any request is sent. It then turns enums and
 * filters into the values the API takes, calls one or two RealmsApiClient endpoints and maps the
 * raw data. The device and session methods store the session they get back in currentSession, the
 * only mutable state; no method here reads it, so callers must pass a session key to each call
 * themselves. Several endpoints are authorized with the upper-case hex SHA-1 of a device password
 * or token, made by the private sha1 helper.
 */
package tv.ip.realmssdk.reporitory

import br.gov.sp.educacao.saladofuturo.retrofit.serverUrl
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tv.ip.realmssdk.api.RealmsApi
import tv.ip.realmssdk.api.RealmsApiClient
import tv.ip.realmssdk.api.model.AnswerRequest
import tv.ip.realmssdk.api.model.CreateDeviceRequest
import tv.ip.realmssdk.api.model.ResponseData
import tv.ip.realmssdk.api.model.TaskCategoriesResponse
import tv.ip.realmssdk.model.Answer
import tv.ip.realmssdk.model.AnswerAgreement
import tv.ip.realmssdk.model.AnswerStatus
import tv.ip.realmssdk.model.Category
import tv.ip.realmssdk.model.Channel
import tv.ip.realmssdk.model.ChannelCategory
import tv.ip.realmssdk.model.EssayCheck
import tv.ip.realmssdk.model.QuestionCheck
import tv.ip.realmssdk.model.Room
import tv.ip.realmssdk.model.Task
import tv.ip.realmssdk.model.TaskStatus
import tv.ip.realmssdk.model.TaskType
import tv.ip.realmssdk.model.TaskWithQuestions
import tv.ip.realmssdk.model.UploadFile
import tv.ip.realmssdk.model.UserAnswer
import tv.ip.realmssdk.model.UserQuestionAnswer
import tv.ip.realmssdk.model.UserSession
import java.io.File
import java.security.MessageDigest
import java.util.Locale

/**
 * apiPrefix becomes part of the API host, while realm and the app version name and code are handed
 * to RealmsApiClient for every request it builds.
 */
class RealmRepository(
    apiPrefix: String,
    realm: String,
    appVersionName: String,
    appVersionCode: Int,
) {

    /**
     * Overwritten by every create or register call with the userSession in the response data. A
     * failed call or one with no data stores null here and drops any earlier session.
     */
    var currentSession: UserSession? = null

    /**
     * Built once per repository instance, with Gson converting request and response bodies; the
     * base URL comes from apiPrefix through serverUrl.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(serverUrl("https://$apiPrefix-api.service.example"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Every method below goes through this client, so the realm and version values given to the
     * constructor apply to all calls.
     */
    val apiService: RealmsApiClient =
        RealmsApiClient(
            retrofit.create(RealmsApi::class.java),
            realm,
            appVersionName,
            appVersionCode
        )

    /**
     * Unlike the other fetch methods, sessionKey is non-null here, so only mongoId and deviceToken
     * are checked at runtime. The result holds channels with image URLs filled in, ordered by the
     * digits in their names.
     */
    suspend fun fetchChannels(
        sessionKey: String,
        mongoId: String?,
        deviceToken: String?,
        cloudFront: String?
    ): ResponseData<List<Channel>?> {
        // Both values are needed because they form the channel hash; a null in either throws
        // before any request is sent.
        if (mongoId == null || deviceToken == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // For mongoId "m1" the value is "sha1:m1:" followed by the 40 upper-case hex characters of
        // the token's SHA-1.
        val channelHash =
            "sha1:${mongoId}:${sha1(deviceToken).uppercase(Locale.ROOT)}"
        val response = apiService.channels(sessionKey, channelHash, 50)

        // Each response entry wraps a channel; it is unwrapped first so the URL step and the sort
        // work on Channel objects. If data or its channel list is null, the whole chain gives
        // null.
        val channels = response.data?.channels
            ?.map { value ->
                value.channel
            }
            ?.map { provided ->

                val bannerUrl =
                    "${cloudFront ?: ""}/featured/channel/${provided.name}/full.jpeg"

                val avatarUrl =
                    "${cloudFront ?: ""}/avatars/channel/${provided.name}/thumb.jpeg"

                // apply changes the Channel objects from the response in place and returns the
                // same instances, so no copies are made.
                provided.apply {
                    this.bannerUrl = bannerUrl
                    this.avatarUrl = avatarUrl
                }
            }
            ?.sortedWith { o1, o2 ->
                o1.name.replace("[^0-9]".toRegex(), "").ifEmpty { "0" }.toInt() -
                    o2.name.replace("[^0-9]".toRegex(), "").ifEmpty { "0" }.toInt()
            }

        // When the data is missing the channel list is null, but the status code and error message
        // are still passed back.
        return ResponseData(channels, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchPrimaryChannelCategories(
        sessionKey: String?,
        devicePassword: String?
    ): ResponseData<List<ChannelCategory>?> {
        // Both values are checked because the request needs the session key and the hashed
        // password together.
        if (sessionKey == null || devicePassword == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // Builds the value "SHA1 " followed by the upper-case hex digest of the password; the
        // password itself is never sent.
        val authorization = "SHA1 ${sha1(devicePassword).uppercase(Locale.ROOT)}"
        val response = apiService.channelCategories(sessionKey, authorization)
        // Keeps only primary categories and orders them by ascending priority; the sort is stable,
        // so equal priorities keep the response order.
        val categories = response.data
            ?.map { it.channelCategory }
            ?.filter { it.primary }
            ?.sortedBy { it.priority }

        return ResponseData(categories, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchCategoriesByChannel(
        sessionKey: String?,
        channelId: Long
    ): ResponseData<List<Category>?> {
        // The channel id is not checked; the fixed value 1000 goes to the endpoint with it.
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        val response = apiService.categoriesByChannel(sessionKey, channelId, 1000)

        // Each entry wraps a category, which is unwrapped; null data gives a null list.
        return ResponseData(
            response.data?.map { it.category },
            response.statusCode,
            response.errorMessage
        )
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchCategories(
        sessionKey: String?,
        categoryIds: List<Long>
    ): ResponseData<List<Category>?> {
        // An empty categoryIds list is not rejected here and is forwarded as is.
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        val response = apiService.categories(sessionKey, categoryIds)

        return ResponseData(
            response.data?.map { it.category },
            response.statusCode,
            response.errorMessage
        )
    }

    /**
     * The email goes into the username field and origin into the password field; the nick field is
     * not set here.
     */
    suspend fun createDeviceByEmail(
        email: String,
        origin: String
    ): ResponseData<UserSession?> {
        val createDeviceRequest = CreateDeviceRequest(
            username = email,
            password = origin
        )

        val response = apiService.devices(createDeviceRequest)

        // Stored even when null, so a failed registration clears any earlier session.
        currentSession = response.data?.userSession

        return ResponseData(currentSession, response.statusCode, response.errorMessage)
    }

    /**
     * Same as createDeviceByEmail, except that the phone number goes into the nick field instead
     * of username.
     */
    suspend fun createDeviceByPhone(
        phoneNumber: String,
        origin: String
    ): ResponseData<UserSession?> {
        val createDeviceRequest = CreateDeviceRequest(
            nick = phoneNumber,
            password = origin
        )

        val response = apiService.devices(createDeviceRequest)

        currentSession = response.data?.userSession

        return ResponseData(currentSession, response.statusCode, response.errorMessage)
    }

    suspend fun createSessionBySha1(
        sessionKey: String,
        devicePassword: String
    ): ResponseData<UserSession?> {
        // devicePassword is forwarded unchanged, not hashed here, unlike registerDevice.
        val response = apiService.deviceBySha1(sessionKey, devicePassword)

        currentSession = response.data?.userSession

        return ResponseData(currentSession, response.statusCode, response.errorMessage)
    }

    suspend fun createSessionForCategories(
        sessionKey: String,
        categoryIds: Set<String>?
    ): ResponseData<UserSession?> {
        // A null categoryIds set is forwarded as null rather than replaced by an empty set.
        val response = apiService.deviceByPublicationTarget(sessionKey, categoryIds)

        currentSession = response.data?.userSession

        return ResponseData(currentSession, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchCategoryRooms(
        sessionKey: String?,
        categoryIds: List<String>?,
        orientation: Long?,
        tvSet: Boolean?,
        highlight: Boolean?,
        cards: Boolean,
        images: Boolean
    ): ResponseData<List<TaskCategoriesResponse>?> {
        // The filters are forwarded unchanged, and the response data is returned without mapping.
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        val response = apiService.categoryRooms(
            sessionKey,
            categoryIds,
            orientation,
            tvSet,
            highlight,
            cards,
            images
        )

        return ResponseData(response.data, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchTasks(
        sessionKey: String?,
        status: TaskStatus?,
        type: TaskType?,
        roomId: Long?,
        categoryIds: List<String>,
        answerStatus: List<AnswerStatus>?,
        answerFilterNull: Boolean?,
        limit: Int,
        offset: Int
    ): ResponseData<List<Task>?> {
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // Together with the limit checks below, this means limit must be in 1..100 inclusive and
        // at least one category id is needed; offset is not checked.
        if (categoryIds.isEmpty()) {
            throw IllegalStateException("publicationTarget cannot be empty")
        }

        if (limit < 1) {
            throw IllegalStateException("limit cannot be less than 1")
        }

        if (limit > 100) {
            throw IllegalStateException("limit cannot be greater than 100")
        }

        // Convert TaskType enum to corresponding boolean
        // Check TaskType enum for reference
        val exam = when (type) {
            // Traced cases: null type gives exam null and essay null (no type filter); ESSAY gives
            // exam null and essay true; EXAM gives exam true and essay false; any other type gives
            // both false.
            null, TaskType.ESSAY -> null
            TaskType.EXAM -> true
            else -> false
        }

        // Convert TaskType enum to corresponding boolean
        // Check TaskType enum for reference
        val essay = when (type) {
            null -> null
            TaskType.ESSAY -> true
            else -> false
        }

        // Convert TaskStatus enums to corresponding booleans.
        // Check TaskStatus enum for reference
        val expiredOnly = when (status) {
            TaskStatus.EXPIRED -> true
            else -> false
        }

        // Convert TaskStatus enums to corresponding booleans
        // Check TaskStatus enum for reference
        val filterExpired = when (status) {
            TaskStatus.TODO -> true
            else -> false
        }

        // A null list stays null, so no answer-status filter is sent; an empty list is forwarded
        // as empty.
        val existingAnswers = answerStatus?.map { it.nameInLowercase() }

        // Arguments are positional and several are nullable Booleans, so swapping any two, such as
        // essay and exam, would still compile but send the wrong filter.
        val response = apiService.tasks(
            sessionKey,
            answerFilterNull,
            existingAnswers,
            expiredOnly,
            filterExpired,
            essay,
            exam,
            roomId,
            categoryIds,
            limit,
            offset
        )

        // Every task gets the x-server-time header value from this same response; it is null when
        // headers are absent or lack that key.
        val tasks = response.data?.map { task ->
            task.toTask(response.headers?.get("x-server-time"))
        }

        return ResponseData(tasks, response.statusCode, response.errorMessage)
    }

    suspend fun registerDevice(
        sessionKey: String,
        devicePassword: String
    ): ResponseData<UserSession?> {
        // Same hashing as fetchPrimaryChannelCategories: upper-case hex SHA-1 after the "SHA1 "
        // prefix.
        val sha1 =
            sha1(devicePassword)
                .uppercase(Locale.ROOT)

        val response = apiService.deviceByAuthorization(sessionKey, "SHA1 $sha1")

        // The plain password, not its hash, is written onto the response data before the session
        // is taken from it.
        response.data?.devicePassword = devicePassword
        currentSession = response.data?.userSession

        return ResponseData(currentSession, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchExternalToken(
        sessionKey: String?,
        name: String?,
        device: String?
    ): ResponseData<String?> {
        // name and device may be null and are forwarded as is; only the token string from the
        // response is returned.
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        val response = apiService.token(sessionKey, name, device)

        return ResponseData(response.data?.token, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchExternalTokenSuccess(
        sessionKey: String?,
        name: String?,
        cnpj: String?,
        nis: String?
    ): ResponseData<Boolean?> {
        // Only the success flag is returned; name, cnpj and nis are forwarded even when null.
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        val response = apiService.tokenSuccess(sessionKey, name, cnpj, nis)

        return ResponseData(response.data?.success, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun uploadFile(
        sessionKey: String?,
        file: File,
        extension: String?
    ): ResponseData<UploadFile?> {
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // Sends a multipart form with two parts: the file under "file", named after the local
        // file, and the field use_sandbox.
        val response = apiService.upload(
            sessionKey,
            MultipartBody.Builder().apply {
                setType(MultipartBody.FORM)
                // extension must be a full media type such as "image/jpeg"; a bare "jpg" or a null
                // gives a null media type, so the file part is sent without a content type.
                addFormDataPart(
                    name = "file",
                    filename = file.name,
                    body = file.asRequestBody(extension?.toMediaTypeOrNull())
                )
                // Always sent as the text "false", so this method never asks for the sandbox.
                addFormDataPart("use_sandbox", value = "false")
            }.build()
        )
        return ResponseData(response.data?.uploadFile, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun updateAnswer(
        sessionKey: String?,
        answerId: Long,
        status: AnswerStatus,
        roomName: String,
        answerScoreFromSdk: Float,
        answers:
        Map<Long, UserQuestionAnswer>?
    ): ResponseData<UserAnswer?> {
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // Any status other than DRAFT or SUBMITTED is rejected before the request is sent.
        if (status != AnswerStatus.DRAFT && status != AnswerStatus.SUBMITTED) {
            throw IllegalStateException("Only DRAFT and SUBMITTED status are accepted")
        }

        // isBlank also rejects names made only of whitespace, such as "  ".
        if (roomName.isBlank()) {
            throw IllegalStateException("The roomName cannot be empty")
        }

        // accessedOn is always "room" and executedOn is the room name. The value in
        // answerScoreFromSdk is sent in the duration field.
        val response = apiService.answer(
            sessionKey,
            answerId,
            AnswerRequest(
                status = status.name.lowercase(),
                accessedOn = "room",
                executedOn = roomName,
                duration = answerScoreFromSdk,
                answers = answers?.mapKeys {
                    // Question ids become string keys, so 42L becomes "42"; each value is
                    // converted to its request form. A null map stays null.
                    it.key.toString()
                }?.mapValues {
                    it.value.toRequestUserQuestionAnswer()
                }
            )
        )

        // Null response data gives a null UserAnswer, with the status and error still returned.
        return ResponseData(response.data?.toUserAnswer(), response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchAnswers(
        sessionKey: String?,
        origin: String?,
        status: List<AnswerStatus>?,
        ended: Boolean?,
        type: TaskType?,
        taskId: Long?,
        publicationTargets: List<String>,
        limit: Int,
        offset: Int
    ): ResponseData<List<Answer>?> {
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // Same preconditions as fetchTasks: session key, at least one publication target and a
        // limit from 1 to 100.
        if (publicationTargets.isEmpty()) {
            throw IllegalStateException("publicationTarget cannot be empty")
        }

        if (limit < 1) {
            throw IllegalStateException("limit cannot be less than 1")
        }

        if (limit > 100) {
            throw IllegalStateException("limit cannot be greater than 100")
        }

        // Convert TaskType enum to corresponding boolean
        // Check TaskType enum for reference
        val exam = when (type) {
            // Same mapping as in fetchTasks: EXAM gives exam true; ESSAY gives essay true with
            // exam null; null leaves both filters null.
            null, TaskType.ESSAY -> null
            TaskType.EXAM -> true
            else -> false
        }

        // Convert TaskType enum to corresponding boolean
        // Check TaskType enum for reference
        val essay = when (type) {
            null -> null
            TaskType.ESSAY -> true
            else -> false
        }

        // Extra task fields, not sent with the request
        listOf(
            "task.shuffle",
            "task.is_public",
            "task.style"
        )

        // List of fields to retrieve in the response, good for defining what fields to use in the
        // models and database entity.
        val include = listOf(
            "id",
            "task_id",
            "nick",
            "publication_target",
            "result_score",
            "revised",
            "delivered_at",
            "created_at",
            "updated_at",
            "obs",
            "deleted_at",
            "duration",
            "accessed_on",
            "executed_on",
            "status",
            "task.title",
            "task.description",
            "task.author",
            "task.publish_at",
            "task.expire_at",
            "task.created_at",
            "task.updated_at",
            "task.published_by",
            "task.publication_target",
            "task.is_exam",
            "task.is_essay",
            "task.question_count",
            "task.display_answer_at",
            "task.question_invalid_ids",
            "task.category_ids",
            "answers",
            "pending_agreement"
        )

        // Kotlin's lowercase() does not depend on locale, so SUBMITTED is always sent as
        // "submitted".
        val statusString = status?.map { it.name.lowercase() }

        // The include list limits the fields the server returns; a model field not listed there
        // comes back empty.
        val response = apiService.answers(
            sessionKey,
            include,
            origin,
            essay,
            exam,
            ended,
            statusString,
            taskId,
            publicationTargets,
            limit,
            offset
        )

        // As in fetchTasks, each answer gets this response's x-server-time header value, or null.
        val answers =
            response.data?.map { answer ->
                answer.toAnswer(response.headers?.get("x-server-time"))
            }

        return ResponseData(answers, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchEssayChecks(
        sessionKey: String?,
        answerId: Long,
        taskId: String,
        questionId: String
    ): ResponseData<List<EssayCheck?>?> {
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // answerId is a Long while taskId and questionId are strings, and they are forwarded in
        // that order.
        val response = apiService.essayChecks(
            sessionKey,
            answerId,
            taskId,
            questionId
        )

        // Each entry is converted on its own; the list type allows null entries.
        val essayChecks = response.data?.map {
            it.getEssayCheck()
        }

        return ResponseData(essayChecks, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchQuestionCheck(
        sessionKey: String?,
        answerId: Long,
        questionId: Long,
        answerRequest: Any?
    ): ResponseData<QuestionCheck?> {
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // answerRequest has no fixed type and is forwarded unchanged for the client to serialize.
        val response = apiService.questionCheck(
            sessionKey,
            answerId,
            questionId,
            answerRequest
        )

        return ResponseData(response.data?.getQuestionCheck(), response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchAnswerWithTask(
        sessionKey: String?,
        answerId: Long,
        taskId: Long
    ): ResponseData<TaskWithQuestions?> {
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // Returns the task with its questions as seen from the given answer; null data gives null.
        val response = apiService.answerWithTask(
            sessionKey,
            answerId,
            taskId
        )

        val taskWithQuestions = response.data?.toTaskWithQuestions()

        return ResponseData(taskWithQuestions, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchAnswerAgreement(
        sessionKey: String?,
        answerId: Long,
        taskId: Long,
        essayId: Long,
        pendingOnly: Boolean
    ): ResponseData<AnswerAgreement?> {
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // pendingOnly is forwarded unchanged, and the agreement is mapped from the response data.
        val response = apiService.answerAgreement(
            sessionKey,
            answerId,
            taskId,
            essayId,
            pendingOnly
        )

        val answerAgreement = response.data?.getAnswerAgreement()

        return ResponseData(answerAgreement, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchTaskWithQuestions(
        sessionKey: String?,
        taskId: Long
    ): ResponseData<TaskWithQuestions?> {
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // Uses the taskWithQuestions endpoint; fetchTaskWithQuestionsById below maps the task
        // endpoint to the same model.
        val response = apiService.taskWithQuestions(
            sessionKey,
            taskId
        )

        val taskWithQuestions = response.data?.toTaskWithQuestions()

        return ResponseData(taskWithQuestions, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchTaskWithQuestionsById(
        sessionKey: String?,
        taskId: Long
    ): ResponseData<TaskWithQuestions?> {
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // Same model as fetchTaskWithQuestions but from the task endpoint, so both results go
        // through toTaskWithQuestions.
        val response = apiService.task(
            sessionKey,
            taskId
        )

        val taskWithQuestions = response.data?.toTaskWithQuestions()

        return ResponseData(taskWithQuestions, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchTaskWithQuestionsByRoom(
        sessionKey: String?,
        taskId: Long,
        answerId: Long
    ): ResponseData<TaskWithQuestions?> {
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // Asks only for these six answer fields, so data outside them comes back empty in the
        // mapped result.
        val response = apiService.answerWithQuestions(
            sessionKey,
            taskId,
            answerId,
            listOf("id", "nick", "status", "task_id", "answers", "duration")
        )
        val taskWithQuestions = response.data?.toTaskWithQuestions()

        return ResponseData(taskWithQuestions, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun submitAnswer(
        sessionKey: String?,
        taskId: Long,
        answerId: Long,
        status: AnswerStatus,
        roomName: String,
        answerScoreFromSdk: Float,
        answers: Map<Long, UserQuestionAnswer>?
    ): ResponseData<UserAnswer?> {
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // Same checks and request body as updateAnswer, but sent to the submit endpoint along with
        // taskId.
        if (status != AnswerStatus.DRAFT && status != AnswerStatus.SUBMITTED) {
            throw IllegalStateException("Only DRAFT and SUBMITTED status are accepted")
        }

        if (roomName.isBlank()) {
            throw IllegalStateException("The roomName cannot be empty")
        }

        val response = apiService.submitAnswer(
            sessionKey,
            taskId,
            answerId,
            AnswerRequest(
                status = status.name.lowercase(),
                accessedOn = "room",
                duration = answerScoreFromSdk,
                executedOn = roomName,
                answers = answers?.mapKeys {
                    it.key.toString()
                }?.mapValues {
                    it.value.toRequestUserQuestionAnswer()
                }
            )
        )

        return ResponseData(response.data?.toUserAnswer(), response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchAnswersByStatus(
        sessionKey: String?,
        categoryIds: List<String>?,
        userId: String?,
        taskId: Long?,
        shuffle: Boolean?,
        essay: Boolean?,
        exam: Boolean,
        classAccess: Boolean,
        sse: Boolean,
        answerStatus: List<AnswerStatus>?
    ): ResponseData<Any?> {
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // Filters are forwarded unchanged apart from statuses converted to lower-case names; the
        // untyped response data is returned without mapping.
        val response = apiService.tasksByAnswerStatus(
            sessionKey,
            categoryIds,
            userId,
            taskId,
            shuffle,
            essay,
            exam,
            classAccess,
            sse,
            answerStatus?.map { it.nameInLowercase() }
        )

        return ResponseData(response.data, response.statusCode, response.errorMessage)
    }

    @Throws(IllegalStateException::class)
    suspend fun fetchRooms(
        sessionKey: String?,
        channelName: String?
    ): ResponseData<List<Room>?> {
        if (sessionKey == null) {
            throw IllegalStateException("A valid session is required to call this method")
        }

        // The two fixed true values are forwarded together with the optional channel name.
        val roomsResponse = apiService.rooms(sessionKey, true, true, channelName)
        // Only exactly 200 goes on; any other code, 201 included, returns null data with the rooms
        // call's status and error.
        if (roomsResponse.statusCode != 200) {
            return ResponseData(null, roomsResponse.statusCode, roomsResponse.errorMessage)
        }

        // Collect the categories of every room so they are fetched in a single request
        val categoryIds = LinkedHashSet<Long>()
        // LinkedHashSet drops duplicates and keeps first-seen order, so rooms with [1,2] and [2,3]
        // give [1,2,3]. Rooms with null categoryIds add nothing.
        roomsResponse.data?.rooms?.forEach { room ->
            room.categoryIds?.let { categoryIds.addAll(it) }
        }

        // This call is made even when the id list is empty, and its status is not checked before
        // the loop, so rooms are still built with empty categories if it fails.
        val categoriesResponse = apiService.categories(sessionKey, categoryIds.toList())

        val rooms = ArrayList<Room>()
        roomsResponse.data?.rooms?.forEach { room ->
            val categories = ArrayList<Category>()
            val roomCategoryIds = room.categoryIds
            if (roomCategoryIds != null) {
                // Categories are matched by id for each room and keep the order of the categories
                // response, not the room's id order.
                val roomCategories = categoriesResponse.data
                    ?.filter { roomCategoryIds.contains(it.id) }
                    ?.map { it.category }
                if (roomCategories != null) {
                    categories.addAll(roomCategories)
                }
            }

            // meta is turned back into a JSON string; if Gson throws, the room keeps a null meta
            // instead of failing the whole call.
            val meta = try {
                room.meta?.let { Gson().toJson(it) }
            } catch (e: Exception) {
                null
            }

            // Null entries are dropped. A room with no cards gets an empty list, while missing
            // group categories stay null.
            val cards = room.cards?.filterNotNull()?.map { it.card } ?: emptyList()
            val groups = room.groupCategories?.filterNotNull()?.map { it.roomGroup }

            rooms.add(
                Room(
                    room.id,
                    room.name,
                    room.topic,
                    meta,
                    room.categoryId,
                    groups,
                    categories,
                    cards
                )
            )
        }

        // The returned status code and error message come from the categories call, not the rooms
        // call, even though the rooms data is what is returned.
        return ResponseData(rooms.toList(), categoriesResponse.statusCode, categoriesResponse.errorMessage)
    }

    /** SHA-1 of the text's UTF-8 bytes as lower-case hex; callers upper-case it. */
    private fun sha1(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
