/*
 * Request body that carries an essay's title and body for checking.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName

data class EssayCheckRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("body")
    val body: String,
)
