package br.gov.sp.educacao.saladofuturo.data.room.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One row per taskId, questionId, realm and nick; SQLite treats NULLs as distinct, so rows with a
 * null nick can repeat.
 */
@Entity(
	tableName = "questao",
	indices = [Index("taskId", "questionId", "realm", "nick", name = "questao_taskId_questionId_realm_nick_unique", unique = true)]
)
data class QuestaoEntity (
	@PrimaryKey(autoGenerate = true) val id: Int,
	val realm: String,
	val nick: String?,
	val taskId: Long,
	val questionId: Long,
	val currentQuestionChecks: Long,
	val correct: Boolean?,
	val resolucao:String?,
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
