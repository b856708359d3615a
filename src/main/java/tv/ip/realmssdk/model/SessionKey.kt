/*
 * Wraps the session key string as its own type, so it cannot be passed where an id or token is
 * expected.
 */
package tv.ip.realmssdk.model

@JvmInline
value class SessionKey(val value: String)
