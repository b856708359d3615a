/*
 * Holds one category as Gson reads it from JSON, with SerializedName mapping the snake_case keys,
 * and turns it into the domain Category through the category property. The two timestamp strings
 * are passed to IsoDateParser.parseUtcMillis during that conversion.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName

import tv.ip.realmssdk.model.Category
import tv.ip.realmssdk.utils.IsoDateParser

data class CategoryResponse(
    val id: Long,
    val name: String,
    val realm: String,
    @SerializedName("parent_id") val parentId: Long?,
    @SerializedName("external_id") val externalId: Long?,
    val selectable: Boolean,
    val required: Boolean,
    @SerializedName("allow_multi_selection") val allowMultiSelection: Boolean,
    @SerializedName("show_in_navigation") val showInNavigation: Boolean,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("show_in_filter") val showInFilter: Boolean,
    @SerializedName("show_in_list") val showInList: Boolean,
) {
    /**
     * Builds a new Category on every read and caches nothing. The realm value is not passed on.
     * The arguments are positional, so their order must match the parameters of Category's
     * constructor.
     */
    val category: Category
        get() {
            return Category(
                id,
                name,
                parentId,
                externalId,
                selectable,
                required,
                allowMultiSelection,
                showInNavigation,
                IsoDateParser.parseUtcMillis(createdAt),
                IsoDateParser.parseUtcMillis(updatedAt),
                showInFilter,
                showInList,
            )
        }
}
