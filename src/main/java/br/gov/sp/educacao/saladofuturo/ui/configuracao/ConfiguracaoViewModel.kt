package br.gov.sp.educacao.saladofuturo.ui.configuracao

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.data.room.dao.TopicoNotificacaoDao
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The settings: the signed-in user, the notification topics (the stored turma topics, subscribed
 * or not at Firebase Messaging), and the logout.
 */
class ConfiguracaoViewModel @JvmOverloads constructor(
    val repository: UsuarioRepository,
    private val topicoDao: TopicoNotificacaoDao? = repository.usuarioDao.database.getCategoriaDao(),
) : ViewModel() {

    val usuario = MutableLiveData<Usuario?>()

    private val preferences: SharedPreferences
        get() = MyApp.lazyFieldV.value as SharedPreferences

    val notificacoesAtivas: Boolean
        get() = preferences.getBoolean(PREF_NOTIFICACOES, true)

    fun carregarUsuario() {
        viewModelScope.launch { usuario.value = withContext(Dispatchers.IO) { repository.buscarUsuarioAtual() } }
    }

    /** Subscribes (or unsubscribes) every stored topic and keeps the choice. */
    fun alterarNotificacoes(ativar: Boolean) {
        preferences.edit().putBoolean(PREF_NOTIFICACOES, ativar).apply()
        viewModelScope.launch(Dispatchers.IO) {
            val messaging = FirebaseMessaging.getInstance()
            topicoDao?.getAll()?.forEach {
                Tasks.await(if (ativar) messaging.subscribeToTopic(it.topico) else messaging.unsubscribeFromTopic(it.topico))
            }
        }
    }

    /** Unsubscribes the stored topics, forgets them and the user, then runs [depois] on the main thread. */
    fun sair(depois: () -> Unit) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val messaging = FirebaseMessaging.getInstance()
                topicoDao?.getAll()?.forEach { Tasks.await(messaging.unsubscribeFromTopic(it.topico)) }
                topicoDao?.deleteAll()
                repository.limparDadosUsuario()
            }
            depois()
        }
    }

    companion object {
        const val PREF_NOTIFICACOES = "sala_futuro_pref_notificacoes"
    }
}
