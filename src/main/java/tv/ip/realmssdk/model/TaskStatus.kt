/*
 * Three plain task states; the enum adds no data or behavior.
 */
package tv.ip.realmssdk.model

enum class TaskStatus {
    TODO,
    EXPIRED,
    PUBLISHED,
}
