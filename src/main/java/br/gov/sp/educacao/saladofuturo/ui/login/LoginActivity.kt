/*
 * Reads the user type and the nickname flag from the intent and shows only the field groups that
 * case needs. It hands the Enter click, with the type, to the dispatcher. Three LiveData streams
 * from the view model drive the outcome. Either user stream emitting a non-null value leads to
 * abrirHome, and a status closes the progress dialog and shows its message. binding and viewModel
 * are public because loginFormClick reads them from outside the class.
 */
package br.gov.sp.educacao.saladofuturo.ui.login

import br.gov.sp.educacao.saladofuturo.custom.DispatchingClickListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.data.repository.VerificaLogarUsuarioUseCase
import br.gov.sp.educacao.saladofuturo.databinding.ActivityLoginBinding
import br.gov.sp.educacao.saladofuturo.retrofit.ApiService
import br.gov.sp.educacao.saladofuturo.room.RoomModule
import br.gov.sp.educacao.saladofuturo.ui.master.MasterActivity

/**
 * The login form for the user type in [EXTRA_TIPO_USUARIO]: nickname (when [EXTRA_NICKNAME]), RA
 * with digit and UF (ALUNO), or RG/RNE document with UF (RESPONSAVEL, SERVIDOR), and password.
 * Enter runs DispatchingClickListener's kind 9 ([loginFormClick]); a login goes on to the home.
 */
class LoginActivity : SyncDialogActivity() {

    lateinit var binding: ActivityLoginBinding

    lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val room = RoomModule.getInstance(this)
        val usuarioRepository = VerificaLogarUsuarioUseCase(room.getUsuarioDao(), room.getTopicoNotificacaoDao())
        viewModel = ViewModelProvider(
            this,
            com.google.firebase.messaging.v(
                usuarioRepository,
                com.google.android.gms.common.internal.h(10),
                com.google.android.material.shape.e(MyApp.lazyFieldT.value as ApiService, ""),
                usuarioRepository,
                16
            )
        ).get(LoginViewModel::class.java)

        // A missing type extra falls back to ALUNO; a string that names no TipoUsuario constant
        // makes valueOf throw IllegalArgumentException.
        val tipoUsuario = TipoUsuario.valueOf(intent.getStringExtra(EXTRA_TIPO_USUARIO) ?: TipoUsuario.ALUNO.name)
        // The nickname flag is kept in the view model's isLoginInProgress, which loginFormClick
        // reads to choose the nickname-only check.
        viewModel.isLoginInProgress = intent.getBooleanExtra(EXTRA_NICKNAME, false)
        val nickname = viewModel.isLoginInProgress
        // The modes exclude each other: nickname hides both the RA and the document groups
        // whatever the type, so ALUNO with EXTRA_NICKNAME true shows only the nickname group among
        // them.
        val aluno = !nickname && tipoUsuario == TipoUsuario.ALUNO
        val documento = !nickname && tipoUsuario != TipoUsuario.ALUNO
        binding.layoutNickname.visibility = if (nickname) View.VISIBLE else View.GONE
        for (view in listOf(binding.layoutRa, binding.layoutDigito, binding.layoutUfAluno)) {
            view.visibility = if (aluno) View.VISIBLE else View.GONE
        }
        for (view in listOf(binding.radioDocumento, binding.layoutDocumento, binding.layoutUf)) {
            view.visibility = if (documento) View.VISIBLE else View.GONE
        }
        binding.btnEntrar.setOnClickListener(DispatchingClickListener(9, this, tipoUsuario))

        // Both user streams lead to abrirHome, so whichever emits a user first finishes this form;
        // null emissions are ignored.
        viewModel.usuarioLogado.observe(this) { if (it != null) abrirHome() }
        viewModel.usuarioLiveData.observe(this) { if (it != null) abrirHome() }
        viewModel.statusLiveData.observe(this) { status ->
            if (status != null) {
                hideSyncDialog()
                showMessage(status.codigo, status.mensagem)
            }
        }
    }

    private fun abrirHome() {
        hideSyncDialog()
        // NEW_TASK with CLEAR_TASK drops the access choice and this form from the task, so back
        // from the home does not return to login.
        startActivity(
            Intent(this, MasterActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    companion object {
        @JvmField
        var initMarker: Int = 0

        const val EXTRA_TIPO_USUARIO = "EXTRA_TIPO_USUARIO"
        const val EXTRA_NICKNAME = "EXTRA_NICKNAME"
    }
}
