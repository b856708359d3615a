/*
 * Describes one validation finding at an offset and length, with nullable replacement strings.
 */
package tv.ip.realmssdk.model

data class EssayValidation(
    val field: String,
    val cause: String,
    val offset: Int,
    val length: Int,
    val message: String,
    val description: String,
    val categoryId: String,
    val categoryName: String,
    val replacements: List<String>?,
)
