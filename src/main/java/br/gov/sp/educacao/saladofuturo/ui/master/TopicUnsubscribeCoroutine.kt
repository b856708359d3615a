/*
 * Clears the stored user data, unsubscribes from each stored notification topic, deletes all
 * stored topics and sets _fcmToken to null. The topics are read before deleteAll, and the
 * unsubscribe tasks are not awaited.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

import br.gov.sp.educacao.saladofuturo.data.model.TopicoNotificacao
import br.gov.sp.educacao.saladofuturo.utils.TopicActionListener
import com.google.firebase.messaging.FirebaseMessaging

suspend fun MasterViewModel.unsubscribeTopics() {
    usuarioRepository.limparDadosUsuario()
    topicoRepository.getTopicoNotificacoes().forEach { topico: TopicoNotificacao ->
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topico.topico)
            .addOnSuccessListener(TopicActionListener(topico.topico, 0))
    }
    topicoRepository.topicoDao.deleteAll()
    _fcmToken = null
}
