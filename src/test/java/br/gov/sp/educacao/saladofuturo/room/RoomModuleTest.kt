/*
 * Checks the app's Room database through its singleton. It covers users and profiles, dependent
 * nicks, classes with their categories and platforms, question-check rows, components and
 * notification topics, and the migration from a version 15 file. Each test opens the database with
 * getInstance, and the @After step closes it and clears the field, so no test reuses another's
 * open instance. Clearing user data is checked to take the user's profiles, classes and platforms
 * with it.
 */
package br.gov.sp.educacao.saladofuturo.room

import android.database.sqlite.SQLiteDatabase
import androidx.appcompat.view.menu.p
import br.gov.sp.educacao.saladofuturo.data.model.Profile
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.TopicoNotificacao
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.data.room.entity.CategoriaEntity
import br.gov.sp.educacao.saladofuturo.data.room.entity.ComponenteEntity
import br.gov.sp.educacao.saladofuturo.data.room.entity.DependentNickEntity
import br.gov.sp.educacao.saladofuturo.data.room.entity.PlataformaEntity
import br.gov.sp.educacao.saladofuturo.data.room.entity.QuestaoEntity
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaCategoriaEntity
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoomModuleTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        // Releases the open database before the field is cleared.
        RoomModule.instance?.close()
        RoomModule.instance = null
    }

    /**
     * The default codigoSed of 77 matches the profile's idUser saved below. Every other field is
     * fixed, so two calls build equal users.
     */
    private fun usuario(codigoSed: Long? = 77L) = Usuario(
        nome = "Ana", apelido = "ana.s", email = "ana@escola", idSessao = "sid", chaveSessao = "key",
        tokenSessao = "tok", whiteListDominios = listOf("a.example", "b.example"), ra = "123", digito = "4",
        uf = "SP", tipo = TipoUsuario.RESPONSAVEL, codigoSed = codigoSed, cpf = 12345678901L
    )

    @Test
    fun currentUserAndProfilesAreSavedReadBackAndCleared() = runBlocking {
        val db = RoomModule.getInstance(context)
        val repository = UsuarioRepository(db.usuarioDao(), db.getTopicoNotificacaoDao())
        // A fresh database holds no current user.
        assertNull(repository.buscarUsuarioAtual())

        repository.salvarUsuario(usuario())
        repository.salvarPerfil(Profile(3, 9, 77L, "Responsavel", "R"))
        // Reading back gives a user equal to a newly built one, so every field survives storage.
        assertEquals(usuario(), repository.buscarUsuarioAtual())
        val perfil = repository.listarProfileCoroutine(false).first().single()
        assertEquals(listOf(3, 9, 77L, "Responsavel", "R"),
            listOf(perfil.profileId, perfil.cdComportamento, perfil.idUser, perfil.perfil, perfil.comportamento))

        // Only the photo change is checked: the user read back carries the new file name.
        repository.atualizarFotoAluno(usuario().apply { foto = "f.png"; ultimaAtualizacaoFoto = 5L })
        assertEquals("f.png", repository.buscarUsuarioAtual()?.foto)

        // Clearing user data also removes the saved profiles.
        repository.limparDadosUsuario()
        assertNull(repository.buscarUsuarioAtual())
        assertTrue(repository.listarProfileCoroutine(false).first().isEmpty())
    }

    @Test
    fun dependentNickIsKeptPerStudentAndReplacedOnSave() = runBlocking {
        val repository = UsuarioRepository(RoomModule.getInstance(context).usuarioDao())
        // Nicks are keyed by the first value. Saving 10 again replaces the whole row, including
        // the now null last field, and student 11 is untouched; an unknown student gives null.
        repository.salvarNickDependente(DependentNickEntity(10, "filho.a", 1L))
        repository.salvarNickDependente(DependentNickEntity(11, "filho.b", 1L))
        repository.salvarNickDependente(DependentNickEntity(10, "filho.c", null))

        assertEquals(DependentNickEntity(10, "filho.c", null), repository.buscarApelidoDependente(10))
        assertEquals("filho.b", repository.buscarApelidoDependente(11)?.nick)
        assertNull(repository.buscarApelidoDependente(12))
    }

    @Test
    fun turmaComesBackWithItsCategoriasAndPlataformasAndGoesWithItsUser() = runBlocking {
        val db = RoomModule.getInstance(context)
        val usuarios = UsuarioRepository(db.usuarioDao())
        usuarios.salvarUsuario(usuario())
        val dao = db.turmaDao()
        // The DAO calls run on the IO dispatcher, since Room rejects main-thread database access
        // unless told otherwise.
        withContext(Dispatchers.IO) {
            // The class holds grupos {4, 5}. Only category 4 is linked to it, so category 6 must
            // not come back with it.
            dao.inserirTurma(TurmaEntity("T1", "7A", null, setOf(4L, 5L), 1, null))
            dao.inserirCategorias(listOf(CategoriaEntity(4, null, null, "Mat", true, true), CategoriaEntity(6, null, null, "Port", true, false)))
            dao.inserirTurmaCategoria(TurmaCategoriaEntity("T1", 4))
            dao.inserirPlataformas(listOf(PlataformaEntity("https://p", "P", "link", "i", null, listOf("auth_token"), "T1")))
        }
        val turmas = p(dao)

        // The stored grupos read back as {4, 5}, the class returns with the category "Mat" only,
        // and the platform keeps its placeholder list.
        assertEquals(setOf(4L, 5L), turmas.F(1)?.single()?.grupos)
        val comCategorias = turmas.buscarTurma(usuario()).first()
        assertEquals(listOf("Mat"), comCategorias?.categorias?.map { it.nome })
        val comPlataformas = turmas.observeTurmaComPlataformas(usuario()).first()
        assertEquals(listOf(listOf("auth_token")), comPlataformas?.listaPlataformaEntity?.map { it.placeholder })
        assertEquals(listOf("https://p"), turmas.buscarPlataformas("T1")?.map { it.urlPlataforma })

        // Clearing user data also removes the class and its platforms.
        usuarios.limparDadosUsuario()
        assertTrue(turmas.F(1)!!.isEmpty())
        assertTrue(turmas.buscarPlataformas("T1")!!.isEmpty())
    }

    @Test
    fun questionChecksCountUpRecordTheAnswerAndAreDeletedPerTask() = runBlocking {
        val dao = RoomModule.getInstance(context).componenteDao()
        val questoes = p(dao)
        // Three rows for two tasks, each starting with zero checks.
        dao.insert(QuestaoEntity(100, 1, "realm", "nick"))
        dao.insert(QuestaoEntity(100, 2, "realm", "nick"))
        dao.insert(QuestaoEntity(200, 1, "realm", "nick"))
        assertEquals(0L, questoes.J("realm", "nick", 100, 1))

        // updateQuestao sets the checks to 2, and marcarResposta records the correct flag and its
        // explanation, both only for task 100, question 1. Question 2 stays at 0, and another nick
        // finds no row.
        dao.updateQuestao(2, "realm", "nick", 100, 1)
        dao.marcarResposta(true, "porque sim", "realm", "nick", 100, 1)
        assertEquals(2L, questoes.J("realm", "nick", 100, 1))
        assertEquals(0L, questoes.J("realm", "nick", 100, 2))
        val questao = questoes.K("realm", "nick", 100, 1)
        assertEquals(true, questao?.correct)
        assertEquals("porque sim", questao?.resolucao)
        assertNull(questoes.K("realm", "outro", 100, 1))

        // deleteByTask drops both rows of task 100 and leaves the row of task 200, still with 0
        // checks.
        dao.deleteByTask("realm", "nick", 100)
        assertNull(questoes.K("realm", "nick", 100, 1))
        assertNull(questoes.K("realm", "nick", 100, 2))
        assertEquals(0L, questoes.K("realm", "nick", 200, 1)?.currentQuestionChecks)
    }

    @Test
    fun componentesAreReplacedAsAWholeAndTopicsGetTheirOwnIds() = runBlocking {
        val db = RoomModule.getInstance(context)
        val componentes = db.tarefaDao()
        componentes.insertComponentes(listOf(ComponenteEntity(1, null, null, "Mat", true, true), ComponenteEntity(2, null, null, "Port", true, true)))
        // Deleting and then inserting leaves only the new component, so a raw query over the
        // componente table sees id 3 alone.
        componentes.deleteComponentes()
        componentes.insertComponentes(listOf(ComponenteEntity(3, 1, null, "Geo", false, true)))
        val ids = db.openHelper.readableDatabase.query("SELECT id FROM componente").use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList()
        }
        assertEquals(listOf(3L), ids)

        val topicos = db.categoriaDao()
        // An id of 0 lets the database assign ids, here 1 and 2 in insertion order.
        topicos.insert(TopicoNotificacao(0, "grupo_turma_4").toEntity())
        topicos.insert(TopicoNotificacao(0, "grupo_turma_5").toEntity())
        assertEquals(listOf(1 to "grupo_turma_4", 2 to "grupo_turma_5"), topicos.getAll().map { it.id to it.topico })
        topicos.deleteAll()
        assertTrue(topicos.getAll().isEmpty())
    }

    @Test
    fun version15DatabaseMigratesToTheCurrentSchemaKeepingTheUser() = runBlocking {
        // The old file is written under the same name the database then opens, as reading the user
        // back shows.
        val file = context.getDatabasePath("sala_futuro_db")
        file.parentFile?.mkdirs()
        // use closes the old handle before Room opens the file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `usuario` (`codigo` INTEGER NOT NULL, `nome` TEXT NOT NULL, `apelido` TEXT NOT NULL, `idSessao` TEXT NOT NULL, `chaveSessao` TEXT NOT NULL, `tokenSessao` TEXT NOT NULL, `whiteListDominios` TEXT, `ra` TEXT DEFAULT null, `digito` TEXT DEFAULT null, `uf` TEXT DEFAULT null, `senha` TEXT DEFAULT null, `foto` TEXT DEFAULT null, `ultimaAtualizacaoFoto` INTEGER NOT NULL DEFAULT 0, `email` TEXT DEFAULT null, `tipo` TEXT DEFAULT null, `loginResponsavel` TEXT DEFAULT null, `codigoResponsavel` INTEGER DEFAULT null, `tokenSessaoSed` TEXT DEFAULT null, PRIMARY KEY(`codigo`))")
            // The row fills loginResponsavel and codigoResponsavel, the old columns whose values
            // must survive the upgrade.
            old.execSQL("INSERT INTO usuario (codigo, nome, apelido, idSessao, chaveSessao, tokenSessao, loginResponsavel, codigoResponsavel) VALUES (1, 'Ana', 'ana.s', 'sid', 'key', 'tok', 'login.sed', 88)")
            // Setting the user version to 15 makes Room run its migrations from 15 up to the
            // current version.
            old.version = 15
        }

        val db = RoomModule.getInstance(context)
        val usuario = UsuarioRepository(db.usuarioDao()).buscarUsuarioAtual()
        // The migration carries loginResponsavel and codigoResponsavel over into loginSed and
        // codigoSed, with 88 read back as a Long, and leaves cpf null.
        assertEquals(listOf<Any?>("login.sed", 88L, null), listOf(usuario?.loginSed, usuario?.codigoSed, usuario?.cpf))
        // After opening, the schema is at version 20 and the category table starts empty.
        assertEquals(20, db.openHelper.readableDatabase.version)
        assertFalse(db.getCategoriaDao().getAll().any())
    }
}
