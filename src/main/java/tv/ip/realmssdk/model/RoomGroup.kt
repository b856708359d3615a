/*
 * Pairs a room group's numeric id with its name; neither may be null.
 */
package tv.ip.realmssdk.model

data class RoomGroup(
    val id: Long,
    val name: String
)
