/*
 * Holds a graded-answer API result and copies its four fields, in order, into a QuestionCheck.
 */
package tv.ip.realmssdk.api.model

import tv.ip.realmssdk.model.QuestionCheck

data class QuestionCheckResponse(
        val score: Float?,
        val correct: Boolean,
        val comment: String?,
        val count: Int?
) {

    fun getQuestionCheck(): QuestionCheck = QuestionCheck(score, correct, comment, count)

}
