/*
 * Holds one assessed-skill entry as received from the API and copies it, field for field, into the
 * SDK's AssessedSkills model.
 */
package tv.ip.realmssdk.api.model

import tv.ip.realmssdk.model.AssessedSkills

/**
 * Modelo de resposta para competências avaliadas
 */
data class AssessedSkillsResponse(
    val id: Int,
    val score: Float?,
    val weight: Int,
    val comment: String?,
    val statement: String,
    val description: String?
) {
    /**
     * No value is changed or defaulted, so a null score, comment or description stays null in the
     * result.
     */
    fun toAssessedSkills(): AssessedSkills {
        return AssessedSkills(
            id = id,
            score = score,
            weight = weight,
            comment = comment,
            statement = statement,
            description = description
        )
    }
}
