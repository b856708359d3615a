/*
 * Carries the result of checking an answer: a required correct flag, plus optional score, comment
 * and count.
 */
package tv.ip.realmssdk.model

data class QuestionCheck(
    val score: Float?,
    val correct: Boolean,
    val comment: String?,
    val count: Int?
)
