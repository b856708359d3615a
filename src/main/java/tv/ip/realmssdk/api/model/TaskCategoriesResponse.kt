/*
 * Pairs a task category's string id with its name.
 */
package tv.ip.realmssdk.api.model

data class TaskCategoriesResponse(val id: String, val name: String)
