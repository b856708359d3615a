package tv.ip.realmssdk.api.model

/**
 * Represents the request body carrying an answer
 * @property answer The user's answer
 */
data class AnswerBody(
    val answer: Any?
)
