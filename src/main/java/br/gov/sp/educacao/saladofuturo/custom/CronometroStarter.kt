package br.gov.sp.educacao.saladofuturo.custom

import android.os.SystemClock

/**
 * One tick of the clock: shows the time spent before (tempoMilissegundos) plus the time since
 * inicio (elapsedRealtime), calls onTick and runs again a second later while the clock runs.
 */
class CronometroStarter(
    private val inicio: Long,
    private val cronometro: CronometroView,
    private val onTick: () -> Unit
) : Runnable {

    override fun run() {
        if (!cronometro.running) return
        cronometro.mostrarTempo(cronometro.tempoMilissegundos + SystemClock.elapsedRealtime() - inicio)
        onTick()
        cronometro.timerHandler.postDelayed(this, 1000)
    }
}
