/*
 * Holds a channel category, where only icon can change and primary defaults to false.
 */
package tv.ip.realmssdk.model

data class ChannelCategory(
	val id: String,
	val name: String?,
	val primary: Boolean = false,
	val priority: Int,
	var icon: String?,
	val tag: String?
)
