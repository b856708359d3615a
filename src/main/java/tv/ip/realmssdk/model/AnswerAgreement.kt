/*
 * Wraps a nullable success flag, so a missing value differs from false.
 */
package tv.ip.realmssdk.model

data class AnswerAgreement(
    val success: Boolean?
)
