/*
 * Describes a room with optional groups; its category and card lists default to empty rather than
 * null.
 */
package tv.ip.realmssdk.model

data class Room(
    val id: Long,
    val name: String,
    val topic: String,
    val meta: String?,
    val categoryId: Long?,
    val groups: List<RoomGroup>?,
    val categoryList: List<Category> = listOf(),
    val cards: List<RoomCard> = listOf()
)
