/*
 * Turns one answer record from the API, which carries its full task and questions, into the SDK's
 * TaskWithQuestions model. Gson fills the fields through the SerializedName keys.
 * toTaskWithQuestions then builds the task, converting ISO date strings to UTC milliseconds with
 * IsoDateParser, and attaches the mapped questions plus a UserAnswer built from the answer-level
 * fields.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName
import tv.ip.realmssdk.model.parseAnswerStatus
import tv.ip.realmssdk.model.TaskType
import tv.ip.realmssdk.model.TaskWithQuestions
import tv.ip.realmssdk.model.UserAnswer
import tv.ip.realmssdk.utils.IsoDateParser

/**
 * Modelo de resposta para um Answer com Task e Questions completas.
 */
data class AnswerWithTaskAndQuestionsResponse(
    val id: Long,
    @SerializedName("task_id") val taskId: Long,
    
    val nick: String,
    @SerializedName("publication_target") val publicationTarget: String,
    @SerializedName("result_score") val resultScore: Float,
    val revised: Boolean,
    
    @SerializedName("delivered_at") val deliveredAt: String?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String?,
    
    val obs: String?,
    @SerializedName("obs_audio") val obsAudio: QuestionStatementAudio?,
    @SerializedName("deleted_at") val deletedAt: String?,
    
    val duration: Float?,
    
    @SerializedName("accessed_on") val accessedOn: String,
    @SerializedName("executed_on") val executedOn: String,
    val status: String,
    
    @SerializedName("enable_display_answers") val enableDisplayAnswers: Boolean,
    
    val answers: Map<Long, QuestionAnswerResponse>?,
    
    val task: TaskWithQuestionsResponse
) {
    /**
     * Converte para o modelo TaskWithQuestions do SDK (que inclui questions)
     */
    fun toTaskWithQuestions(): TaskWithQuestions {
        // Arguments are positional, so their order must match the TaskWithQuestions constructor,
        // and swapping two values of the same type (such as title and description) would still
        // compile. The creation and update dates, obs, the audio URL and the result score come
        // from the answer, not from the nested task. Nullable boolean flags default to false and
        // the invalid question ids default to an empty list. Nullable dates stay null and are only
        // parsed when present.
        val taskWithQuestions = TaskWithQuestions(
            task.id,
            TaskType.fromFlags(task.isEssay, task.isExam),
            task.title,
            task.description,
            task.author,
            task.publicationTarget,
            task.targetType,
            task.targetLabel,
            task.targetValue,
            IsoDateParser.parseUtcMillis(task.publishAt),
            task.expireAt?.let { IsoDateParser.parseUtcMillis(it) },
            IsoDateParser.parseUtcMillis(createdAt),
            updatedAt?.let { IsoDateParser.parseUtcMillis(it) },
            obs,
            obsAudio?.url,
            task.displayAnswerAt?.let { IsoDateParser.parseUtcMillis(it) },
            task.style?.backgroundColor,
            resultScore,
            task.shuffle,
            task.allowCheckAnswer ?: false,
            task.allowAudioQuestion ?: false,
            task.questionInvalidIds ?: emptyList(),
            task.minExecutionTime,
            task.showTimer ?: false,
            task.firstApplyAt?.let { IsoDateParser.parseUtcMillis(it) },
            task.requestedAt?.let { IsoDateParser.parseUtcMillis(it) },
            task.maxQuestionChecks
        )
        
        // Mapeia as questões
        taskWithQuestions.questions = task.questions?.map { it.toQuestion() }
        
        // Salva o UserAnswer associado
        taskWithQuestions.userAnswer = UserAnswer(
            id = id,
            taskId = taskId,
            nick = nick,
            status = parseAnswerStatus(status),
            duration = duration ?: 0f,
            deliveredAt = deliveredAt?.let { IsoDateParser.parseUtcMillis(it) },
            updatedAt = updatedAt?.let { IsoDateParser.parseUtcMillis(it) },
            accessedOn = accessedOn,
            executedOn = executedOn,
            enableDisplayAnswers = enableDisplayAnswers,
            answerMap = answers?.mapValues { (_, response) -> response.toQuestionAnswer() }
        )
        
        // The returned object holds the questions, which are null rather than an empty list when
        // the response had none. It also holds the UserAnswer, whose duration falls back to 0 and
        // whose answer map keeps the response's Long keys, with each value converted.
        return taskWithQuestions
    }
}
