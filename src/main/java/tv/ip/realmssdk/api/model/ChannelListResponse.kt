/*
 * Wraps the ChannelResponse entries found under the JSON key channels.
 */
package tv.ip.realmssdk.api.model

data class ChannelListResponse(
    val channels: List<ChannelResponse>
)
