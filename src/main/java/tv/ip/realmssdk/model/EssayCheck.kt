/*
 * Pairs a question id with a nullable list of essay validation findings.
 */
package tv.ip.realmssdk.model

data class EssayCheck(
    val questionId: Long,
    val validation: List<EssayValidation>?,
)
