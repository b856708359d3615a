/*
 * Names a supervisee by nick and external id; Gson maps the latter to the external_id key.
 */
package tv.ip.realmssdk.model

import com.google.gson.annotations.SerializedName

data class SuperviseeDetail (
    val nick: String?,
    @SerializedName("external_id") val externalId: String?
)
