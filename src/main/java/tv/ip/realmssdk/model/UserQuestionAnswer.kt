/*
 * Holds a user's answer to one question, read and written by Gson under snake_case keys, and
 * converts into a request object.
 */
package tv.ip.realmssdk.model

import com.google.gson.annotations.SerializedName

data class UserQuestionAnswer(
    @SerializedName("question_id")
    val questionId: Long,
    @SerializedName("question_type")
    val questionType: QuestionType,
    @SerializedName("answer")
    val answer: Any?,
) {
    /**
     * The question type goes out as its typeName string; the answer passes through unchanged.
     */
    fun toRequestUserQuestionAnswer(): RequestUserQuestionAnswer {
        return RequestUserQuestionAnswer(
            questionId = questionId,
            questionType = questionType.typeName,
            answer = answer,
        )
    }
}
