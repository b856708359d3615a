/*
 * Turns a server row that mixes task columns with optional answer_* columns into a Task, and
 * attaches an Answer when the row carries one. toTask first builds the Task from the task columns,
 * parsing ISO date strings to UTC milliseconds through IsoDateParser. If both the answer id and
 * the nick are present, it then builds an Answer from the answer columns plus copied task details
 * and assigns it to task.answer. The caller-supplied closedAt is parsed into requestedAt on both
 * objects.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName
import tv.ip.realmssdk.model.Answer
import tv.ip.realmssdk.model.parseAnswerStatus
import tv.ip.realmssdk.model.Task
import tv.ip.realmssdk.model.TaskType
import tv.ip.realmssdk.utils.IsoDateParser

/**
 * Combina campos da tarefa com campos `answer_*` quando há resposta do aluno.
 */
data class TaskWithAnswerResponse(
    val id: Long,
    val type: String,
    val title: String,
    val description: String?,
    val author: String,
    @SerializedName("publication_target") val publicationTarget: String,
    @SerializedName("publish_at") val publishAt: String,
    @SerializedName("expire_at") val expireAt: String?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    val tags: List<String>,
    @SerializedName("parent_id") val parentId: Long,
    val realm: String,
    val publication: String,
    @SerializedName("deleted_at") val deletedAt: String?,
    @SerializedName("published_by") val publishedBy: String?,
    @SerializedName("is_exam") val isExam: Boolean,
    @SerializedName("is_essay") val isEssay: Boolean,
    @SerializedName("question_count") val questionCount: Int,
    @SerializedName("display_answer_at") val displayAnswerAt: String?,
    val shuffle: Boolean,
    @SerializedName("question_invalid_ids") val questionInvalidIds: List<Long>,
    @SerializedName("is_public") val isPublic: Boolean,
    @SerializedName("deleted_by") val deletedBy: String?,
    val score: Float,
    @SerializedName("is_objective") val isObjective: Boolean,
    @SerializedName("category_ids") val categoryIds: List<Long>?,
    @SerializedName("target_label") val targetLabel: String?,
    @SerializedName("target_value") val targetValue: String?,
    @SerializedName("answer_id") val answerId: Long?,
    @SerializedName("answer_nick") val answerNick: String?,
    @SerializedName("answer_result_score") val answerResultScore: Float?,
    @SerializedName("answer_revised") val answerRevised: Boolean?,
    @SerializedName("answer_delivered_at") val answerDeliveredAt: String?,
    @SerializedName("answer_created_at") val answerCreatedAt: String?,
    @SerializedName("answer_updated_at") val answerUpdatedAt: String?,
    @SerializedName("answer_obs") val answerObs: String?,
    @SerializedName("answer_deleted_at") val answerDeletedAt: String?,
    @SerializedName("answer_duration") val answerDuration: Float?,
    @SerializedName("answer_accessed_on") val answerAccessedOn: String?,
    @SerializedName("answer_executed_on") val answerExecutedOn: String?,
    @SerializedName("answer_status") val answerStatus: String?,
    @SerializedName("answer_enable_display_answers") val answerEnableDisplayAnswers: Boolean?,
    @SerializedName("task_expired") val taskExpired: Boolean?,
    @SerializedName("answer_answers") val answers: Map<Long, QuestionAnswerResponse>?,
    @SerializedName("answer_pending_agreement") val answerPendingAgreement: Boolean?,
) {
    // closedAt comes from the caller, not the row; when non-null it becomes requestedAt for the
    // task and for any attached answer. Nullable date strings stay null rather than being parsed,
    // while required ones are parsed directly. Both objects derive their type from isEssay and
    // isExam through TaskType.fromFlags.
    fun toTask(closedAt: String?): Task {
        // The Task is built from the task columns alone; answer_* columns are read below only when
        // an answer is attached.
        val task = Task(
            id = id,
            type = TaskType.fromFlags(isEssay = isEssay, isExam = isExam),
            title = title,
            description = description,
            author = author,
            publicationTarget = publicationTarget,
            targetLabel = targetLabel,
            targetValue = targetValue,
            publishAt = IsoDateParser.parseUtcMillis(publishAt),
            expireAt = expireAt?.let { IsoDateParser.parseUtcMillis(it) },
            createdAt = IsoDateParser.parseUtcMillis(createdAt),
            updatedAt = IsoDateParser.parseUtcMillis(updatedAt),
            requestedAt = closedAt?.let { IsoDateParser.parseUtcMillis(it) },
            tags = tags,
            parentId = parentId,
            deletedAt = deletedAt?.let { IsoDateParser.parseUtcMillis(it) },
            publishedBy = publishedBy,
            questionCount = questionCount,
            displayAnswerAt = displayAnswerAt?.let { IsoDateParser.parseUtcMillis(it) },
            questionInvalidIds = questionInvalidIds,
            isPublic = isPublic,
            deletedBy = deletedBy,
            score = score,
            isObjective = isObjective,
            taskExpired = taskExpired,
            categoryIds = categoryIds,
        )

        // A row counts as answered only when both answerId and answerNick are non-null. Otherwise
        // toTask leaves task.answer unset and returns the task as built.
        if (answerId != null && answerNick != null) {
            // Without invalidated questions, the stored answer score wins and falls back to the
            // task's own score. For example, answerResultScore null and score 10.0 give 10.0.
            var resolvedScore = answerResultScore ?: score
            // With invalidated questions, the score is the sum of the remaining answers' scores
            if (questionInvalidIds.isNotEmpty()) {
                // Entries keyed by an invalid question id are dropped before summing. Example:
                // questionInvalidIds [3] and answers {1: 2.0, 3: 5.0, 4: null} keep only entries 1
                // and 4.
                val filteredAnswers =
                    answers?.filterKeys { it !in questionInvalidIds }?.values
                // A null per-question score counts as 0, and a missing answers map yields 0. In
                // the example above the result is 2.0 + 0 = 2.0, and it replaces answerResultScore
                // entirely.
                resolvedScore = filteredAnswers?.map { it.score ?: 0f }?.sum()
                    ?: 0f
            }

            // Absent answer values get defaults here: revised is false, duration is 0, and
            // enableDisplayAnswers is true. createdAt falls back to the task's createdAt when
            // answer_created_at is absent. Status goes through parseAnswerStatus only when
            // present.
            task.answer = Answer(
                id = answerId,
                taskId = id,
                taskTitle = title,
                taskDescription = description,
                taskAuthor = author,
                obs = answerObs,
                nick = answerNick,
                status = answerStatus?.let { parseAnswerStatus(it) },
                revised = answerRevised ?: false,
                publicationTarget = publicationTarget,
                taskPublishAt = IsoDateParser.parseUtcMillis(publishAt),
                taskExpireAt = expireAt?.let { IsoDateParser.parseUtcMillis(it) },
                createdAt = IsoDateParser.parseUtcMillis(answerCreatedAt ?: createdAt),
                updatedAt = answerUpdatedAt?.let { IsoDateParser.parseUtcMillis(it) },
                deliveredAt = answerDeliveredAt?.let { IsoDateParser.parseUtcMillis(it) },
                requestedAt = closedAt?.let { IsoDateParser.parseUtcMillis(it) },
                duration = answerDuration ?: 0f,
                type = TaskType.fromFlags(isEssay = isEssay, isExam = isExam),
                resultScore = resolvedScore,
                taskDisplayAnswerAt = displayAnswerAt?.let { IsoDateParser.parseUtcMillis(it) },
                enableDisplayAnswers = answerEnableDisplayAnswers ?: true,
                taskQuestionInvalidIds = questionInvalidIds,
                accessedOn = answerAccessedOn!!,
                executedOn = answerExecutedOn!!,
                taskCategoryIds = categoryIds,
                taskPublishedBy = publishedBy,
                pendingAgreement = answerPendingAgreement,
            )
        }

        // The same Task instance is returned whether or not an Answer was attached.
        return task
    }
}
