/*
 * Request body carrying an id and password for registration.
 */
package tv.ip.realmssdk.api.model

data class RegistrationRequest(
        val id: String,
        val password: String
)
