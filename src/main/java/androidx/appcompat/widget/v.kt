package androidx.appcompat.widget

import android.view.View
import androidx.appcompat.view.menu.p
import androidx.viewbinding.ViewBindings
import br.gov.sp.educacao.saladofuturo.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.gov.sp.educacao.saladofuturo.data.repository.TarefaRepository
import br.gov.sp.educacao.saladofuturo.data.repository.UsuarioRepository
import br.gov.sp.educacao.saladofuturo.ui.master.MasterViewModel
import com.google.android.gms.common.internal.h
import com.google.android.material.shape.e

/**
 * App code in a library package: kind 3 is the MasterViewModel factory over the user, turma,
 * task, update, topic and credentials repositories, in its callers' order. [b] binds
 * layout_questao_ordenar_frase (e_2 its root, i_2 the sentence list) for
 * com.google.firebase.messaging.v's kind 15.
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

    @JvmField var e_2: Any? = null
    @JvmField var i_2: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MasterViewModel(
        usuarioRepository as UsuarioRepository,
        turmaRepository as p,
        tarefaRepository as TarefaRepository,
        appUpdateRepository as h,
        topicoRepository as com.google.firebase.platforminfo.c,
        credenciaisRepository as e,
    ) as T

    companion object {
        @JvmStatic
        fun b(view: View): v = v(null, null, null, null, null, null, -1).apply {
            e_2 = view
            i_2 = ViewBindings.findChildViewById<View>(view, R.id.ll_frases)
        }
    }
}
