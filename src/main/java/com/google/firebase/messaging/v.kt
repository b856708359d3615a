package com.google.firebase.messaging

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import br.gov.sp.educacao.saladofuturo.data.repository.DataCallback
import br.gov.sp.educacao.saladofuturo.data.repository.DataListener
import br.gov.sp.educacao.saladofuturo.ui.login.LoginViewModel
import com.google.android.gms.common.internal.h
import com.google.android.material.shape.e

/**
 * The app's ViewModel factory under the name its callers use; kind 16 builds the LoginViewModel
 * from (user repository, app-update repository, credentials repository, user API repository).
 */
class v(
    private val a: Any,
    private val b: Any,
    private val c: Any,
    private val d: Any,
    private val kind: Int
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        16 -> LoginViewModel(a as DataCallback, b as h, c as e, d as DataListener) as T
        else -> throw IllegalArgumentException("kind $kind")
    }
}
