/*
 * Bundles a user's identity, role, session id, key and token, and files base URL; name, email,
 * supervisees and whitelist domains may be null.
 */
package tv.ip.realmssdk.model

data class UserSession(
    val id: String,
    val nick: String,
    val name: String?,
    val role: String,
    val email: String?,
    val superviseesDetails: Set<SuperviseeDetail>?,
    val sessionId: SessionId,
    val sessionKey: SessionKey,
    val sessionToken: SessionToken,
    val filesBaseUrl: String,
    val whitelistDomains: List<String>?,
)
