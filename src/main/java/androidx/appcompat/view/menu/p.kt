package androidx.appcompat.view.menu

import android.content.Context
import android.os.CancellationSignal
import br.gov.sp.educacao.saladofuturo.MyApp
import tv.ip.realmssdk.api.model.ResponseData
import tv.ip.realmssdk.model.SessionToken
import androidx.room.CoroutinesRoom
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.Plataforma
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.room.dao.QuestaoDaoImpl
import br.gov.sp.educacao.saladofuturo.data.room.dao.TurmaDao
import br.gov.sp.educacao.saladofuturo.data.room.entity.PlataformaEntity
import br.gov.sp.educacao.saladofuturo.data.room.entity.QuestaoEntity
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaComCategorias
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaComPlataformas
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import org.xmlpull.v1.XmlPullParser

/**
 * App code in a library package. Each instance serves one role, picked by what it is built with,
 * and `e` holds the object for that role: the turma DAO (turmas and their plataformas), the
 * questao DAO (per-question check counters), or the remote-config flags read from the defaults
 * that ship with the app (res/xml/remote_config_defaults.xml).
 */
class p private constructor(@JvmField val e: Any?) {

    constructor(turmaDao: TurmaDao) : this(turmaDao as Any)

    constructor(questaoDao: QuestaoDaoImpl) : this(questaoDao as Any)

    constructor(context: Context) : this(lerPadroes(context) as Any)

    /** The turmas stored for one user. */
    suspend fun F(codigoUsuario: Int): List<Turma>? {
        val dao = e as TurmaDao
        val turmas = CoroutinesRoom.execute(dao.database, false, CancellationSignal(),
            dao.turmasDoUsuario(codigoUsuario, 0) as Callable<List<TurmaEntity>>)
        return turmas.map { it.toTurma() }
    }

    /** The user's turma with its categorias, emitted again whenever those tables change. */
    fun buscarTurma(usuario: Usuario): Flow<TurmaComCategorias?> {
        val dao = e as TurmaDao
        return CoroutinesRoom.createFlow(dao.database, true, arrayOf("turma_categoria", "categoria", "turma"),
            dao.turmasDoUsuario(usuario.codigo, 3) as Callable<TurmaComCategorias?>)
    }

    /** The user's turma with its plataformas, emitted again whenever those tables change. */
    fun observeTurmaComPlataformas(usuario: Usuario): Flow<TurmaComPlataformas?> {
        val dao = e as TurmaDao
        return CoroutinesRoom.createFlow(dao.database, true, arrayOf("plataforma", "turma"),
            dao.turmasDoUsuario(usuario.codigo, 4) as Callable<TurmaComPlataformas?>)
    }

    /** The plataformas stored for one turma code. */
    suspend fun buscarPlataformas(codigoTurma: String): List<Plataforma>? {
        val dao = e as TurmaDao
        return CoroutinesRoom.execute(dao.database, false, CancellationSignal(),
            Callable { dao.listarPlataformas(codigoTurma).map { it.toPlataforma() } })
    }

    /**
     * Syncs the user's turmas: the task API's rooms of the session become the stored turmas (the
     * old ones of this user are replaced, with their platforms); answers the rooms' response with the turmas as data.
     */
    suspend fun B(usuario: Usuario, token: String): ResponseData<List<Turma>> {
        val dao = e as TurmaDao
        // A responsible's copy carries the selected dependent's nick: the rooms are the dependent's.
        val resposta = MyApp.userSessionApi.getRoomList(SessionToken(token), usuario.apelido.takeIf { usuario.tipo == TipoUsuario.RESPONSAVEL })
        val rooms = resposta.data
        val turmas = rooms?.map { room ->
            Turma(room.id.toString(), room.topic, room.groups?.map { it.id }?.toSet(), room.meta)
        }
        if (rooms != null && turmas != null) {
            // One transaction, so that a reader never sees the user without turmas in between.
            CoroutinesRoom.execute(dao.database, true, CancellationSignal(), Callable {
                dao.database.runInTransaction {
                dao.deletarTurmasDoUsuario(usuario.codigo)
                turmas.forEach { dao.inserirTurma(it.toEntity(usuario.codigo)) }
                // Each room's cards are its learning platforms.
                rooms.forEach { room ->
                    dao.inserirPlataformas(room.cards.map { card ->
                        PlataformaEntity(card.url ?: "", card.label ?: "", card.type, card.icon ?: "", card.darkIcon,
                            card.urlPlaceholders, room.id.toString())
                    })
                }
                }
            })
        }
        return ResponseData(turmas, resposta.statusCode, resposta.errorMessage)
    }

    /** The stored check row of one question, or null when none was saved. */
    suspend fun K(realm: String, nick: String?, taskId: Long, questionId: Long): QuestaoEntity? =
        (e as QuestaoDaoImpl).find(realm, nick, taskId, questionId)

    /** How many checks one question has used; 0 when none was saved. */
    suspend fun J(realm: String, nick: String?, taskId: Long, questionId: Long): Long =
        (e as QuestaoDaoImpl).countChecks(realm, nick, taskId, questionId) ?: 0L

    /** A remote-config flag; a key the defaults do not list is false. */
    fun I(key: String): Boolean = (e as Map<*, *>)[key] == "true"

    companion object {
        /** Reads the key/value entries of the shipped remote-config defaults. */
        private fun lerPadroes(context: Context): Map<String, String> {
            val padroes = HashMap<String, String>()
            val parser = context.resources.getXml(R.xml.remote_config_defaults)
            var chave: String? = null
            var tag: String? = null
            try { while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.END_TAG -> tag = null
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> chave = parser.text.trim()
                        "value" -> chave?.let { padroes[it] = parser.text.trim() }
                    }
                }
            } } finally { parser.close() }
            return padroes
        }
    }
}
