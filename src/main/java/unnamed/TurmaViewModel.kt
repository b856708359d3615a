/*
 * Keeps a class screen's state in LiveData and caches values read from the current user through
 * usuarioRepository. joinClass runs its work on the IO dispatcher, so it updates LiveData with
 * postValue. It first runs FilterPlatformsCoroutine with a class code and then fills the name and
 * email caches. The suspend getters are lazy: each reads the current user only while its cache is
 * still null.
 */
package unnamed

import androidx.appcompat.view.menu.p
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.gov.sp.educacao.saladofuturo.data.model.Plataforma
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TurmaViewModel(
    val usuarioRepository: UsuarioRepository,
    val turmaRepository: p
) : ViewModel() {

    /** The chosen turma's valid plataformas. */
    val turmaState = MutableLiveData<List<Plataforma?>?>()
    /**
     * Read-only view of the same turmaState object, so observers see every value posted to
     * turmaState.
     */
    val turmaStateView: LiveData<List<Plataforma?>?> = turmaState

    /** The current user (LoadUserCoroutine), read by the turma loaders. */
    val errorState = MutableLiveData<Usuario>()
    /** The user's turmas (LoadEntriesCoroutine). */
    val loadingState = MutableLiveData<List<Turma>>()
    /**
     * Holds the message joinClass posts when the name or email lookup returns null.
     */
    val mensagemErro = MutableLiveData<String>()
    /**
     * joinClass sets this to true before its work and to false after it, whether or not the
     * lookups succeeded.
     */
    val carregando = MutableLiveData<Boolean>()

    var selectedTurma: Turma? = null
    var selectedTurmaIndex = 0
    /**
     * Stays null until loadUserName finds a current user, and is never cleared after that.
     */
    private var userName: String? = null

    private var userRegistration: String? = null
    private var userEmail: String? = null

    /**
     * FilterPlatformsCoroutine is invoked before the user lookups, so it runs before either cache
     * is filled.
     */
    fun joinClass(codigoTurma: String) {
        viewModelScope.launch(Dispatchers.IO) {
            carregando.postValue(true)
            FilterPlatformsCoroutine(this@TurmaViewModel, codigoTurma, viewModelScope).invoke()
            val nome = loadUserName()
            val email = loadUserEmail()
            if (nome == null || email == null) {
                mensagemErro.postValue("Erro ao carregar dados do usuário.")
            }
            carregando.postValue(false)
        }
    }

    /**
     * Returns null if there is no current user, and nothing is cached.
     */
    suspend fun getUserId(): String? {
        return usuarioRepository.buscarUsuarioAtual()?.email
    }

    // Reuses the cached registration token while it is still valid, otherwise generates a new one.
    suspend fun resolveRegistration(target: String): String? {
        // With no current user this returns null and leaves the cached token as it is.
        val usuario = usuarioRepository.buscarUsuarioAtual() ?: return null
        val registration = userRegistration
        return if(registration == null) {
            userRegistration = usuarioRepository.gerarTokenExterno(usuario, target)
            userRegistration
        } else {
            if (!usuarioRepository.verificarTokenExterno(usuario, registration, target)) {
                userRegistration = usuarioRepository.gerarTokenExterno(usuario, target)
                userRegistration
            }
            else userRegistration
        }
    }

    suspend fun loadUserName(): String? {
        // The user's tokenSessao is cached and returned, so later calls skip the repository.
        return userName ?: run {
            val usuario = usuarioRepository.buscarUsuarioAtual() ?: return null

            userName = usuario.tokenSessao

            userName
        }
    }

     /**
      * Stores the user's tokenSessaoSed, which is the value joinClass checks as the email.
      */
     suspend fun loadUserEmail(): String? {
        return userEmail ?: run {
            val usuario = usuarioRepository.buscarUsuarioAtual() ?: return null

            userEmail = usuario.tokenSessaoSed

            userEmail
        }
    }

}
