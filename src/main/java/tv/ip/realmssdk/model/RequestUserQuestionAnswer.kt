/*
 * Request body for one answer; Gson writes the properties under the snake_case keys given in
 * SerializedName.
 */
package tv.ip.realmssdk.model

import com.google.gson.annotations.SerializedName

data class RequestUserQuestionAnswer(
    @SerializedName("question_id") val questionId: Long,
    @SerializedName("question_type") val questionType: String,
    @SerializedName("answer") val answer: Any?
)
