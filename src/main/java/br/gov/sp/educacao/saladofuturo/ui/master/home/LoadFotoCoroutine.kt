package br.gov.sp.educacao.saladofuturo.ui.master.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Publishes the stored user's photo (base64) for the avatar observer. */
internal suspend fun HomeViewModel.loadFoto() {
    val foto = getUsuario()?.foto
    withContext(Dispatchers.Main) { emailLiveData.value = foto }
}
