/*
 * Holds one task record as a data class whose constructor values define equality and copying, plus
 * an answer that only code in the same module can assign.
 */
package tv.ip.realmssdk.model

data class Task(
    val id: Long,

    val type: TaskType,

    val title: String,

    val description: String?,

    val author: String,

    val publicationTarget: String,

    val targetLabel: String?,

    val targetValue: String?,

    val publishAt: Long,

    val expireAt: Long?,

    val createdAt: Long,

    val updatedAt: Long,

    val tags: List<String>,

    val parentId: Long,

    val deletedAt: Long?,

    val requestedAt: Long?,

    val publishedBy: String?,

    val questionCount: Int,

    val displayAnswerAt: Long?,

    val questionInvalidIds: List<Long>,

    val isPublic: Boolean,

    val deletedBy: String?,

    val score: Float,

    val isObjective: Boolean,

    val taskExpired: Boolean?,

    val categoryIds: List<Long>?,
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it: two tasks differing
     * only in answer compare equal, and a copy starts with a null answer.
     */
    var answer: Answer? = null
        internal set
}
