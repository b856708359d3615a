package br.gov.sp.educacao.saladofuturo.ui.master.home

import br.gov.sp.educacao.saladofuturo.utils.TopicActionListener
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Clears the user's data, unsubscribes from every stored notification topic,
 * deletes the stored topics and resets the cached user fields.
 */
suspend fun CoroutineScope.clearUserData(viewModel: HomeViewModel) {
    viewModel.usuarioRepository.limparDadosUsuario()
    // LiveData.setValue must run on the main thread, so the reset is posted there.
    launch(Dispatchers.Main) { viewModel.usuarioLiveData.value = null }
    val topicos = viewModel.topicRepository.getTopicoNotificacoes()
    // Topics are read before the table is cleared below; an empty list makes no calls.
    for (notificacao in topicos) {
        val topico = notificacao.topico
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topico)
            .addOnSuccessListener(TopicActionListener(topico, 0))
    }
    // The stored topics are deleted only after each one has been unsubscribed.
    viewModel.topicRepository.topicoDao.deleteAll()
    viewModel.tokenSessao = null
    viewModel.cpf = null
    viewModel.token = null
}
