/*
 * Holds an answer submission's status, timing fields and optional answers, which Gson serializes
 * under the annotated keys.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * Times are plain strings, so their format is not checked here.
 */
data class AnswerRequest(
    @SerializedName("status")
    val status: String,
    @SerializedName("accessed_on")
    val accessedOn: String,
    @SerializedName("executed_on")
    val executedOn: String,
    @SerializedName("duration")
    val duration: Float,
    @SerializedName("answers")
    val answers: Map<String, Any>?
)
