package tp

/** Told of each TTS task's life, by the task id. */
interface TaskLifecycleCallback {
    fun onStart(id: Int)
    fun onProgress(id: Int, data: ByteArray, len: Int)
    fun onFinish(id: Int)
    fun onError(id: Int)
    fun onCancel(id: Int)
}

/** The synthesizer's name for the same callback. */
typealias TtsTaskCallback = TaskLifecycleCallback

/** Told when a streamed text has been spoken. */
interface TtsListener {
    fun onFinish(taskId: Int)
}
