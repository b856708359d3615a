/*
 * Maps a notification topic to its Room entity, passing id and topico in constructor order.
 */
package br.gov.sp.educacao.saladofuturo.data.model

import br.gov.sp.educacao.saladofuturo.data.room.entity.TopicoNotificacaoEntity

data class TopicoNotificacao(
    private val id: Int,
    val topico: String
) {
    fun toEntity() : TopicoNotificacaoEntity {
        return TopicoNotificacaoEntity(
            this.id,
            this.topico
        )
    }
}
