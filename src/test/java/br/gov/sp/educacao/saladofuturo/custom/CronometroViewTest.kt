/*
 * Drives the task timer view inside a bare activity. It seeds the elapsed time, lets a starter
 * tick on the fake main-looper clock, and then opens the info dialog. The task kind set first
 * decides the dialog's text, and the fragment manager must be handed over before the info button
 * can show it.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.custom.dialogs.TimerInfoDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CronometroViewTest {

    @Test
    fun clockCountsOnFromTheTimeAlreadySpentAndItsInfoNamesTheTaskKind() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val cronometro = CronometroView(activity)
        activity.setContentView(cronometro)
        cronometro.setTipo(redacao = false, prova = true)
        // 3,725,000 ms is 3,725 s, that is 1 h, 2 min and 5 s, shown as "01:02:05".
        cronometro.setTempoMilissegundos(3_725_000)
        assertEquals("01:02:05", cronometro.binding.txtTempo.text.toString())

        var ticks = 0
        cronometro.running = true
        cronometro.timerHandler.post(CronometroStarter(SystemClock.elapsedRealtime(), cronometro) { ticks++ })
        // Advancing the looper clock by 2.1 s moves the display two whole seconds on, and the
        // callback is expected to have run three times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_100))
        assertEquals("01:02:07", cronometro.binding.txtTempo.text.toString())
        assertEquals(3, ticks)

        cronometro.setFragmentManager(activity.supportFragmentManager)
        cronometro.binding.btnInfo.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single() as TimerInfoDialog
        assertEquals(activity.getString(R.string.info_cronometro_prova),
            dialog.requireView().findViewById<TextView>(R.id.txt_confirma).text.toString())
    }
}
