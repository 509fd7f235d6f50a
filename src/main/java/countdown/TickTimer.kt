/*
 * Counts down on the dialog's timer view, showing the label plus remaining seconds on each tick,
 * then re-enabling the view with its plain label at the end.
 */
package countdown

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.widget.TextView

/**
 * 计时器实现
 */
class TickTimer(
    val initialValue: Int,
    totalMillis: Long,
    tickInterval: Long,
    val dialog: CountdownDialog,
) : CountDownTimer(totalMillis, tickInterval) {

    override fun onFinish() {
        dialog.timerView?.isEnabled = true
        dialog.timerView?.text = dialog.tickSource().buttonLabel()
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // Long division truncates, so 2999 ms shows as 2S.
        val seconds = (millisUntilFinished / 1000)
        dialog.timerView?.text =
            "${dialog.tickSource().buttonLabel()}(${seconds}S)"
    }
}
