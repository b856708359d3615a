package com.google.firebase.messaging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.repository.DataCallback
import br.gov.sp.educacao.saladofuturo.data.repository.DataListener
import br.gov.sp.educacao.saladofuturo.ui.login.LoginViewModel
import com.google.android.gms.common.internal.h
import com.google.android.material.shape.e

/**
 * The app's ViewModel factory under the name its callers use; kind 16 builds the LoginViewModel
 * from (user repository, app-update repository, credentials repository, user API repository).
 * It is also the binding of a question map cell (item_mapa_questao, [H]): e_2 its root, i_2 the
 * cell, s_2 the number, r the marker, as QuestaoMapaAdapter and MapaQuestaoDialog read them.
 */
class v(
    private val a: Any,
    private val b: Any,
    private val c: Any,
    private val d: Any,
    private val kind: Int
) : ViewModelProvider.Factory {

    @JvmField var e_2: Any? = null
    @JvmField var r: Any? = null
    @JvmField var s_2: Any? = null
    @JvmField var i_2: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        16 -> LoginViewModel(a as DataCallback, b as h, c as e, d as DataListener) as T
        else -> throw IllegalArgumentException("kind $kind")
    }

    companion object {
        @JvmStatic
        fun H(inflater: LayoutInflater, parent: ViewGroup?): v {
            val view = inflater.inflate(R.layout.item_mapa_questao, parent, false)
            return v(view, Unit, Unit, Unit, -1).apply {
                e_2 = view
                i_2 = view.findViewById(R.id.cl_mapa_questao)
                s_2 = view.findViewById(R.id.tv_numero_questao)
                r = view.findViewById(R.id.img_marker)
            }
        }
    }
}
