package br.gov.sp.educacao.saladofuturo.ui.webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.data.room.dao.UsuarioQueryCallable
import br.gov.sp.educacao.saladofuturo.data.room.entity.UsuarioEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.launch

/** The web page screen's state: the signed-in user's allowed hosts, re-read whenever the user changes. */
class WebViewViewModel(private val repository: UsuarioRepository) : ViewModel() {

    val whiteListDominios = MutableLiveData<List<String>?>()

    fun carregarWhiteList() {
        val usuarioDao = repository.usuarioDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM usuario WHERE codigo = 1", 0)
        viewModelScope.launch {
            CoroutinesRoom.createFlow(usuarioDao.database, false, arrayOf("usuario"), UsuarioQueryCallable(usuarioDao, query, 2) as Callable<UsuarioEntity?>)
                .collect { atualizarWhiteList(this@WebViewViewModel, it) }
        }
    }
}

/** androidx.datastore.core.w kind 2: the collector of the user's flow. */
fun atualizarWhiteList(target: WebViewViewModel, value: UsuarioEntity?) {
    // A null entity clears the whitelist to null rather than keeping the old value.
    target.whiteListDominios.value = value?.whiteListDominios
}
