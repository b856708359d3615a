/*
 * Holds the login state that the UI observes and starts the two login flows inside viewModelScope,
 * so that clearing the ViewModel cancels them. loginByRa hands the RA-based credentials to
 * loginSessionCoroutine on the IO dispatcher. loginByLogin runs LoginFlowCoroutine on the main
 * dispatcher. Both flows report back through statusLiveData, the user LiveData fields and the
 * optional Flutter result.
 */
package br.gov.sp.educacao.saladofuturo.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.DataCallback
import br.gov.sp.educacao.saladofuturo.data.repository.DataListener
import br.gov.sp.educacao.saladofuturo.data.retrofit.response.login.LoginCompletoResponse
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginViewModel(
    val usuarioRoomRepository: DataCallback,
    val appUpdateRepository: com.google.android.gms.common.internal.h,
    val credenciaisApiRepository: com.google.android.material.shape.e,
    val usuarioAPIRepository: DataListener
): ViewModel() {

    private var loginEfetuado: Boolean = false
    private var arrTentativasLogin: Int = 0

    val usuarioLiveData = MutableLiveData<Usuario?>()

    /**
     * Carries a message plus a code, 2 for a 401 and 3 for other failures in LoginFlowCoroutine, 2 for
     * a refused session in loginSessionCoroutine.
     */
    val statusLiveData = MutableLiveData<LoginStatus?>()
    private val loginResult = MutableLiveData<LoginStatus?>()
    /**
     * Refers to the very same MutableLiveData as loginResult, so holders of this property can also
     * write to it.
     */
    val loginResultLiveData = loginResult

    /** Nickname login (the Flutter credentials handler and the login form's nickname mode). */
    var isLoginInProgress: Boolean = false

    /** Receives the saved user once loginSessionCoroutine succeeds. */
    val usuarioLogado = MutableLiveData<Usuario?>()

    /** The flag androidx.datastore.core.r kind 9 sets. */
    val messageLiveData = MutableLiveData<Boolean>()

    fun loginByRa(
        ra: String,
        digito: String,
        rg: String,
        rne: String,
        uf: String,
        nick: String,
        senha: String,
        tipo: TipoUsuario,
        loginResponse: LoginCompletoResponse?,
        flutterResult: MethodChannel.Result?
    ) {
        // Passes the launched coroutine's own scope as the last argument, alongside this ViewModel
        // and the Flutter result.
        viewModelScope.launch(Dispatchers.IO) {
            loginSessionCoroutine(this@LoginViewModel, loginResponse, nick, senha, ra, digito, uf, rg, rne, flutterResult, tipo, this)
        }
    }


    fun loginByLogin(
        login: String,
        uf: String,
        senha: String,
        loginResponse: LoginCompletoResponse?,
        flutterResult: MethodChannel.Result?
    ) {
        // Main is needed because LoginFlowCoroutine assigns LiveData values directly. It moves to
        // Default itself only for the network login.
        viewModelScope.launch(Dispatchers.Main) {
            LoginFlowCoroutine(
                loginResponse,
                this@LoginViewModel,
                login,
                flutterResult,
                uf,
                senha
            )
        }
    }

}
