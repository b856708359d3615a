/*
 * Holds one room card parsed from JSON by Gson and turns it into the SDK's RoomCard model, with
 * snake_case keys mapped through SerializedName.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName
import tv.ip.realmssdk.model.RoomCard

data class RoomCardResponse(
    val id: Long?,
    val url: String?,
    val icon: String?,
    @SerializedName("dark_icon") val darkIcon: String?,
    val type: String,
    val label: String?,
    val embeddable: Boolean?,
    @SerializedName("url_placeholders") val urlPlaceholders: List<String>?
) {
    /**
     * Builds a new RoomCard on every read; toList gives the model its own copy of urlPlaceholders,
     * and a null list stays null.
     */
    val card: RoomCard
        get() = RoomCard(
            id = id,
            url = url,
            icon = icon,
            darkIcon = darkIcon,
            type = type,
            label = label,
            embeddable = embeddable,
            urlPlaceholders = urlPlaceholders?.toList()
        )
}
