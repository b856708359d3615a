/*
 * Wraps the session token string as a distinct inline type, separate from the session id and
 * session key.
 */
package tv.ip.realmssdk.model

@JvmInline
value class SessionToken(val value: String)
