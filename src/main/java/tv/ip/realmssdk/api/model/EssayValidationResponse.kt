/*
 * Gson model for one validation finding on an essay; getEssayValidation copies every field
 * unchanged into the domain EssayValidation, so the two classes must keep matching fields.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName
import tv.ip.realmssdk.model.EssayValidation

/**
 * Properties without an annotation are read from JSON keys with the same name, and a missing
 * replacements list stays null.
 */
data class EssayValidationResponse(
    val field: String,
    val cause: String,
    val offset: Int,
    val length: Int,
    val message: String,
    val description: String,
    @SerializedName("category_id")
    val categoryId: String,
    @SerializedName("category_name")
    val categoryName: String,
    val replacements: List<String>?,
) {
    fun getEssayValidation() = EssayValidation(
        field = field,
        cause = cause,
        offset = offset,
        length = length,
        message = message,
        description = description,
        categoryId = categoryId,
        categoryName = categoryName,
        replacements = replacements,
    )
}
