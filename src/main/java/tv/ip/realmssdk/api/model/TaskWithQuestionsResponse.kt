/*
 * Maps a task-with-questions API payload, whose JSON keys are bound through Gson's SerializedName,
 * onto the TaskWithQuestions domain model. The conversion parses ISO timestamp strings into UTC
 * milliseconds with IsoDateParser, derives the task type from the essay and exam flags, and fills
 * defaults for absent optional flags and lists. Questions and the user answer are converted by
 * their own response types and attached after construction.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName
import tv.ip.realmssdk.model.TaskType
import tv.ip.realmssdk.model.TaskWithQuestions
import tv.ip.realmssdk.utils.IsoDateParser

/**
 * Response model for task with questions from API
 */
data class TaskWithQuestionsResponse(
    val id: Long,
    val type: String, // TaskType as string from API
    val title: String,
    @SerializedName("target_type") val targetType: String?,
    @SerializedName("target_label") val targetLabel: String?,
    @SerializedName("target_value") val targetValue: String?,
    val description: String?,
    val author: String,
    @SerializedName("publication_target") val publicationTarget: String,
    @SerializedName("publish_at") val publishAt: String,
    @SerializedName("expire_at") val expireAt: String?, // can be null
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?, // can be null
    @SerializedName("is_exam") val isExam: Boolean,
    @SerializedName("is_essay") val isEssay: Boolean,
    @SerializedName("display_answer_at") val displayAnswerAt: String?,
    val shuffle: Boolean,
    @SerializedName("category_ids") val categoryIds: List<Long>?,
    @SerializedName("deleted_at") val deletedAt: String?,
    @SerializedName("is_objective") val isObjective: Boolean?,
    val questions: List<QuestionResponse>?,
    val answer: UserAnswerResponse?,
    val style: StyleResponse?,
    @SerializedName("allow_check_answer") val allowCheckAnswer: Boolean?,
    @SerializedName("allow_audio_question") val allowAudioQuestion: Boolean?,
    @SerializedName("question_invalid_ids") val questionInvalidIds: List<Long>?,
    @SerializedName("min_execution_time") val minExecutionTime: Long?,
    @SerializedName("show_timer") val showTimer: Boolean?,
    @SerializedName("first_apply_at") val firstApplyAt: String?,
    @SerializedName("requested_at") val requestedAt: String?,
    @SerializedName("max_question_checks") val maxQuestionChecks: Long? // Quantidade máxima de verificações da questão
) {
    /**
     * Convert API response to domain model
     */
    fun toTaskWithQuestions(): TaskWithQuestions {
        // Arguments are positional, so their order must match the TaskWithQuestions constructor.
        // publishAt is always parsed, while each optional date is parsed only when present and
        // otherwise passed as null. Missing boolean flags become false and missing
        // invalid-question ids become an empty list; for example, a payload without
        // allow_check_answer yields false.
        return TaskWithQuestions(
            id,
            TaskType.fromFlags(isEssay, isExam), // Determina tipo baseado em flags da API
            title,
            description,
            author,
            publicationTarget,
            targetType,
            targetLabel,
            targetValue,
            IsoDateParser.parseUtcMillis(publishAt),
            expireAt?.let { IsoDateParser.parseUtcMillis(it) },
            createdAt?.let { IsoDateParser.parseUtcMillis(it) },
            updatedAt?.let { IsoDateParser.parseUtcMillis(it) },
            answer?.obs,
            answer?.obsAudioUrl,
            displayAnswerAt?.let { IsoDateParser.parseUtcMillis(it) },
            style?.backgroundColor,
            null,
            shuffle,
            allowCheckAnswer ?: false,
            allowAudioQuestion ?: false,
            questionInvalidIds ?: emptyList(),
            minExecutionTime,
            showTimer ?: false,
            firstApplyAt?.let { IsoDateParser.parseUtcMillis(it) },
            requestedAt?.let { IsoDateParser.parseUtcMillis(it) },
            maxQuestionChecks
        ).apply {
            // Inside apply the bare name would resolve to the domain object, so the label is
            // needed to read this response's list. A null list stays null rather than becoming
            // empty.
            this.questions = this@TaskWithQuestionsResponse.questions?.map { it.toQuestion() }
            // When the answer is absent, userAnswer is null, just as obs and obsAudioUrl above
            // are.
            this.userAnswer = this@TaskWithQuestionsResponse.answer?.toUserAnswer()
        }
    }
}
