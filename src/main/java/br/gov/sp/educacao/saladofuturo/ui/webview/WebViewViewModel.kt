package br.gov.sp.educacao.saladofuturo.ui.webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The web page screen's state: the signed-in user's allowed hosts, read once. */
class WebViewViewModel(private val repository: UsuarioRepository) : ViewModel() {

    val whiteListLiveData = MutableLiveData<List<String>>()

    fun carregarWhiteList() {
        viewModelScope.launch {
            whiteListLiveData.value = withContext(Dispatchers.IO) {
                repository.buscarUsuarioAtual()?.whiteListDominios ?: emptyList()
            }
        }
    }
}
