/*
 * Checks how response models are mapped to app models, without any server. The helper task builds
 * a TaskWithAnswerResponse from positional arguments. Only the answer id, the invalid question ids
 * and the answers map vary; everything else stays fixed, with status "draft" and server score 8.
 * answer builds a QuestionAnswerResponse from a score and a type name. The tests cover ISO date
 * parsing, scoring and fallbacks, question-type lookup by name and the session fields of a
 * DeviceResponse.
 */
package tv.ip.realmssdk.api.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import tv.ip.realmssdk.model.AnswerStatus
import tv.ip.realmssdk.model.QuestionType
import tv.ip.realmssdk.model.TaskType
import tv.ip.realmssdk.utils.IsoDateParser

class ResponseMappingTest {

    private fun task(answerId: Long?, invalidIds: List<Long>, answers: Map<Long, QuestionAnswerResponse>?) =
        TaskWithAnswerResponse(
            7, "task", "Prova 1", null, "autor", "turma", "2026-01-02T03:04:05.006Z", null,
            "2026-01-01T00:00:00.000Z", "2026-01-01T00:00:00.000Z", emptyList(), 1, "r", "p", null, null,
            true, false, 3, null, false, invalidIds, false, null, 10f, true, null, null, null,
            answerId, "nick", 8f, null, null, null, null, null, null, null, "a", "e", "draft",
            null, null, answers, null,
        )

    private fun answer(score: Float?, type: String = "single") =
        QuestionAnswerResponse(score, 1, type, null, null, null, null, null, null, null, null)

    @Test
    fun isoDatesParseAsUtcAndBadTextGivesMinusOne() {
        // 2026-01-01T00:00Z is 1767225600 s. Adding one day and 3 h 4 min 5 s gives 1767323045 s,
        // and the 6 ms make it 1767323045006.
        assertEquals(1767323045006L, IsoDateParser.parseUtcMillis("2026-01-02T03:04:05.006Z"))
        // Text that is not ISO gives -1 rather than throwing.
        assertEquals(-1L, IsoDateParser.parseUtcMillis("02/01/2026"))
    }

    @Test
    fun taskWithAnswerKeepsServerScoreOrSumsTheValidAnswers() {
        val plain = task(5, emptyList(), null).toTask("2026-01-03T00:00:00.000Z")
        assertEquals(TaskType.EXAM, plain.type)
        assertEquals(8f, plain.answer!!.resultScore)
        assertEquals(AnswerStatus.DRAFT, plain.answer!!.status)
        // The string passed to toTask becomes requestedAt: 2026-01-03T00:00Z is 1767398400000 ms.
        assertEquals(1767398400000L, plain.answer!!.requestedAt)

        val answers = mapOf(1L to answer(2f), 2L to answer(null), 3L to answer(1.5f))
        // With answers present the score is summed. 2 + nothing for the null score, and question 3
        // is left out as invalid, so the total is 2, not 3.5.
        assertEquals(2f, task(5, listOf(3L), answers).toTask(null).answer!!.resultScore)
        // Without an answer id, no answer is attached.
        assertNull(task(null, emptyList(), null).toTask(null).answer)
    }

    @Test
    fun questionTypeIsMatchedByNameWithInfoAsFallback() {
        assertEquals(QuestionType.TEXT, answer(1f, "text").toQuestionAnswer().questionType)
        assertEquals(QuestionType.TRUE_FALSE, answer(1f, "true_false").toQuestionAnswer().questionType)
        // A type name that matches no QuestionType falls back to INFO.
        assertEquals(QuestionType.INFO, answer(1f, "unknown").toQuestionAnswer().questionType)
    }

    @Test
    fun deviceResponseBecomesTheUserSession() {
        // The session id, key and token come from the seventh, eighth and ninth arguments.
        val session = DeviceResponse("1", "nick", null, "student", null, null, "dev", "pw", "tok", "files", null).userSession
        assertEquals("dev", session.sessionId.value)
        assertEquals("pw", session.sessionKey.value)
        assertEquals("tok", session.sessionToken.value)
    }
}
