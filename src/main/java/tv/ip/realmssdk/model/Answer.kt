/*
 * Holds one answer record together with task fields such as title, author, publish, expire and
 * display-answer times, categories and invalid question ids. Only the answer id, task id, title,
 * nick, creation time, duration, type, score and the two target strings are always present.
 */
package tv.ip.realmssdk.model

/**
 * As a data class, equality and copy cover every constructor field, and list fields compare by
 * content.
 */
data class Answer(
    val id: Long,
    val taskId: Long,
    val taskTitle: String,
    val taskDescription: String?,
    val taskAuthor: String?,
    val obs: String?,
    val nick: String,
    val status: AnswerStatus?,
    val revised: Boolean,
    val publicationTarget: String,
    val taskPublishAt: Long?,
    val taskExpireAt: Long?,
    val createdAt: Long,
    val updatedAt: Long?,
    val deliveredAt: Long?,
    val requestedAt: Long?,
    val duration: Float,
    val type: TaskType,
    val resultScore: Float,

    val taskDisplayAnswerAt: Long?,
    val enableDisplayAnswers: Boolean,
    val taskQuestionInvalidIds: List<Long>,
    val accessedOn: String,
    val executedOn: String,
    val taskCategoryIds: List<Long>?,
    val taskPublishedBy: String?,
    val pendingAgreement: Boolean?,
)
