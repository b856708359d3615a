/*
 * Runs one of five MasterActivity behaviours, picked by the fixed caseIndex, and casts the single
 * argument to the type that case expects. Case 2 leads into case 4: when no mandatory update is
 * needed and viewModel.verificouAtualizacao is still false, it builds a second callback with index
 * 4 and registers it on the Play app update info task. Case 4 sets verificouAtualizacao, the only
 * state these cases share, and only when it opens the update screen. Until then, every run of case
 * 2 queries the Play Store again.
 */
package br.gov.sp.educacao.saladofuturo.ui.master

import android.content.Intent
import android.view.View
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.data.model.TipoUsuario
import br.gov.sp.educacao.saladofuturo.ui.atualizacaoObrigatoria.AtualizacaoObrigatoriaActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Callbacks of [MasterActivity], chosen by [caseIndex]: back press, menu reload,
 * mandatory update check, side menu by user type and Play Store update info.
 */
class MasterCallback(private val activity: MasterActivity, private val caseIndex: Int) :
    (Any?) -> Unit {

    /**
     * p1 must be a Boolean for case 2, a TipoUsuario for case 3 and an AppUpdateInfo for any index
     * outside 0 to 3, otherwise the cast throws ClassCastException. Cases 0 and 1 ignore p1.
     */
    override fun invoke(p1: Any?) {
        with(activity) {
            when (caseIndex) {

                0 -> {
                    // An open side menu takes the back press first. Only with the menu closed does
                    // the home destination finish the activity, and any other destination goes to
                    // handleBackPress.
                    if (menuLateralDialog.isShowing) {
                        menuLateralDialog.dismiss()
                    } else {
                        if (navBottomController.currentDestination?.id == R.id.fragment_home) {
                            finish()
                        } else {
                            handleBackPress()
                        }
                    }
                }

                1 -> carregarMenu()

                2 -> {
                    val atualizacaoObrigatoria = p1 as Boolean
                    if (atualizacaoObrigatoria) {
                        // A mandatory update opens the update screen with the extra set to true.
                        // The flags clear activities above an existing instance of that screen and
                        // reuse it when it is already on top.
                        Intent(this, AtualizacaoObrigatoriaActivity::class.java).also { intent ->
                            intent.putExtra("EXTRA_ATUALIZACAO_OBRIGATORIA", true)
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                            startActivity(intent)
                        }
                    } else {
                        // Skips the Play query once case 4 has opened the update screen earlier in
                        // this view model's life.
                        if (!viewModel.verificouAtualizacao) {
                            val appUpdateManager = MasterActivity.appUpdateRepository.appUpdateManager(this)
                            val appUpdateInfo = appUpdateManager.appUpdateInfo
                            // Index 4 matches no numbered case, so it lands in the else branch,
                            // which reads the info as AppUpdateInfo. Only a success listener is
                            // added, so a failed query does nothing.
                            val onUpdateInfo = MasterCallback(this, 4)
                            appUpdateInfo.addOnSuccessListener { info -> onUpdateInfo(info) }
                        }
                    }
                }

                3 -> {
                    val usuario = p1 as TipoUsuario
                    // SERVIDOR hides three menu buttons. RESPONSAVEL hides several menu widgets
                    // and the bottom navigation bar. Any other type leaves all views as they are.
                    if (usuario == TipoUsuario.SERVIDOR) {
                        menuLateralBinding.secondActionButton.visibility = View.GONE
                        menuLateralBinding.searchActionButton.visibility = View.GONE
                        menuLateralBinding.trailingIconClear.visibility = View.GONE
                    } else if (usuario == TipoUsuario.RESPONSAVEL) {
                        menuLateralBinding.progressHorizontal.visibility = View.GONE
                        menuLateralBinding.calendarView.visibility = View.GONE
                        menuLateralBinding.themeSwitchCompat.visibility = View.GONE
                        menuLateralBinding.qrCodeView.visibility = View.GONE
                        menuLateralBinding.logoutBarCode.visibility = View.GONE
                        menuLateralBinding.secondActionButton.visibility = View.GONE
                        binding.bottomBarNavigation.visibility = View.GONE
                    }
                }
                else -> {
                    val result = p1 as AppUpdateInfo
                    if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        // Opens the screen only above version code 21. For example, 22 opens it
                        // and 21 does not. The extra false marks the update as not mandatory.
                        if (result.availableVersionCode() > 21) {
                            Intent(activity, AtualizacaoObrigatoriaActivity::class.java).also { intent ->
                                intent.putExtra("EXTRA_ATUALIZACAO_OBRIGATORIA", false)
                                intent.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                                )
                                startActivity(intent)
                            }
                            // Set after the screen starts, so later case-2 runs skip the query. If
                            // no update is found it stays false.
                            viewModel.verificouAtualizacao = true
                        }
                    }
                }
            }
        }
    }
}
