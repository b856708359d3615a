/*
 * Nested audio object whose url toQuestion copies into Question.
 */
package tv.ip.realmssdk.api.model

data class QuestionStatementAudio(
        val url: String
)
