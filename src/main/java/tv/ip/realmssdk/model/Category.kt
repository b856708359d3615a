/*
 * Immutable category record; the data class derives equality and copy from all twelve fields.
 */
package tv.ip.realmssdk.model

data class Category(
	val id: Long,
	val name: String,
	val parentId: Long?,
	val externalId: Long?,
	val selectable: Boolean,
	val required: Boolean,
	val allowMultiSelection: Boolean,
	val showInNavigation: Boolean,
	val createdAt: Long,
	val updatedAt: Long,
	val showInFilter: Boolean,
	val showInList: Boolean
)
