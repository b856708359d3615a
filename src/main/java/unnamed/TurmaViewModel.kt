package unnamed

import androidx.appcompat.view.menu.p
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TurmaViewModel(
    private val usuarioRoomRepository: UsuarioRepository,
    private val turmaRoomRepository: p
) : ViewModel() {

    private val turmaState = MutableLiveData<UiState<String?>>()
    val turmaStateView: LiveData<UiState<String?>> = turmaState

    val errorState = MutableLiveData<String>()
    val loadingState = MutableLiveData<Boolean>()

    private var turma: Turma? = null
    private var pendingCount = 0
    private var userName: String? = null

    private var userRegistration: String? = null
    private var userEmail: String? = null

    fun joinClass(codigoTurma: String) {
        // This runs on the IO dispatcher, so LiveData is updated with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            val nome = loadUserName()
            val email = loadUserEmail()
            if (nome == null || email == null) {
                errorState.postValue("Erro ao carregar dados do usuário.")
            }
            // Loading is cleared on both the error and success paths.
            loadingState.postValue(false)
        }
    }

    private suspend fun getUserId(): String? {
        return usuarioRoomRepository.buscarUsuarioAtual()?.email
    }

    // Reuses the cached registration token while it is still valid, otherwise generates a new one.
    suspend fun resolveRegistration(target: String): String? {
        // With no current user this returns null and leaves any cached registration as it was.
        val usuario = usuarioRoomRepository.buscarUsuarioAtual() ?: return null
        val registration = userRegistration
        return if(registration == null) {
            userRegistration = usuarioRoomRepository.gerarTokenExterno(usuario, target)
            userRegistration
        } else {
            // A cached token is rechecked for this target on every call; if the check fails, a new
            // token replaces it, and a null result clears the cache.
            if (!usuarioRoomRepository.verificarTokenExterno(usuario, registration, target)) {
                userRegistration = usuarioRoomRepository.gerarTokenExterno(usuario, target)
                userRegistration
            }
            else userRegistration
        }
    }

    suspend fun loadUserName(): String? {
        // A null value is never kept, so each later call looks up the current user again until one
        // is found.
        return userName ?: run {
            val usuario = usuarioRoomRepository.buscarUsuarioAtual() ?: return null

            userName = usuario.tokenSessao

            userName
        }
    }

     suspend fun loadUserEmail(): String? {
        return userEmail ?: run {
            val usuario = usuarioRoomRepository.buscarUsuarioAtual() ?: return null

            userEmail = usuario.tokenSessaoSed

            userEmail
        }
    }

}
