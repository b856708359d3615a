/*
 * Turns a question received from the API into the domain Question through toQuestion. Snake_case
 * JSON keys are bound to fields by Gson annotations. The conversion resolves type strings to enums
 * and reduces nested audio objects to their URLs.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName
import tv.ip.realmssdk.model.Question
import tv.ip.realmssdk.model.QuestionMediaType
import tv.ip.realmssdk.model.QuestionType

data class QuestionResponse(
        val id: Long,
        @SerializedName("task_id") val taskId: Long,
        val type: String,
        val order: Int,
        val section: Int,
        val statement: String?,
        @SerializedName("statement_audio") val statementAudio: QuestionStatementAudio?,
        val score: Float?,
        @SerializedName("media_type") val mediaType: String?,
        @SerializedName("media_url") val mediaUrl: String?,
        val required: Boolean,
        val shuffle: Boolean,
        val comment: String?,
        @SerializedName("comment_audio") val commentAudio: QuestionStatementAudio?,
        @SerializedName("category_ids") val categoryIds: List<Long>?,
        val invalid: Boolean,
        val options: Any?,
        @SerializedName("max_checks") val maxChecks: Long?
) {

    fun toQuestion(): Question {
        // Type names are matched case-insensitively; unknown types fall back to INFO
        val questionType = QuestionType.values().firstOrNull { it.typeName.equals(type, ignoreCase = true) }
                ?: QuestionType.INFO
        // A missing statement becomes an empty string, so Question receives non-null text.
        val statementText = statement ?: ""
        // Each nested audio object is reduced to its url, and absent audio gives a null URL.
        val statementAudioUrl = statementAudio?.url
        val commentAudioUrl = commentAudio?.url
        // Unlike the question type, the media type has no fallback: a null or unrecognised value
        // becomes null.
        val questionMediaType = QuestionMediaType.values().firstOrNull { it.typeName.equals(mediaType, ignoreCase = true) }

        // Arguments are positional, so their order must match Question's constructor.
        return Question(id, questionType, order, section, statementText, statementAudioUrl, comment,
                commentAudioUrl, score, questionMediaType, mediaUrl, required, shuffle, invalid,
                options, maxChecks)
    }
}
