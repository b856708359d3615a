/*
 * Gson fills this record from a JSON object, mapping the snake_case is_essay and is_exam keys onto
 * a count.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName

data class TaskCountResponse(
    @SerializedName("is_essay")
    val isEssay: Boolean,
    @SerializedName("is_exam")
    val isExam: Boolean,
    val count: Int,
)
