package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName
import tv.ip.realmssdk.model.Answer
import tv.ip.realmssdk.model.parseAnswerStatus
import tv.ip.realmssdk.model.TaskType
import tv.ip.realmssdk.utils.IsoDateParser

/**
 * Resposta de uma entrega de tarefa (resposta)
 */
data class AnswerResponse(
    val id: Long,

    @SerializedName("task_id")
    val taskId: Long,

    @SerializedName("task_title")
    val taskTitle: String,

    val obs: String?,
    val nick: String,

    val status: String,

    val revised: Boolean,

    @SerializedName("publication_target")
    val publicationTarget: String,

    @SerializedName("task_publish_at")
    val taskPublishAt: String?,

    @SerializedName("task_expire_at")
    val taskExpireAt: String?,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("updated_at")
    val updatedAt: String?,

    @SerializedName("delivered_at")
    val deliveredAt: String?,

    @SerializedName("task_is_exam")
    val taskIsExam: Boolean,

    @SerializedName("task_is_essay")
    val taskIsEssay: Boolean,

    @SerializedName("result_score")
    val resultScore: Float,

    @SerializedName("task_display_answer_at")
    val taskDisplayAnswerAt: String?,

    @SerializedName("enable_display_answers")
    val enableDisplayAnswers: Boolean,

    @SerializedName("task_question_invalid_ids")
    val taskQuestionInvalidIds: List<Long>,

    @SerializedName("accessed_on")
    val accessedOn: String,

    @SerializedName("executed_on")
    val executedOn: String,

    @SerializedName("task_category_ids")
    val taskCategoryIds: List<Long>?,

    val duration: Float,

    // Detalhamento adicional
    @SerializedName("task_description")
    val taskDescription: String?,

    @SerializedName("task_author")
    val taskAuthor: String?,

    @SerializedName("task_created_at")
    val taskCreatedAt: String?,

    @SerializedName("task_updated_at")
    val taskUpdatedAt: String?,

    @SerializedName("task_published_by")
    val taskPublishedBy: String?,

    @SerializedName("task_publication_target")
    val taskPublicationTarget: String?,

    @SerializedName("pending_agreement")
    val pendingAgreement: Boolean?,

    val answers: Map<Long, QuestionAnswerResponse>?
) {
    // Builds the domain Answer. The display time comes from the caller's answerDisplayAt, not from
    // taskDisplayAnswerAt, which is mapped to its own field. Optional date strings stay null
    // instead of being parsed.
    fun toAnswer(answerDisplayAt: String?): Answer {
        // With invalidated questions, the score is recomputed from the remaining answers only
        val effectiveResultScore = if (taskQuestionInvalidIds.isNotEmpty()) {
            // Keys are question ids, so any answer whose id appears in taskQuestionInvalidIds
            // drops out of the total.
            val remaining = answers?.filterKeys { it !in taskQuestionInvalidIds }
            // Example: answers {1: 2.5, 2: 3.0, 3: no score} with invalid ids [2] gives 2.5. A
            // question with no score adds 0.
            var countTotal = 0f
            // If answers is null, nothing is summed and the score becomes 0 rather than falling
            // back to resultScore.
            remaining?.forEach { (_, qAnswer) ->
                countTotal += qAnswer.score ?: 0f
            }
            countTotal
        } else {
            // With no invalidated questions, the server's resultScore is used as sent.
            resultScore
        }

        // createdAt is the only date parsed without a null check, so it must hold a parseable ISO
        // string.
        return Answer(
            id = id,
            taskId = taskId,
            taskTitle = taskTitle,
            taskDescription = taskDescription,
            taskAuthor = taskAuthor,
            obs = obs,
            nick = nick,
            status = parseAnswerStatus(status),
            revised = revised,
            publicationTarget = publicationTarget,
            taskPublishAt = taskPublishAt?.let { IsoDateParser.parseUtcMillis(it) },
            taskExpireAt = taskExpireAt?.let { IsoDateParser.parseUtcMillis(it) },
            createdAt = IsoDateParser.parseUtcMillis(createdAt),
            updatedAt = updatedAt?.let { IsoDateParser.parseUtcMillis(it) },
            deliveredAt = deliveredAt?.let { IsoDateParser.parseUtcMillis(it) },
            requestedAt = answerDisplayAt?.let { IsoDateParser.parseUtcMillis(it) },
            duration = duration,
            type = TaskType.fromFlags(isEssay = taskIsEssay, isExam = taskIsExam),
            resultScore = effectiveResultScore,
            taskDisplayAnswerAt = taskDisplayAnswerAt?.let { IsoDateParser.parseUtcMillis(it) },
            enableDisplayAnswers = enableDisplayAnswers,
            taskQuestionInvalidIds = taskQuestionInvalidIds,
            accessedOn = accessedOn,
            executedOn = executedOn,
            taskCategoryIds = taskCategoryIds,
            taskPublishedBy = taskPublishedBy,
            pendingAgreement = pendingAgreement
        )
    }
}
