package androidx.appcompat.widget

import androidx.appcompat.view.menu.p
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.data.room.dao.TopicoNotificacaoDao
import br.gov.sp.educacao.saladofuturo.ui.master.MasterViewModel
import com.google.android.gms.common.internal.h
import com.google.android.material.shape.e

/**
 * App code in a library package: kind 3 is the MasterViewModel factory over the user, turma,
 * task, update, topic and credentials repositories, in its callers' order.
 */
class v(
    private val usuarioRepository: Any?,
    private val turmaRepository: Any?,
    private val tarefaRepository: Any?,
    private val appUpdateRepository: Any?,
    private val topicoRepository: Any?,
    private val credenciaisRepository: Any?,
    private val kind: Int,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MasterViewModel(
        usuarioRepository as UsuarioRepository,
        turmaRepository as p,
        tarefaRepository as TarefaRepository,
        appUpdateRepository as h,
        topicoRepository as TopicoNotificacaoDao,
        credenciaisRepository as e,
    ) as T
}
