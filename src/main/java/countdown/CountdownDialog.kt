package countdown

import android.widget.TextView

/** A dialog whose button counts down before it can be pressed. */
interface CountdownDialog {
    val timerView: TextView?

    fun tickSource(): TickSource

    interface TickSource {
        fun buttonLabel(): String
    }
}
