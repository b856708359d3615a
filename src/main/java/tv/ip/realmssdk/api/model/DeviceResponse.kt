/*
 * Holds a device record decoded from JSON and turns it into a UserSession, wrapping the raw
 * credentials in typed session values.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName
import tv.ip.realmssdk.model.SessionId
import tv.ip.realmssdk.model.SessionKey
import tv.ip.realmssdk.model.SessionToken
import tv.ip.realmssdk.model.SuperviseeDetail
import tv.ip.realmssdk.model.UserSession

/**
 * Because devicePassword is a var, it can be changed after decoding, and userSession reads its
 * current value; the traffic_urls key fills whitelistDomains.
 */
data class DeviceResponse(
    val id: String,
    val nick: String,
    val name: String?,
    val role: String,
    val email: String?,
    @SerializedName("supervisees_details") val superviseesDetails: Set<SuperviseeDetail>? = null,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("password") var devicePassword: String,
    @SerializedName("auth_token") val authToken: String,
    @SerializedName("files_base_url") val filesBaseUrl: String,
    @SerializedName("traffic_urls") val whitelistDomains: List<String>?
) {
    /**
     * Builds a fresh UserSession on each access, with deviceId wrapped as SessionId,
     * devicePassword as SessionKey and authToken as SessionToken.
     */
    val userSession
        get() = UserSession(
            id = id,
            nick = nick,
            name = name,
            role = role,
            email = email,
            superviseesDetails = superviseesDetails,
            sessionId = SessionId(deviceId),
            sessionKey = SessionKey(devicePassword),
            sessionToken = SessionToken(authToken),
            filesBaseUrl = filesBaseUrl,
            whitelistDomains = whitelistDomains
        )
}
