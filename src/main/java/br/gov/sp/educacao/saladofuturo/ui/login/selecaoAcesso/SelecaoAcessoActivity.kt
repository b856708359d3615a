/*
 * Wires three layout buttons to LoginActivity, each with a fixed user type and nickname flag
 * passed as intent extras. The login form uses those extras to decide which fields to show. The
 * type travels as its enum name, which LoginActivity turns back into a TipoUsuario with valueOf.
 */
package br.gov.sp.educacao.saladofuturo.ui.login.selecaoAcesso

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.ui.login.LoginActivity

/**
 * The access choice shown with no stored user: student by RA, student by nickname or responsible,
 * each opening its LoginActivity form.
 */
class SelecaoAcessoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selecao_acesso)
        abreLogin(R.id.btn_aluno_ra, TipoUsuario.ALUNO, false)
        abreLogin(R.id.btn_aluno_nickname, TipoUsuario.ALUNO, true)
        abreLogin(R.id.btn_responsavel, TipoUsuario.RESPONSAVEL, false)
    }

    private fun abreLogin(botao: Int, tipo: TipoUsuario, nickname: Boolean) {
        findViewById<View>(botao).setOnClickListener {
            // This activity is not finished, so back from the login form returns here to pick
            // another access.
            startActivity(
                Intent(this, LoginActivity::class.java)
                    .putExtra(LoginActivity.EXTRA_TIPO_USUARIO, tipo.name)
                    .putExtra(LoginActivity.EXTRA_NICKNAME, nickname)
            )
        }
    }
}
