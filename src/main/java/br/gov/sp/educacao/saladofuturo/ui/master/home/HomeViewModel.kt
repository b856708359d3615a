package br.gov.sp.educacao.saladofuturo.ui.master.home

import androidx.appcompat.view.menu.p
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.gov.sp.educacao.saladofuturo.data.model.Profile
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import com.google.firebase.platforminfo.c
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * Keeps the current user in usuarioLiveData and the name, email and token in private fields, so
 * each is loaded once per ViewModel lifetime.
 */
class HomeViewModel(
    private val usuarioRoomRepository: UsuarioRepository,
    private val turmaRoomRepository: p,
    private val topicoNotificacaoRepository: c
) : ViewModel() {

    private val usuarioLiveData = MutableLiveData<Usuario?>(null)
    val usuarioState = usuarioLiveData

    private val nomeLiveData = MutableLiveData<String?>("")
    val nomeState = nomeLiveData

    private val cpfLiveData = MutableLiveData<String?>("")
    val cpfState = cpfLiveData

    private val emailLiveData = MutableLiveData<String?>("")
    private val perfisLiveData = MutableLiveData<List<Profile>>()
    val perfisState = perfisLiveData

    private val turmaLiveData = MutableLiveData<Any?>(null)

    private var nome: String? = null
    private var token: String? = null
    private var email: String? = null

    suspend fun getUsuario(): Usuario? {
        // 1. Tenta pegar da memória (LiveData)
        val usuarioEmMemoria = usuarioLiveData.value
        // Once a user is cached, the repository is not queried again. A null result is not cached,
        // so every call retries the database until a user exists.
        if (usuarioEmMemoria != null) {
            return usuarioEmMemoria
        }

        // 2. Se for null, chama o banco DENTRO de uma coroutine
        val usuarioDoBanco = withContext(Dispatchers.IO) {
            usuarioRoomRepository.buscarUsuarioAtual()
        }

        // LiveData.value may only be set on the main thread, hence the switch after the IO read.
        withContext(Dispatchers.Main) {
            usuarioLiveData.value = usuarioDoBanco
        }

        return usuarioDoBanco
    }

    suspend fun getUsuarioId(): String? {
        return getUsuario()?.email
    }

    /**
     * A single token is kept for every aplicacao. It is reused while the repository still accepts
     * it for the requested aplicacao and replaced otherwise. Without a user this returns null and
     * leaves the token untouched.
     */
    suspend fun getTokenFor(aplicacao: String): String? {
        val usuario = getUsuario() ?: return null

        val tokenAtual = token
        if (tokenAtual == null) {
            token = usuarioRoomRepository.gerarTokenExterno(usuario, aplicacao)
        }
        else if (!usuarioRoomRepository.verificarTokenExterno(usuario, tokenAtual, aplicacao)) {
            token = usuarioRoomRepository.gerarTokenExterno(usuario, aplicacao)
        }

        return token
    }

    suspend fun getNome(): String? {
        if (nome != null) {
            return nome
        }
        val usuario = getUsuario() ?: return null
        nome = usuario.tokenSessao
        return nome
    }

    suspend fun getEmail(): String? {
        if (email != null) {
            return email
        }
        val usuario = usuarioRoomRepository.buscarUsuarioAtual() ?: return null
        email = usuario.tokenSessaoSed
        return email
    }

    /**
     * Only the first emission of the flow is used. A flow that completes without emitting gives an
     * empty list.
     */
    suspend fun getProfiles(): List<Profile> {
        val profileFlow = withContext(Dispatchers.IO) {
            usuarioRoomRepository.listarProfileCoroutine(false)
        }
        val profileEntities = profileFlow.firstOrNull()
        return profileEntities?.map { Profile(it.profileId, it.cdComportamento, it.idUser, it.perfil, it.comportamento) } ?: emptyList()
    }

    suspend fun subscribeNotifications(): Any? {
        val usuario = getUsuario() ?: return null
        // RESPONSAVEL users are never subscribed or unsubscribed, and get the same null as a
        // missing user.
        if (usuario.tipoUsuario == TipoUsuario.RESPONSAVEL) {
            return null
        }
        return withContext(Dispatchers.IO) {
            topicoNotificacaoRepository.subscribeNotifications(usuario).await()
        }
    }

    suspend fun unsubscribeNotifications(): Any? {
        val usuario = getUsuario() ?: return null
        if (usuario.tipoUsuario == TipoUsuario.RESPONSAVEL) {
            return null
        }
        return withContext(Dispatchers.IO) {
            topicoNotificacaoRepository.unsubscribeNotifications(usuario).await()
        }
    }
}
