/*
 * Shows the stored notification choice on the switch. Each time the switch is toggled, it runs
 * NotificacaoCheckedListener and then asks the view model to save the choice and subscribe or
 * unsubscribe every stored topic.
 */
package br.gov.sp.educacao.saladofuturo.ui.configuracao.notificacao

import unnamed.ClickDispatcher
import android.os.Bundle
import br.gov.sp.educacao.saladofuturo.base.SyncDialogActivity
import br.gov.sp.educacao.saladofuturo.databinding.ActivityNotificacaoBinding
import br.gov.sp.educacao.saladofuturo.ui.configuracao.ConfiguracaoViewModel
import br.gov.sp.educacao.saladofuturo.ui.configuracao.configuracaoViewModel

/** Turns the turma notifications (their Firebase Messaging topics) on or off. */
class NotificacaoActivity : SyncDialogActivity() {

    lateinit var binding: ActivityNotificacaoBinding

    lateinit var viewModel: ConfiguracaoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificacaoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = configuracaoViewModel(this)

        binding.btnVoltar.setOnClickListener(ClickDispatcher(17, this))
        // The switch state is set before its listener is attached, so restoring the saved value
        // does not call alterarNotificacoes.
        binding.switchNotificacoes.isChecked = viewModel.notificacoesAtivas
        binding.switchNotificacoes.setOnCheckedChangeListener { button, isChecked ->
            NotificacaoCheckedListener().onCheckedChanged(button, isChecked)
            // The preference is written at once, while the topic subscriptions finish later in the
            // background.
            viewModel.alterarNotificacoes(isChecked)
        }
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG: Int = 0

        @JvmField
        var initMarker: Int = 0
    }
}
