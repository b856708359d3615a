package br.gov.sp.educacao.saladofuturo.custom

import android.os.SystemClock

/**
 * One tick of the clock: shows the time spent before (tempoMilissegundos) plus the time since
 * inicio (elapsedRealtime), hands that time to onTick and runs again a second later while the clock runs.
 */
class CronometroStarter(
    private val inicio: Long,
    private val cronometro: CronometroView,
    private val onTick: (Long) -> Unit
) : Runnable {

    override fun run() {
        if (!cronometro.running) return
        val tempo = cronometro.tempoMilissegundos + SystemClock.elapsedRealtime() - inicio
        cronometro.mostrarTempo(tempo)
        onTick(tempo)
        cronometro.timerHandler.postDelayed(this, 1000)
    }
}
