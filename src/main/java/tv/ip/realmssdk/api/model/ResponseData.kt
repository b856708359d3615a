/*
 * Generic API result whose fields all have defaults, so any subset can be supplied.
 */
package tv.ip.realmssdk.api.model

data class ResponseData<out T>(
        val data: T? = null,
        val statusCode: Int = 0,
        val errorMessage: String = "",
        internal val headers: Map<String, String>? = null
)
