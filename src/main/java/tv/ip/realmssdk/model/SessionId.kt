/*
 * Wraps the session id string in a value class, so it is type-checked yet unboxed where possible.
 */
package tv.ip.realmssdk.model

@JvmInline
value class SessionId(val value: String)
