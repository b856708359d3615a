/*
 * Carries one optional background colour string from the response.
 */
package tv.ip.realmssdk.api.model

data class StyleResponse(val backgroundColor: String?)
