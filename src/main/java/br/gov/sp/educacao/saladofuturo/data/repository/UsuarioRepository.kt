package br.gov.sp.educacao.saladofuturo.data.repository

import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.data.model.Boletim
import br.gov.sp.educacao.saladofuturo.data.model.Profile
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.retrofit.body.BuscarFotoAlunoBody
import br.gov.sp.educacao.saladofuturo.data.retrofit.response.BuscarDependentesResponse
import br.gov.sp.educacao.saladofuturo.data.retrofit.response.ValidarUsuarioResponse
import br.gov.sp.educacao.saladofuturo.data.room.dao.ProfileDao
import br.gov.sp.educacao.saladofuturo.data.room.dao.UsuarioDaoImpl
import br.gov.sp.educacao.saladofuturo.data.room.entity.DependentNickEntity
import br.gov.sp.educacao.saladofuturo.data.room.entity.ProfileEntity
import br.gov.sp.educacao.saladofuturo.retrofit.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import retrofit2.awaitResponse
import tv.ip.realmssdk.model.SessionToken

/** The same repository under the name the home screen casts to. */
typealias UsuarioRepositoryImpl = UsuarioRepository

/**
 * The signed-in user, its dependents' nicks and its profiles, kept in the Room database; the
 * gateway's dependents and photo, and the task API's external tokens, for that user.
 */
open class UsuarioRepository(
    val usuarioDao: UsuarioDaoImpl,
    override val profileDao: ProfileDao? = null
) : DataCallback, DataListener {

    /** The profile DAO under the name ProfileQueryCoroutine reads. */
    val configDao: ProfileDao?
        get() = profileDao

    override suspend fun buscarUsuarioAtual(): Usuario? = usuarioDao.buscarUsuarioAtual()?.toUsuario()

    override suspend fun salvarUsuario(usuario: Usuario) = usuarioDao.salvarUsuarioAtual(usuario.toEntity())

    /** Removes the user (its turmas and their plataformas go with it) and the stored profiles. */
    override suspend fun limparDadosUsuario() {
        usuarioDao.limparUsuario()
        profileDao?.deleteAll()
    }

    override suspend fun salvarNickDependente(nick: DependentNickEntity) = usuarioDao.salvarNickDependente(nick)

    suspend fun buscarApelidoDependente(codigoAluno: Int): DependentNickEntity? = usuarioDao.buscarNickDependente(codigoAluno)

    override suspend fun salvarPerfil(perfil: Profile) {
        profileDao?.inserir(perfil.toEntity())
    }

    /**
     * The current user's profiles (stored under its codigoSed), re-read whenever they change; an empty
     * flow without a profile DAO. The caller's flag selects nothing here.
     */
    suspend fun listarProfileCoroutine(flag: Boolean): Flow<List<ProfileEntity>> {
        val dao = profileDao ?: return emptyFlow()
        return dao.listar(buscarUsuarioAtual()?.codigoSed ?: 0L)
    }

    /** Asks the gateway for the student's photo (when the user has an RA) and stores what the user then has. */
    suspend fun atualizarFotoAluno(usuario: Usuario) {
        val ra = usuario.ra
        val token = usuario.tokenSessaoSed
        if (ra != null && token != null) {
            runCatching {
                (MyApp.lazyFieldR.value as ApiService)
                    .buscarFotoAluno(token, BuscarFotoAlunoBody(ra, usuario.digito ?: "", usuario.uf ?: ""))
                    .awaitResponse().body()?.dados?.fotoAluno
            }.getOrNull()?.takeIf { it.isNotEmpty() }?.let {
                usuario.foto = it
                usuario.ultimaAtualizacaoFoto = System.currentTimeMillis()
            }
        }
        usuarioDao.atualizarFoto(usuario.foto, usuario.ultimaAtualizacaoFoto)
    }

    /** The gateway's check of a user's token; its answer carries the token to use, or null when the call fails. */
    suspend fun validarUsuario(token: String): ValidarUsuarioResponse? = runCatching {
        (MyApp.lazyFieldR.value as ApiService).validarUsuario(token).awaitResponse().body()
    }.getOrNull()

    /**
     * The current user's report cards of one school year, asked with the user's RA and [dataNascimento]
     * under the gateway token that validarUsuario returns; empty without an RA or token, or when a call fails.
     */
    suspend fun buscarBoletim(anoLetivo: String, dataNascimento: String): List<Boletim> {
        val usuario = buscarUsuarioAtual() ?: return emptyList()
        val ra = usuario.ra ?: return emptyList()
        val token = validarUsuario(usuario.tokenSessaoSed ?: return emptyList())?.token ?: return emptyList()
        return runCatching {
            (MyApp.lazyFieldR.value as ApiService)
                .buscarBoletim(token, ra, usuario.digito ?: "", usuario.uf ?: "", anoLetivo, dataNascimento)
                .awaitResponse().body()?.dados
        }.getOrNull().orEmpty().map { Boletim(it.turma, it.tipoEnsino, it.anoLetivo, it.pdf) }
    }

    /** The gateway's students of a responsible, by its code; null when the call fails. */
    override suspend fun buscarDependentes(codigo: String): BuscarDependentesResponse? = runCatching {
        (MyApp.lazyFieldI2.value as ApiService).buscarDependentes("", codigo).awaitResponse().body()
    }.getOrNull()

    /** A new token of the task API for an outside application, or null. */
    suspend fun gerarTokenExterno(usuario: Usuario, aplicacao: String): String? =
        MyApp.userSessionApi.generateExternalToken(SessionToken(usuario.tokenSessao), aplicacao).data

    /** Whether the task API still accepts [token] for the outside application. */
    suspend fun verificarTokenExterno(usuario: Usuario, token: String, aplicacao: String): Boolean =
        MyApp.userSessionApi.checkExternalToken(SessionToken(usuario.tokenSessao), aplicacao, token).data == true
}
