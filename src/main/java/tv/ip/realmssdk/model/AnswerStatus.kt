/*
 * Lists four answer states, each with a lowercase name.
 */
package tv.ip.realmssdk.model

enum class AnswerStatus {
    DRAFT,
    SUBMITTED,
    PENDING,
    FINISHED;

    /**
     * Locale-invariant, so PENDING gives "pending".
     */
    fun nameInLowercase(): String {
        return this.name.lowercase()
    }

    companion object
}
