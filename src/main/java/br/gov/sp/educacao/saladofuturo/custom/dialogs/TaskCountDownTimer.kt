/*
 * Counts down for a RemainingTimeDialog in ticks of 1000 ms. Each tick stores the remaining time
 * on the dialog and shows it as hours, minutes and seconds. On finish it dismisses the dialog,
 * allowing state loss.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs

import android.os.CountDownTimer
import br.gov.sp.educacao.saladofuturo.R

class TaskCountDownTimer(private val dialog: RemainingTimeDialog, time: Long) : CountDownTimer(time, 1000) {

    override fun onTick(millisUntilFinished: Long) {

        with(dialog) {

            remainingMillis = millisUntilFinished

            // Example: 3725000 ms is 3725 s, shown as 01:02:05.
            val totalSeconds = millisUntilFinished / 1000
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600

            val remainingTime = String.format("%02d:%02d:%02d", hours, minutes , seconds)

            val message = requireContext().getString(R.string.tempo_restante_msg, remainingTime)

            binding.txtTexto.text = message
        }
    }
    override fun onFinish() {
        dialog.dismissAllowingStateLoss()
    }
}
