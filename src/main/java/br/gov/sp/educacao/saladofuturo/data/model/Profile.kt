/*
 * Holds a user's profile and behavior identifiers with their labels, all private, so they can be
 * read only by mapping them into a ProfileEntity.
 */
package br.gov.sp.educacao.saladofuturo.data.model

import br.gov.sp.educacao.saladofuturo.data.room.entity.ProfileEntity

/**
 * Keeping the fields private still lets data-class equality, hashing and toString use them.
 */
data class Profile(
    private val profileID : Int,
    private val behaviorID: Int,
    private val idUser: Long,
    private val name : String,
    private val behavior : String
) {

    /**
     * The name field is stored as perfil on the entity.
     */
    fun toEntity() = ProfileEntity (
        profileId = profileID,
        cdComportamento = behaviorID,
        perfil = name,
        idUser = idUser,
        comportamento = behavior
            )
        companion object {

        }
}
