/*
 * Returns the AnswerStatus whose name matches the string ignoring case, or null when none does.
 */
package tv.ip.realmssdk.model

fun parseAnswerStatus(
    status: String
): AnswerStatus? {
    AnswerStatus.values().forEach { answerStatus ->
        if (answerStatus.name.equals(status, ignoreCase = true)) {
            return answerStatus
        }
    }
    return null
}
