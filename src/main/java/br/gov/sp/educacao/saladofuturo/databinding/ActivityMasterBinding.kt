/*
 * Inflates activity_master and exposes its bottom navigation and menu button.
 */
package br.gov.sp.educacao.saladofuturo.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import br.gov.sp.educacao.saladofuturo.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The master screen's views (activity_master). */
class ActivityMasterBinding(val root: View) {
    /**
     * Kotlin checks the platform-typed findViewById result against these non-null types, so a
     * missing id throws when the binding is built.
     */
    val bottomBarNavigation: BottomNavigationView = root.findViewById(R.id.bottom_bar_navigation)
    val btnMenu: ImageButton = root.findViewById(R.id.btn_menu)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityMasterBinding(inflater.inflate(R.layout.activity_master, null))
    }
}
