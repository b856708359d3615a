/*
 * Describes one card in a room; type is required and every other field may be null.
 */
package tv.ip.realmssdk.model

data class RoomCard (
    val id: Long?,
    val url: String?,
    val icon: String?,
    val darkIcon: String?,
    val type: String,
    val label: String?,
    val embeddable: Boolean?,
    val urlPlaceholders: List<String>?
)
