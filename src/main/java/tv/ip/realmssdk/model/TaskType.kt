/*
 * Picks a task kind from two flags; essay wins when both flags are set.
 */
package tv.ip.realmssdk.model

enum class TaskType {
    TASK,
    ESSAY,
    EXAM;

    companion object {
        fun fromFlags(isEssay: Boolean, isExam: Boolean): TaskType = when {
            isEssay -> ESSAY
            isExam -> EXAM
            else -> TASK
        }
    }
}
