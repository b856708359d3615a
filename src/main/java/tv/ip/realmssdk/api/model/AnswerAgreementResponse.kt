package tv.ip.realmssdk.api.model

import tv.ip.realmssdk.model.AnswerAgreement

/**
 * Represents the response from the API to an answered agreement.
 * @property success Indicates if the answer was accepted successfully
 */
data class AnswerAgreementResponse(
    val success: Boolean?
) {
    /**
     * @return An _AnswerAgreement's_ instance
     */
    fun getAnswerAgreement() = AnswerAgreement(
        success
    )
}
