/*
 * Checks rules on model types against hand-built values. It covers placeholder filling and
 * validity of a platform link, the effective status of listed tasks, round trips between a class
 * and its database entity, the mapping of a login response to a user, and the word-count input
 * filter. Each test builds the smallest object whose fields matter and compares it with literal
 * results.
 */
package br.gov.sp.educacao.saladofuturo.data.model

import android.text.SpannableStringBuilder
import androidx.appcompat.widget.AppCompatEditText
import br.gov.sp.educacao.saladofuturo.data.retrofit.response.login.UsuarioLoginCompletoResponse
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaEntity
import br.gov.sp.educacao.saladofuturo.extensions.WordCountInputFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModelRulesTest {

    /**
     * The last argument, "T1", is what fills {{room_name}} in the filled URL.
     */
    private fun plataforma(url: String, placeholders: List<String>?) =
        Plataforma("P", "link", url, "icone", null, placeholders, "T1")

    @Test
    fun plataformaFillsListedPlaceholdersAndRefusesMissingValues() {
        val p = plataforma("https://p/?t={{auth_token}}&e={{!email}}&r={{room_name}}&s={{sed_token}}",
            listOf("auth_token", "!email", "room_name"))
        // Only listed names are filled; {{sed_token}} is not listed, so it stays in the result
        // verbatim.
        assertEquals("https://p/?t=A&e=a@b&r=T1&s={{sed_token}}", p.fillPlaceholders(null, "A", "a@b", null))
        // A blank email for the required !email placeholder makes filling throw with the message
        // "requerEmail".
        val e = assertThrows(IllegalStateException::class.java) { p.fillPlaceholders(null, "A", " ", null) }
        assertEquals("requerEmail", e.message)
        assertFalse(p.isValid(null))
        assertTrue(p.isValid("a@b"))
        // This URL is refused even with an email and no placeholders.
        assertFalse(plataforma("https://ip.tv/mobile/tms/x", null).isValid("a@b"))
    }

    private fun lista(tipo: TipoTarefa, status: StatusTarefa?, vencida: Boolean?, expira: Long?) =
        TarefaLista(1, "t", null, null, null, null, 0L, null, expira, null, null, null, 0f,
            status, null, null, null, null, vencida, false, tipo)

    @Test
    fun statusEfetivoExpiresExamsAndEssaysButKeepsTaskStatus() {
        // 86,400,000 ms is one day, so this expiry lies in the past.
        val ontem = System.currentTimeMillis() - 86_400_000
        // For exams and essays, a past expiry turns a draft into VENCIDAS, but a CONCLUIDAS essay
        // stays concluded.
        assertEquals(StatusTarefa.VENCIDAS, lista(TipoTarefa.PROVA, StatusTarefa.RASCUNHOS, false, ontem).statusEfetivo)
        assertEquals(StatusTarefa.CONCLUIDAS, lista(TipoTarefa.REDACAO, StatusTarefa.CONCLUIDAS, true, ontem).statusEfetivo)
        // Plain tasks keep a given status. With no status, a false vencida flag means A_FAZER
        // despite the past expiry, a missing flag falls back to the expiry, and no expiry at all
        // means A_FAZER.
        assertEquals(StatusTarefa.RASCUNHOS, lista(TipoTarefa.TAREFA, StatusTarefa.RASCUNHOS, true, ontem).statusEfetivo)
        assertEquals(StatusTarefa.A_FAZER, lista(TipoTarefa.TAREFA, null, false, ontem).statusEfetivo)
        assertEquals(StatusTarefa.VENCIDAS, lista(TipoTarefa.TAREFA, null, null, ontem).statusEfetivo)
        assertEquals(StatusTarefa.A_FAZER, lista(TipoTarefa.TAREFA, null, null, null).statusEfetivo)
    }

    @Test
    fun turmaKeepsItsGruposOrDerivesThemFromTheOldCategoria() {
        val meta = "{\"nome_escola\":\"EE Um\"}"
        val turma = Turma("T1", "1A", setOf(5L, 6L), meta)
        // Converting to an entity with 3 and back yields an equal Turma, grupos and metadata
        // included.
        assertEquals(turma, turma.toEntity(3).toTurma())
        assertEquals("EE Um", turma.nomeEscola)
        // An entity with the old single categoria 9 and no grupos comes back with grupos {9}.
        assertEquals(setOf(9L), TurmaEntity("T1", "1A", 9L, null, 3, null).toTurma().grupos)
    }

    @Test
    fun loginResponseBecomesAResponsavel() {
        // The login passed here, not the one in the response, becomes loginSed. The response's 42
        // and 123 become codigoSed and cpf.
        val usuario = UsuarioLoginCompletoResponse(42, "login", "Nome", 123, "e@x", "apelido", emptyList())
            .toUsuario("tokenSed", "senha", "login2", "sessao")
        assertEquals(TipoUsuario.RESPONSAVEL, usuario.tipo)
        assertEquals("login2", usuario.loginSed)
        assertEquals(42L, usuario.codigoSed)
        assertEquals("tokenSed", usuario.tokenSessaoSed)
        assertEquals("sessao", usuario.tokenSessao)
        assertEquals(123L, usuario.cpf)
    }

    @Test
    fun wordCountFilterLetsOneWordAtATimeAndTheTaggedTextOnce() {
        val edit = AppCompatEditText(RuntimeEnvironment.getApplication())
        val filter = WordCountInputFilter(edit)
        val dest = SpannableStringBuilder("um")
        // Appending two words after "um" is accepted, but with no destination nothing passes.
        assertEquals("dois tres", filter.filter("dois tres", 0, 9, dest, 2, 2).toString())
        assertEquals("", filter.filter("dois tres", 0, 9, null, 0, 0).toString())
        // Three more words at the end are refused. The same text replacing "um" yields "um", which
        // keeps what was there.
        assertEquals("", filter.filter("dois tres quatro", 0, 16, dest, 2, 2).toString())
        assertEquals("um", filter.filter("dois tres quatro", 0, 16, dest, 0, 2).toString())
        // A tag equal to the incoming text lets it through once; the identical second call is
        // refused again.
        edit.tag = "dois tres quatro"
        assertEquals("dois tres quatro", filter.filter("dois tres quatro", 0, 16, dest, 2, 2).toString())
        assertEquals("", filter.filter("dois tres quatro", 0, 16, dest, 2, 2).toString())
    }
}
