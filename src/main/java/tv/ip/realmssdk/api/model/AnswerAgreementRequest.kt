package tv.ip.realmssdk.api.model

/**
 * Body of the answer agreement call: {"agreed": true|false}.
 */
data class AnswerAgreementRequest(
    val agreed: Boolean
)
