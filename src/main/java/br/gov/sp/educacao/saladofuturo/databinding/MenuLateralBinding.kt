/*
 * Inflates menu_lateral without a parent and resolves each item view by its id once, during
 * construction, so every property is ready as soon as the binding exists. Callers get the items as
 * plain Views and set visibility and listeners on them themselves. The same root view is shared by
 * all properties, so they belong to one inflated menu.
 */
package br.gov.sp.educacao.saladofuturo.databinding

import android.view.LayoutInflater
import android.view.View
import br.gov.sp.educacao.saladofuturo.R

/** The side menu's items (menu_lateral); some are hidden by user type. */
class MenuLateralBinding(val root: View) {
    /**
     * Lookups run in the order of the declarations, each one against the root passed to the
     * constructor.
     */
    val secondActionButton: View = root.findViewById(R.id.second_action_button)
    val searchActionButton: View = root.findViewById(R.id.search_action_button)
    val trailingIconClear: View = root.findViewById(R.id.trailing_icon_clear)
    val progressHorizontal: View = root.findViewById(R.id.progress_horizontal)
    val calendarView: View = root.findViewById(R.id.calendar_view)
    val themeSwitchCompat: View = root.findViewById(R.id.theme_switch_compat)
    val qrCodeView: View = root.findViewById(R.id.qr_code_view)
    val logoutBarCode: View = root.findViewById(R.id.logout_bar_code)
    val btnPlataformas: View = root.findViewById(R.id.btn_plataformas)
    val btnBoletim: View = root.findViewById(R.id.btn_boletim)
    val btnMateriais: View = root.findViewById(R.id.btn_materiais)
    val btnConfiguracoes: View = root.findViewById(R.id.btn_configuracoes)
    val btnSair: View = root.findViewById(R.id.btn_sair)

    companion object {
        // With a null root, inflate returns the layout's own top view, unattached, and that view
        // becomes root.
        fun inflate(inflater: LayoutInflater) = MenuLateralBinding(inflater.inflate(R.layout.menu_lateral, null))
    }
}
