/*
 * Shows an elapsed time as HH:MM:SS in a layout inflated when the view is built.
 * tempoMilissegundos holds time already spent, and CronometroStarter adds time since its start to
 * it, then reposts itself on timerHandler every second while running is true. Detaching clears
 * running and every queued callback, so ticking ends with the view.
 */
package br.gov.sp.educacao.saladofuturo.custom

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import br.gov.sp.educacao.saladofuturo.R
import java.util.Locale

/**
 * Elapsed-time clock of a task header: the time since the first access, ticked by
 * CronometroStarter on timerHandler, and an info button that opens TimerInfoDialog.
 */
class CronometroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    class Binding(val txtTempo: TextView, val btnInfo: ImageButton, val comentarioLayout: TextView)

    val binding: Binding
    val timerHandler = Handler(Looper.getMainLooper())
    var running = false
    var isRedacao = false
        private set
    var isProva = false
        private set
    var fragmentManager: FragmentManager? = null
        private set

    /** Time already spent before this screen opened, in milliseconds. */
    var tempoMilissegundos = 0L
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_cronometro, this)
        binding = Binding(
            findViewById(R.id.txt_tempo_cronometro),
            findViewById(R.id.btn_info_cronometro),
            findViewById(R.id.txt_comentario_cronometro)
        )
        binding.btnInfo.setOnClickListener(CronometroClickListener(this, 0))
        // Shows 00:00:00 until a time is set.
        mostrarTempo(0L)
    }

    fun setTipo(redacao: Boolean, prova: Boolean) {
        isRedacao = redacao
        isProva = prova
    }

    /**
     * Sets the base time and shows it at once, but starts no ticking.
     */
    fun setTempoMilissegundos(tempo: Long) {
        tempoMilissegundos = tempo
        mostrarTempo(tempo)
    }

    fun setFragmentManager(fm: FragmentManager) {
        fragmentManager = fm
    }

    /** Shows a duration as HH:MM:SS. */
    fun mostrarTempo(millis: Long) {
        // Hours are not wrapped: 3725000 ms gives s = 3725, shown as 01:02:05.
        val s = millis / 1000
        binding.txtTempo.text = String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }

    override fun onDetachedFromWindow() {
        running = false
        // A null token removes all callbacks, so a queued tick never runs after detach.
        timerHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
}
