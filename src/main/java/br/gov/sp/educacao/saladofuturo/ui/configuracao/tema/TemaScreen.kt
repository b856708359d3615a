package br.gov.sp.educacao.saladofuturo.ui.configuracao.tema

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import br.gov.sp.educacao.saladofuturo.MyApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.Locale

/** Stores whether the theme follows the system (the first commit's gms.dynamite.g.y). */
fun guardarTemaAutomatico(automatico: Boolean) {
    (MyApp.lazyFieldV.value as SharedPreferences).edit().putBoolean(TemaActivity.PREF_TEMA_AUTOMATICO, automatico).apply()
}

/**
 * CheckChangeListener kind 2 (TemaActivity's automatic option). Checking the automatic
 * option follows the system night mode and clears the other two theme buttons; unchecking falls
 * back to light only when no other option is checked, so a direct switch to another option is not
 * overridden.
 */
fun temaAutomaticoAlterado(alternativeCheck: TemaActivity, isChecked: Boolean) {
    if (isChecked) {
        Firebase.analytics.logEvent("tema_alterar", Bundle().apply { putString("tema", "AUTOMATICO".lowercase(Locale.ROOT)) })
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        guardarTemaAutomatico(true)
        alternativeCheck.binding.radioEscuro.isChecked = false
        alternativeCheck.binding.radioClaro.isChecked = false
    } else if (!alternativeCheck.binding.radioClaro.isChecked && !alternativeCheck.binding.radioEscuro.isChecked) {
        Firebase.analytics.logEvent("tema_alterar", Bundle().apply { putString("tema", "CLARO".lowercase(Locale.ROOT)) })
        guardarTemaAutomatico(false)
        alternativeCheck.binding.radioClaro.isChecked = true
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        (MyApp.lazyFieldV.value as SharedPreferences).edit().putBoolean(TemaActivity.PREF_TEMA_ESCURO, false).apply()
    }
}
