package br.gov.sp.educacao.saladofuturo.data.model

import br.gov.sp.educacao.saladofuturo.data.room.entity.ProfileEntity

data class Profile(
    private val profileID : Int,
    private val behaviorID: Int,
    private val idUser: Long,
    private val name : String,
    private val behavior : String
) {

    /**
     * The name field is stored as profileName on the entity.
     */
    fun toEntity() = ProfileEntity (
        profileID = profileID,
        behaviorID = behaviorID,
        profileName = name,
        idUser = idUser,
        behavior = behavior
            )
        companion object {

        }
}
