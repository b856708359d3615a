/*
 * Gson model of a graded answer to a question, which toQuestionAnswer turns into the domain
 * QuestionAnswer. That method resolves the type string to a QuestionType, converts nested
 * validation and skill entries through their own converters, sets a missing invalid flag to false
 * and keeps only the feedback audio's url.
 */
package tv.ip.realmssdk.api.model

import com.google.gson.annotations.SerializedName
import tv.ip.realmssdk.model.EssayValidation
import tv.ip.realmssdk.model.QuestionAnswer
import tv.ip.realmssdk.model.QuestionType

data class QuestionAnswerResponse(
    val score: Float?,
    @SerializedName("question_id")
    val questionId: Long,
    @SerializedName("question_type")
    val questionType: String,
    @SerializedName("question_invalid")
    val questionInvalid: Boolean?,
    val feedback: String?,
    @SerializedName("feedback_audio")
    val feedbackAudio: QuestionStatementAudio?,
    val answer: Any?,
    val validation: List<EssayValidationResponse>?,
    @SerializedName("assessed_skills")
    val assessedSkills: Map<Int, AssessedSkillsResponse>?,
    @SerializedName("ia_validation")
    val iaValidation: Any?,
    val agreed: Boolean?
) {
    fun toQuestionAnswer(): QuestionAnswer {
        // Takes the first constant, in declaration order, whose typeName contains the server
        // string as a substring; if none matches, the answer is treated as INFO.
        val qType = QuestionType.values().firstOrNull {
            it.typeName.contains(questionType)
        } ?: QuestionType.INFO

        val validation = validation?.map { it.getEssayValidation() }
        val skills = assessedSkills?.mapValues { it.value.toAssessedSkills() }

        return QuestionAnswer(
            score = score,
            questionId = questionId,
            questionType = qType,
            questionInvalid = questionInvalid ?: false,
            feedback = feedback,
            feedbackAudioUrl = feedbackAudio?.url,
            answer = answer,
            validation = validation,
            assessedSkills = skills,
            iaValidation = iaValidation,
            agreed = agreed
        )
    }
}
