/*
 * Top-level room list payload in which each part is nullable.
 */
package tv.ip.realmssdk.api.model

data class RoomListResponse(
    val rooms: List<RoomResponse>?,
    val server: List<String>?,
    val config: RoomConfigResponse?
)
