/*
 * Token registration body whose optional external-id set defaults to null when omitted.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName

data class RegistrationTokenRequest(
        val token: String,
        @SerializedName("supervisees_external_ids") val superviseesExternalIds: Set<String>? = null
)
