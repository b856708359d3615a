/*
 * Read-only question record with type, order and section, statement with optional audio URLs,
 * media and score; options is typed Any?, so readers must cast it.
 */
package tv.ip.realmssdk.model

data class Question(
    val id: Long,
    val type: QuestionType,
    val order: Int,
    val section: Int,
    val statement: String,
    val statementAudioUrl: String?,
    val comment: String?,
    val commentAudioUrl: String?,
    val score: Float?,
    val mediaType: QuestionMediaType?,
    val mediaUrl: String?,
    val required: Boolean,
    val shuffle: Boolean,
    val invalid: Boolean,
    val options: Any?,
    val maxChecks: Long?,
)
