/*
 * Holds one task's fixed settings as constructor values, plus its questions and the user's answer,
 * which start as null and can only be assigned by code in the same module.
 */
package tv.ip.realmssdk.model

data class TaskWithQuestions(
    val id: Long,
    val type: TaskType,
    val title: String,
    val description: String?,
    val author: String,
    val publicationTarget: String,
    val targetType: String?,
    val targetLabel: String?,
    val targetValue: String?,
    val publishAt: Long,
    val expireAt: Long?,
    val createdAt: Long?,
    val updatedAt: Long?,
    val obs: String?,
    val obsAudioUrl: String?,
    val displayAnswerAt: Long?,
    val backgroundColor: String?,
    val resultScore: Float?,

    val shuffle: Boolean,

    val allowCheckAnswer: Boolean,

    val allowAudioQuestion: Boolean,

    val taskQuestionInvalidIds: List<Long>,

    val minExecutionTime: Long?,

    val showTimer: Boolean,

    val firstApplyAt: Long?,

    val requestedAt: Long?,

    val maxQuestionChecks: Long?,
) {
    /**
     * Not part of the constructor, so it is left out of equals, hashCode, copy and toString.
     */
    var questions: List<Question>? = null
        internal set

    /**
     * Like questions, it stays null until module code assigns it.
     */
    var userAnswer: UserAnswer? = null
        internal set
}
