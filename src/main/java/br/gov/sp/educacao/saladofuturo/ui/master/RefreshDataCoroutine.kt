/*
 * Refreshes the user's class list. It runs SaveUserCoroutine on the IO dispatcher, publishes the
 * returned list to `mensagemMutable` and starts `turmaTopicSync` in the background. It then uses
 * the status code to schedule `retryTask`, flag `usuarioMutable`, or end loading.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

import androidx.lifecycle.viewModelScope
import br.gov.sp.educacao.saladofuturo.data.model.Turma
import br.gov.sp.educacao.saladofuturo.data.model.Usuario
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.ip.realmssdk.api.model.ResponseData
import kotlin.random.Random

class RefreshDataCoroutine(
    private val viewModel: MasterViewModel,
    private val user: Usuario,
    private val token: String
) {
    suspend operator fun invoke() {
        // The result is cast to `ResponseData`, so a result of any other type throws
        // ClassCastException here.
        val turmas = withContext(Dispatchers.IO) {
            SaveUserCoroutine(viewModel, user, token).invoke()
        }.let { it as ResponseData<*> }

        // The list cast is unchecked for element types, and a null `data` is published as null.
        viewModel.mensagemMutable.value = turmas.data as List<Turma>?

        with(turmas.data as List<Turma>?) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.turmaTopicSync(this@with)
            }
        }

        val handler = viewModel.mainHandler
        // Pending retries are cleared on every pass, so only the status branch below can leave one
        // scheduled.
        handler.removeCallbacks(viewModel.retryTask)

        with(turmas.statusCode) {
            // A status of 0 or 500 to 599 posts `retryTask` after 1,000 to 4,999 ms and keeps
            // `carregandoMutable` true. A 401 or 403 sets `usuarioMutable`. Any other code sets
            // loading to false.
            if (this == 0 || this in 500..599) {
                handler.postDelayed(viewModel.retryTask, Random.nextLong(1_000L, 5_000L))
                viewModel.carregandoMutable.value = true
            } else if (this == 401 || this == 403) {
                viewModel.usuarioMutable.value = true
            } else {
                viewModel.carregandoMutable.value = false
            }
        }
    }
}
