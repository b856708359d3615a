package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * The check counter of one question of one task for a realm and nick.
 */
@Entity(tableName = "questao_check")
data class QuestaoEntity (
	@PrimaryKey(autoGenerate = true) @JvmField val id: Int,
	@JvmField val realm: String,
	@JvmField val nick: String?,
	@JvmField val taskId: Long,
	@JvmField val questionId: Long,
	@JvmField val currentQuestionChecks: Long,
	@JvmField val correct: Boolean?,
	@JvmField val resolucao:String?,
) {

	/**
	 * Starts a question unanswered: id 0 lets Room assign the key, checks start at zero.
	 */
	@Ignore constructor(
		taskId: Long,
		questionId: Long,
		realm: String,
		nick: String
	) : this(
		id = 0,
		realm = realm,
		nick = nick,
		taskId = taskId,
		questionId = questionId,
		currentQuestionChecks = 0,
		correct = null,
		resolucao = null,
		)
}
