package br.gov.sp.educacao.saladofuturo.ui.master

import br.gov.sp.educacao.saladofuturo.data.model.TopicoNotificacao
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.utils.TopicActionListener
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Subscribes to each group topic with no stored match and records it, so repeat calls skip it.
 * Null turmas or grupos do nothing. A stored topic matches when it equals the group's topic name.
 */
suspend fun MasterViewModel.turmaTopicSync(turmas: List<Turma>?) {
    turmas?.forEach { t ->
        t.grupos?.forEach { id ->
            val encontrado: TopicoNotificacao? =
                topicoRepository.getTopicoNotificacoes().firstOrNull { tn: TopicoNotificacao ->
                    tn.topico == "grupo_turma_$id"
                }

            if (encontrado == null) {
                val topic = "grupo_turma_$id"
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnSuccessListener(
                        TopicActionListener(
                            topic,
                            1
                        )
                    )
                // The topic is stored right after the request, before success is known.
                topicoRepository.topicoDao.insert(
                    TopicoNotificacao(0, "grupo_turma_$id").toEntity())
            }
        }
    }
}
