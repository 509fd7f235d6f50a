// Stand-in for the one-SDK audio collector (another SDK that records the microphone): keeps whether it
// records and runs the waiting tasks when it finishes; it records only when told to.
package onesdk

import java.util.concurrent.CopyOnWriteArrayList

object OneSdkAudioCollector {
    @Volatile
    private var recording = false
    private val onFinish = CopyOnWriteArrayList<() -> Unit>()

    @JvmStatic
    fun isRecording() = recording

    @JvmStatic
    fun start() {
        recording = true
    }

    /** Recording ended: each waiting task runs once. */
    @JvmStatic
    fun finish() {
        recording = false
        val tasks = onFinish.toList()
        onFinish.clear()
        tasks.forEach { it() }
    }

    @JvmStatic
    fun doOnFinish(task: () -> Unit) {
        if (recording) onFinish.add(task) else task()
    }
}
