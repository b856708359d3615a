/*
 * Holds an optional channel description and YouTube URL, both null by default.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName

data class ChannelExtras(
    val description: String? = null,
    @SerializedName("youtube_url") val youtubeUrl: String? = null
)
