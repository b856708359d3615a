/*
 * Holds one channel category from the API and copies its six fields, in the same order, into a new
 * ChannelCategory each time channelCategory is read.
 */
package tv.ip.realmssdk.api.model

import tv.ip.realmssdk.model.ChannelCategory

data class ChannelCategoryResponse(
    val id: String,
    val name: String?,
    val primary: Boolean = false,
    val priority: Int,
    var icon: String?,
    val tag: String?,
) {
    val channelCategory: ChannelCategory
        get() {
            return ChannelCategory(
                id,
                name,
                primary,
                priority,
                icon,
                tag
            )
        }
}
