/*
 * Holds a channel's settings, with the optional flags defaulting to false and the optional texts
 * to null.
 */
package tv.ip.realmssdk.model

data class Channel(
	val name: String,
	val rank: Int,
	val category: String,
	val topic: String?,
	val enableCsm: Boolean? = false,
	val enableMetaverse: Boolean? = false,
	val enableAvconf: Boolean? = false,
	val avatarId: String? = null,
	val featuredId: String? = null,
	val description: String? = null,
	val youtubeUrl: String? = null,
	val enableMyDjinni: Boolean? = false,
	val isTemplate: Boolean? = false,
	val myDjinniInitial: Boolean? = false,
	val myDjinniLanguage: String? = null,
	val myDjinniContext: String? = null
) {

	/**
	 * Only this module can set these two URLs, and because they sit outside the constructor,
	 * equals, hashCode and copy ignore them.
	 */
	var avatarUrl: String? = null
		internal set
	var bannerUrl: String? = null
		internal set

}
