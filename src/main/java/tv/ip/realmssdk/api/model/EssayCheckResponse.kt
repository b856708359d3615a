/*
 * Holds the server's check result for one question and turns it into the domain EssayCheck,
 * passing each validation entry through its own converter.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName
import tv.ip.realmssdk.model.EssayCheck

data class EssayCheckResponse(
    @SerializedName("question_id")
    val questionId: Long,
    @SerializedName("validation")
    val validation: List<EssayValidationResponse>?,
) {
    fun getEssayCheck() = EssayCheck(
        questionId = questionId,
        validation = validation?.map { it.getEssayValidation() },
    )
}
