/*
 * Request body that wraps the answer to be checked.
 */
package tv.ip.realmssdk.api.model

data class QuestionCheckRequest(
    val answer: AnswerBody
)
