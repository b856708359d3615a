/*
 * Restores the checked radio button from two preference flags in onCreate, then attaches the
 * listeners, so restoring the check does not fire them. The three buttons are kept exclusive by
 * hand. escolherTema clears the other two before it stores the dark flag and switches night mode.
 * The automatic button's listener is outside this class and reaches the buttons through the public
 * binding.
 */
package br.gov.sp.educacao.saladofuturo.ui.configuracao.tema

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import br.gov.sp.educacao.saladofuturo.MyApp
import br.gov.sp.educacao.saladofuturo.custom.CheckChangeListener
import br.gov.sp.educacao.saladofuturo.databinding.ActivityTemaBinding

/**
 * The theme: light, dark or automatic (following the system, CheckChangeListener's kind 2). The
 * choice is stored in the app's preferences and applied at once.
 */
class TemaActivity : AppCompatActivity() {

    lateinit var binding: ActivityTemaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTemaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnVoltar.setOnClickListener { finish() }

        val preferences = MyApp.lazyFieldV.value as SharedPreferences
        when {
            // Automatic is tested first, so it wins even when the dark flag is also stored; with
            // neither flag set, light is checked.
            preferences.getBoolean(PREF_TEMA_AUTOMATICO, false) -> binding.radioAutomatico.isChecked = true
            preferences.getBoolean(PREF_TEMA_ESCURO, false) -> binding.radioEscuro.isChecked = true
            else -> binding.radioClaro.isChecked = true
        }
        binding.radioAutomatico.setOnCheckedChangeListener(CheckChangeListener(this, 2))
        binding.radioClaro.setOnCheckedChangeListener { _, isChecked -> if (isChecked) escolherTema(false) }
        binding.radioEscuro.setOnCheckedChangeListener { _, isChecked -> if (isChecked) escolherTema(true) }
    }

    /** Light or dark: the other options are cleared, the choice stored and applied. */
    private fun escolherTema(escuro: Boolean) {
        // Clearing automatic fires its listener with false. The chosen button is already checked
        // by then, so that listener's fallback to light does not run.
        binding.radioAutomatico.isChecked = false
        (if (escuro) binding.radioClaro else binding.radioEscuro).isChecked = false
        // The automatic flag must be cleared because onCreate tests it first; if it stayed true,
        // it would hide this light or dark choice next time.
        guardarTemaAutomatico(false)
        (MyApp.lazyFieldV.value as SharedPreferences).edit().putBoolean(PREF_TEMA_ESCURO, escuro).apply()
        AppCompatDelegate.setDefaultNightMode(if (escuro) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }

    companion object {
        const val PREF_TEMA_ESCURO = "sala_futuro_pref_tema_escuro"
        const val PREF_TEMA_AUTOMATICO = "sala_futuro_pref_tema_automatico"
    }
}
