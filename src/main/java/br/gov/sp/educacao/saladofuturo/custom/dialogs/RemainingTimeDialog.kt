/*
 * Shows the time left in a task inside a full-screen, transparent dialog. onViewCreated reads the
 * remaining time and a start timestamp from the arguments, subtracts the time already elapsed and
 * starts a TaskCountDownTimer. Each second the timer updates remainingMillis and the text, and it
 * dismisses the dialog at zero. onDestroyView cancels the timer so that it stops writing into the
 * view.
 */
package br.gov.sp.educacao.saladofuturo.custom.dialogs

import unnamed.ClickDispatcher
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import br.gov.sp.educacao.saladofuturo.R
import br.gov.sp.educacao.saladofuturo.databinding.DialogProvaTempoRestanteBinding

class RemainingTimeDialog : DialogFragment() {

    /**
     * Overwritten by TaskCountDownTimer on every tick.
     */
    var remainingMillis: Long = 0
    private var initialMillis = 0L
    private var isProva = false
    private var isRedacao  = false
    lateinit var binding : DialogProvaTempoRestanteBinding

    private var timer: CountDownTimer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.apply {
            remainingMillis = getLong("tempo_restante", 0)
            initialMillis = getLong("tempo_inicial", 0)
            isProva = getBoolean("is_prova", false)
            isRedacao = getBoolean( "is_redacao", false)
        }

        // Time already elapsed since the countdown was first started
        val initTimestamp = SystemClock.elapsedRealtime() - initialMillis

        // Example: with remainingMillis 600000 and initialMillis taken 120000 ms before now, after
        // is 480000, an eight-minute countdown. A zero or negative result makes CountDownTimer
        // call onFinish at once.
        val after = remainingMillis - initTimestamp

        timer = TaskCountDownTimer(this, after).apply {
            start()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT))

        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        if (isRedacao) {

            binding.btnOk.setBackgroundResource(R.drawable.shape_btn_roxo)

        }

        // This check runs after the isRedacao one, so the blue background wins when both flags are
        // set.
        if (isProva) {
            binding.btnOk.setBackgroundResource(R.drawable.shape_btn_azul)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        var view = layoutInflater.inflate(R.layout.dialog_prova_tempo_restante, null, false)
        binding = DialogProvaTempoRestanteBinding.bind(view)

        binding.btnOk.setOnClickListener(ClickDispatcher(9, this))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
    }
}
