/*
 * Holds one user's answer to a task; status, timestamps, access fields and the answer map may be
 * null.
 */
package tv.ip.realmssdk.model

data class UserAnswer(
    val id: Long,
    val taskId: Long,
    val nick: String,
    val status: AnswerStatus?,
    val duration: Float,
    val deliveredAt: Long?,
    val updatedAt: Long?,
    val accessedOn: String?,
    val executedOn: String?,
    val enableDisplayAnswers: Boolean,
    val answerMap: Map<Long, QuestionAnswer>?
)
