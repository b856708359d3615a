package br.gov.sp.educacao.saladofuturo.data.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.ip.realmssdk.model.QuestionAnswer
import tv.ip.realmssdk.model.QuestionType

class TarefaAnswerRulesTest {

    private fun questao(id: Long, tipo: TipoQuestao, obrigatoria: Boolean) = TarefaQuestao(
        id, id.toInt(), id.toInt(), 0, 1f, tipo, obrigatoria, false, false, "q", null, null, null, null, null, null
    )

    private fun answer(type: QuestionType, value: Any?) =
        QuestionAnswer(null, 0, type, false, null, null, value, null, null, null, null)

    private val duasAfirmacoes = mapOf(
        "2" to mapOf("statement" to "b", "answer" to false),
        "1" to mapOf("statement" to "a", "answer" to true)
    )

    private fun tarefa(tipo: TipoTarefa, status: StatusTarefa?, vencida: Boolean?, expira: Long?, questoes: List<TarefaQuestao>?) =
        Tarefa(1, null, "t", null, null, null, null, null, null, tipo, status, null, false, null, false,
            null, expira, null, null, null, null, 0f, null, null, null, false, questoes, emptyList(), null,
            false, null, null).also { it.vencida = vencida }

    @Test
    fun certoErradoAndDiscursivaAnswerRulesThroughSetRespostaAndApplyAnswer() {
        val ce = questao(1, TipoQuestao.CERTO_ERRADO, true)
        ce.setResposta(duasAfirmacoes)
        assertFalse(ce.hasAnswers())
        ce.applyAnswer(answer(QuestionType.TRUE_FALSE, mapOf("2" to false)))
        assertTrue(ce.hasAnswers())
        assertFalse(ce.isRespondidaCorretamente())
        ce.applyAnswer(answer(QuestionType.TRUE_FALSE, mapOf("1" to true)))
        assertTrue(ce.isRespondidaCorretamente())
        assertEquals(listOf(1, 2), (ce.getResposta() as Map<*, *>).keys.toList())

        val disc = questao(2, TipoQuestao.DISCURSIVA, false)
        disc.setResposta(mapOf("min_text_count" to 3, "max_text_count" to 5))
        disc.applyAnswer(answer(QuestionType.TEXT, mapOf("0" to " ab ")))
        assertTrue(disc.hasAnswers())
        assertFalse(disc.isRespondidaCorretamente())
        assertFalse(disc.isRespostaCompleta())
        disc.applyAnswer(answer(QuestionType.TEXT, mapOf("0" to "abcd ")))
        assertTrue(disc.isRespondidaCorretamente())
        assertEquals(mapOf(0 to "abcd"), disc.getResposta())
    }

    @Test
    fun userAnswersMapKeepsAnsweredAndCompleteQuestionsByTheirType() {
        val ce = questao(1, TipoQuestao.CERTO_ERRADO, true).apply {
            setResposta(duasAfirmacoes)
            applyAnswer(answer(QuestionType.TRUE_FALSE, mapOf("1" to true)))
        }
        val opcional = questao(2, TipoQuestao.DISCURSIVA_IA, false).apply { setResposta(null) }
        val obrigatoria = questao(3, TipoQuestao.DISCURSIVA, true).apply { setResposta(null) }
        val t = tarefa(TipoTarefa.TAREFA, null, null, null, listOf(ce, opcional, obrigatoria))

        val parcial = t.buildUserAnswersMap(false)
        assertEquals(listOf(1L, 2L), parcial.keys.toList())
        assertEquals(QuestionType.TRUE_FALSE, parcial[1L]!!.questionType)
        assertEquals(QuestionType.TEXT_AI, parcial[2L]!!.questionType)
        assertEquals(listOf(1L, 2L, 3L), t.buildUserAnswersMap(true).keys.toList())
    }

    @Test
    fun effectiveStatusExpiresExamsAndEssaysOnly() {
        val passado = System.currentTimeMillis() - 60_000
        assertEquals(StatusTarefa.VENCIDAS, tarefa(TipoTarefa.PROVA, StatusTarefa.A_FAZER, null, passado, null).computeEffectiveStatus())
        assertEquals(StatusTarefa.A_FAZER, tarefa(TipoTarefa.TAREFA, StatusTarefa.A_FAZER, true, passado, null).computeEffectiveStatus())
        assertEquals(StatusTarefa.A_FAZER, tarefa(TipoTarefa.TAREFA, null, true, passado, null).computeEffectiveStatus())
        val expirada = tarefa(TipoTarefa.TAREFA, null, null, passado, null)
        assertEquals(StatusTarefa.VENCIDAS, expirada.computeEffectiveStatus())
        assertTrue(expirada.isEncerrada())
    }
}
