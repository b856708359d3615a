/*
 * Supplies user data and tokens to the home screen from UsuarioRepository. getUsuario is the
 * shared entry point: getUsuarioId, getTokenFor, getTokenSessao and both notification methods call
 * it first and return null when it finds no user. getTokenFor keeps a single external token and
 * replaces it when none is cached or when the repository rejects the cached one for the requested
 * application. getProfiles maps the first emission of the repository's profile flow to Profile
 * objects. The notification methods return null for RESPONSAVEL users and otherwise do their work
 * on the IO dispatcher.
 */
package br.gov.sp.educacao.saladofuturo.ui.master.home

import androidx.appcompat.view.menu.p
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.gov.sp.educacao.saladofuturo.data.model.Profile
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.data.model.Plataforma
import br.gov.sp.educacao.saladofuturo.data.room.entity.TurmaComCategorias
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * Keeps the current user in usuarioLiveData and the session tokens and the token in fields, so
 * each is loaded once per ViewModel lifetime.
 */
class HomeViewModel(
    internal val usuarioRepository: UsuarioRepository,
    internal val turmaRepository: p,
    internal val topicRepository: com.google.firebase.platforminfo.c
) : ViewModel() {

    /**
     * Null means the user is not loaded. If the repository itself returns null, the value stays
     * null, so the next getUsuario call queries the repository again.
     */
    internal val usuarioLiveData = MutableLiveData<Usuario?>(null)
    /**
     * The State properties refer to the same MutableLiveData objects as the internal fields, so
     * writes to either are seen by observers of both.
     */
    val usuarioState = usuarioLiveData

    internal val nomeLiveData = MutableLiveData<String?>("")
    val nomeState = nomeLiveData

    internal val cpfLiveData = MutableLiveData<String?>("")
    val cpfState = cpfLiveData

    internal val emailLiveData = MutableLiveData<String?>("")
    internal val plataformasLiveData = MutableLiveData<List<Plataforma>?>()
    val perfisState = plataformasLiveData

    internal val turmaLiveData = MutableLiveData<String?>(null)

    /**
     * Each token field stays null until its getter fills it, and no method in this class clears
     * it.
     */
    internal var tokenSessao: String? = null
    internal var cpf: String? = null
    internal var token: String? = null
    private var tokenSessaoSed: String? = null

    suspend fun getUsuario(): Usuario? {
        // 1. Tenta pegar da memória (LiveData)
        val usuarioEmMemoria = usuarioLiveData.value
        if (usuarioEmMemoria != null) {
            return usuarioEmMemoria
        }

        // 2. Se for null, chama o banco DENTRO de uma coroutine
        val usuarioDoBanco = withContext(Dispatchers.IO) {
            usuarioRepository.buscarUsuarioAtual()
        }

        // LiveData.setValue must be called on the main thread, so the write switches to Main
        // before the user is returned to the caller.
        withContext(Dispatchers.Main) {
            usuarioLiveData.value = usuarioDoBanco
        }

        return usuarioDoBanco
    }

    suspend fun getUsuarioId(): String? {
        // Uses the user's email as the id, and returns null when no user is found.
        return getUsuario()?.email
    }

    /**
     * Three cases: with no cached token, a new one is generated; with a cached token that
     * verificarTokenExterno rejects for this aplicacao, it is replaced; otherwise the cached token
     * is kept. If generation yields null, the next call tries again.
     */
    suspend fun getTokenFor(aplicacao: String): String? {
        val usuario = getUsuario() ?: return null

        val tokenAtual = token
        if (tokenAtual == null) {
            token = usuarioRepository.gerarTokenExterno(usuario, aplicacao)
        }
        else if (!usuarioRepository.verificarTokenExterno(usuario, tokenAtual, aplicacao)) {
            token = usuarioRepository.gerarTokenExterno(usuario, aplicacao)
        }

        return token
    }

    suspend fun getTokenSessao(): String? {
        // The cache holds only non-null values, so a user whose tokenSessao is null is looked up
        // again on every call.
        if (tokenSessao != null) {
            return tokenSessao
        }
        val usuario = getUsuario() ?: return null
        tokenSessao = usuario.tokenSessao
        return tokenSessao
    }

    suspend fun getTokenSessaoSed(): String? {
        if (tokenSessaoSed != null) {
            return tokenSessaoSed
        }
        // Unlike getTokenSessao, this reads the repository directly instead of going through
        // getUsuario, so it neither uses nor fills usuarioLiveData.
        val usuario = usuarioRepository.buscarUsuarioAtual() ?: return null
        tokenSessaoSed = usuario.tokenSessaoSed
        return tokenSessaoSed
    }

    suspend fun getProfiles(): List<Profile> {
        val profileFlow = withContext(Dispatchers.IO) {
            usuarioRepository.listarProfileCoroutine(false)
        }
        // Only obtaining the flow runs on IO; firstOrNull collects its first emission in the
        // caller's context. An empty flow or a null emission gives an empty list.
        val profileEntities = profileFlow.firstOrNull()
        return profileEntities?.map { Profile(it.profileId, it.cdComportamento, it.idUser, it.perfil, it.comportamento) } ?: emptyList()
    }

    suspend fun subscribeNotifications(): TurmaComCategorias? {
        val usuario = getUsuario() ?: return null
        // RESPONSAVEL users get the same null as a missing user.
        if (usuario.tipo == TipoUsuario.RESPONSAVEL) {
            return null
        }
        // The lookup for non-RESPONSAVEL users runs on the IO dispatcher, and its result, which
        // may be null, is returned as is.
        return withContext(Dispatchers.IO) {
            fetchUsuarioFlow(usuario)
        }
    }

    suspend fun unsubscribeNotifications(): List<Plataforma>? {
        val usuario = getUsuario() ?: return null
        // This applies the same RESPONSAVEL check as subscribeNotifications, so these users get
        // null here as well.
        if (usuario.tipo == TipoUsuario.RESPONSAVEL) {
            return null
        }
        return withContext(Dispatchers.IO) {
            filteredPlataformas(usuario)
        }
    }
}
