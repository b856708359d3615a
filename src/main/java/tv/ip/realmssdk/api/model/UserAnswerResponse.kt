/*
 * Holds a Gson-deserialized answer record, mapping snake_case JSON keys, and converts it into the
 * domain UserAnswer. The conversion parses the status string, turns the delivered and updated
 * timestamps into UTC millis and converts each nested answer. Fields not passed along, such as
 * obs, title and createdAt, stay only on this class.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName
import tv.ip.realmssdk.model.parseAnswerStatus
import tv.ip.realmssdk.model.UserAnswer
import tv.ip.realmssdk.utils.IsoDateParser.parseUtcMillis

data class UserAnswerResponse(
    val id: Long,
    @SerializedName("task_id") val taskId: Long,
    val nick: String,
    @SerializedName("publication_target") val publicationTarget: String?,
    @SerializedName("result_score") val resultScore: Float?,
    @SerializedName("delivered_at") val deliveredAt: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    val revised: Boolean?,
    val obs: String?,
    @SerializedName("obs-audio-url") val obsAudioUrl: String?,
    @SerializedName("deleted_at") val deletedAt: String?,
    @SerializedName("accessed_on") val accessedOn: String?,
    @SerializedName("executed_on") val executedOn: String?,
    val status: String,
    val duration: Float?,
    @SerializedName("enable_display_answers") val enableDisplayAnswers: Boolean?,
    @SerializedName("allowed_display_answer") val allowedDisplayAnswer: Boolean?,
    val title: String?,
    val answers: Map<Long, QuestionAnswerResponse>?,
) {
    fun toUserAnswer(): UserAnswer {
        // A present allowedDisplayAnswer wins even when false; otherwise enableDisplayAnswers is
        // used, then false. For example, allowed=null and enable=true gives true.
        val canShowAnswers = allowedDisplayAnswer ?: enableDisplayAnswers ?: false
        // A missing duration becomes 0f, and a missing answers map stays null rather than empty,
        // keeping the same keys when present. Absent dates stay null, while accessedOn and
        // executedOn pass through unparsed.
        return UserAnswer(
            id = id,
            taskId = taskId,
            nick = nick,
            status = parseAnswerStatus(status),
            duration = duration ?: 0f,
            answerMap = answers?.entries?.associate { (id, answer) ->
                id to answer.toQuestionAnswer()
            },
            deliveredAt = deliveredAt?.let { parseUtcMillis(it) },
            updatedAt = updatedAt?.let { parseUtcMillis(it) },
            accessedOn = accessedOn,
            executedOn = executedOn,
            enableDisplayAnswers = canShowAnswers,
        )
    }
}
