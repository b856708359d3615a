/*
 * Answer record tied to a question by questionId; score, feedback, validation and assessedSkills
 * may be null, while answer and iaValidation are untyped Any?.
 */
package tv.ip.realmssdk.model

data class QuestionAnswer(
    val score: Float?,
    val questionId: Long,
    val questionType: QuestionType,
    val questionInvalid: Boolean,
    val feedback: String?,
    val feedbackAudioUrl: String?,
    val answer: Any?,
    val validation: List<EssayValidation>?,
    val assessedSkills: Map<Int, AssessedSkills>?,
    val iaValidation: Any?,
    val agreed: Boolean?,
)
