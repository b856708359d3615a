/*
 * Immutable category record with optional idPai and idExterno and two display flags, which
 * toEntity converts into CategoriaEntity.
 */
package br.gov.sp.educacao.saladofuturo.data.model

import br.gov.sp.educacao.saladofuturo.data.room.entity.CategoriaEntity

data class Categoria(
    val id: Long,
    val idPai: Long?,
    val idExterno: Long?,
    val nome: String,
    val exibirNoFiltro: Boolean,
    val exibirNaLista: Boolean
) {
    /**
     * Copies each of the six fields unchanged by name, so nothing is derived, defaulted or
     * dropped.
     */
    fun toEntity(): CategoriaEntity {
        return CategoriaEntity(
            id = id,
            idPai = idPai,
            idExterno = idExterno,
            nome = nome,
            exibirNoFiltro = exibirNoFiltro,
            exibirNaLista = exibirNaLista
        )
    }
}
