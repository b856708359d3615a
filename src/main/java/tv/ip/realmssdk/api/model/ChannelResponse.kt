/*
 * Describes a channel as JSON decoded with Gson, where SerializedName maps each snake_case key to
 * a camelCase property, and turns it into the domain Channel through a computed property.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName
import tv.ip.realmssdk.model.Channel

/**
 * Gson can create instances without running the Kotlin constructor, so a missing key may leave a
 * flag null even though its declared default is false.
 */
data class ChannelResponse(
    val name: String,
    val rank: Int,
    val category: String,
    val topic: String?,
    @SerializedName("enable_csm") val enableCsm: Boolean? = false,
    @SerializedName("enable_metaverse") val enableMetaverse: Boolean? = false,
    @SerializedName("enable_avconf") val enableAvconf: Boolean? = false,
    @SerializedName("avatar_id") val avatarId: String? = null,
    @SerializedName("featured_id") val featuredId: String? = null,
    val extras: ChannelExtras? = null,
    @SerializedName("enable_my_djinni") val enableMyDjinni: Boolean? = false,
    @SerializedName("is_template") val isTemplate: Boolean? = false,
    @SerializedName("my_djinni_initial") val myDjinniInitial: Boolean? = false,
    @SerializedName("my_djinni_language") val myDjinniLanguage: String? = null,
    @SerializedName("my_djinni_context") val myDjinniContext: String? = null
) {
    /**
     * Builds a new Channel on every read and flattens extras into it: when extras is null, both
     * description and youtubeUrl become null.
     */
    val channel
        get() = Channel(
                name = name,
                rank = rank,
                category = category,
                topic = topic,
                enableCsm = enableCsm,
                enableMetaverse = enableMetaverse,
                enableAvconf = enableAvconf,
                avatarId = avatarId,
                featuredId = featuredId,
                description = extras?.description,
                youtubeUrl = extras?.youtubeUrl,
                isTemplate = isTemplate,
                enableMyDjinni = enableMyDjinni,
                myDjinniInitial = myDjinniInitial,
                myDjinniLanguage = myDjinniLanguage,
                myDjinniContext = myDjinniContext
        )
}
