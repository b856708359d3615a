/*
 * Holds the splash screen's state: the current user as LiveData, null until LoadUsuarioCoroutine
 * sets it on the main thread.
 */
package br.gov.sp.educacao.saladofuturo.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.DataCallback

class SplashViewModel(val usuarioRoomRepository: DataCallback) :
    ViewModel() {

    val usuarioLiveData = MutableLiveData<Usuario?>()


}
