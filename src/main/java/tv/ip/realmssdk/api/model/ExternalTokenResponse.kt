/*
 * Result of an external token request, where either field may be absent.
 */
package tv.ip.realmssdk.api.model

data class ExternalTokenResponse(
    val token: String?,
    val success: Boolean?,
)
