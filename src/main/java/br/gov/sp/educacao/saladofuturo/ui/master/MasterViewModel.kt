package br.gov.sp.educacao.saladofuturo.ui.master

import android.os.Handler
import android.os.Looper
import androidx.appcompat.view.menu.p
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import com.google.android.gms.common.internal.h
import com.google.android.material.shape.e
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The signed-in user's hub: restores the session (LoadSessionCoroutine), refreshes the turmas
 * and their notification topics, and clears everything on logout.
 */
class MasterViewModel(
    val usuarioRepository: UsuarioRepository,
    val turmaRepository: p,
    val tarefaRepository: TarefaRepository,
    val appUpdateRepository: h,
    val topicoRepository: com.google.firebase.platforminfo.c,
    val credenciaisRepository: e,
) : ViewModel() {

    @JvmField
    var currentUser: Usuario? = null
    var verificouAtualizacao = false
    var _fcmToken: String? = null

    /** True when the stored session is no longer valid: the access choice starts again. */
    val usuarioMutable = MutableLiveData<Boolean>()
    val usuario: LiveData<Boolean> = usuarioMutable

    /** The user's turmas from the last refresh. */
    val mensagemMutable = MutableLiveData<List<Turma>?>()
    val mensagem: LiveData<List<Turma>?> = mensagemMutable

    /** The user's type, which picks the side menu's items. */
    val erroMutable = MutableLiveData<TipoUsuario>()

    val carregandoMutable = MutableLiveData<Boolean>()
    val updateFlag = MutableLiveData<Boolean>()

    val mainHandler = Handler(Looper.getMainLooper())
    val checkUpdateTask = MasterRunnable(this, 0)
    val retryTask = MasterRunnable(this, 1)
    val timeoutTask = MasterRunnable(this, 2)

    fun identifyUser(usuario: Usuario) {
        currentUser = usuario
    }

    /** Refreshes the turmas with the session token and subscribes their topics. */
    fun fetchUserData(usuario: Usuario) {
        viewModelScope.launch(Dispatchers.Main) {
            RefreshDataCoroutine(this@MasterViewModel, usuario, usuario.tokenSessao).invoke()
        }
    }

    /** Refreshes the turmas as the dependent [nick] of the signed-in responsible sees them. */
    fun refreshData(usuario: Usuario, nick: String) = fetchUserData(usuario.copy(apelido = nick))

    /** Logout: topics unsubscribed and the user cleared, then [onDone] on the main thread. */
    fun sendLoginDataClear(onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            unsubscribeTopics()
            launch(Dispatchers.Main) { onDone() }
        }
    }

    override fun onCleared() {
        mainHandler.removeCallbacks(checkUpdateTask)
        mainHandler.removeCallbacks(retryTask)
        mainHandler.removeCallbacks(timeoutTask)
    }

    companion object {
        @JvmStatic
        fun fetchUserData(viewModel: MasterViewModel, usuario: Usuario) = viewModel.fetchUserData(usuario)
    }
}
