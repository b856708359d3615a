/*
 * Describes one room as parsed by Gson, with feature flags, category ids, cards and group
 * categories held as nested response types.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * meta is typed Any?, so Gson fills it with whatever generic maps, lists or primitives the JSON
 * holds.
 */
data class RoomResponse(
    val id: Long,
    val name: String,
    val topic: String,
    @SerializedName("enable_csm") val enableCsm: Boolean,
    @SerializedName("enable_metaverse") val enableMetaverse: Boolean,
    @SerializedName("enable_avconf") val enableAvConf: Boolean,
    @SerializedName("enable_nesting") val enableNesting: Boolean,
    @SerializedName("category_id") val categoryId: Long?,
    @SerializedName("category_ids") val categoryIds: List<Long>?,
    val cards: List<RoomCardResponse>?,
    val oper: List<String>?,
    val meta: Any?,
    @SerializedName("group_categories") val groupCategories: List<RoomGroupResponse>?
)
