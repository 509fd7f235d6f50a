package com.didi.sdk.foundation.core.audiorecorder.api

import android.media.MediaRecorder
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionCheckFragment
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import java.io.File

/**
 * The trip recorder: records the car's audio to files while serving, and watches the microphone
 * permission (MicPermissionChecker) from the app's login, online and order events.
 */
class AudioRecordService private constructor() {
    private var checker: MicPermissionChecker? = null
    private var recorder: MediaRecorder? = null
    private var file: File? = null

    fun init(config: AudioRecordServiceConfig) {
        AudioRecordBizHolder.init(config)
        if (checker != null) return
        val managers = config.bizManagers
        checker = MicPermissionChecker(
            config.acquireTopActivity,
            BizPassportManagerDelegate { managers.passportManager() },
            BizOnlineStateManagerDelegate { managers.onlineStateManager() },
            BizOrderServingManagerDelegate { managers.orderServingManager() },
            BizViewServiceDelegate { managers.viewService() }
        )
    }

    fun isAvailable() = checker != null

    /** Where the app tells its login, online, order and permission changes, and adds listeners. */
    fun listenerManager() = AudioRecordBizHolder.listenerManager()

    val isMicEnabled: Boolean
        get() = isAvailable() && MicPermissionCheckFragment.hasPermission(AudioRecordBizHolder.context())

    @Synchronized
    fun isRecording() = recorder != null

    /** Asks for the microphone before going online, with its explanation dialog when it is denied. */
    fun showRecordDialog(activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        checker?.requestMicPermission(1, activity, callback) ?: callback?.onDenied()
    }

    fun triggerCheckMicPermission(@MicPermissionCheckScene scene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        checker?.triggerCheckMicPermission(scene, activity, callback) ?: callback?.onDenied()
    }

    /** Starts recording into a new file named by [type]; a failure is told to the error listeners. */
    @Synchronized
    fun startRecord(type: String): Boolean {
        if (recorder != null) return true
        val context = AudioRecordBizHolder.context()
        if (!MicPermissionCheckFragment.hasPermission(context)) {
            AudioRecordBizHolder.listenerManager().notifyRecordError(ERR_NO_PERMISSION)
            return false
        }
        val out = File(context.filesDir, "records/${type}_${System.currentTimeMillis()}.m4a").also { it.parentFile?.mkdirs() }
        @Suppress("DEPRECATION")
        val r = MediaRecorder()
        val started = runCatching {
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(out.absolutePath)
            r.prepare()
            r.start()
        }.onFailure { AudioRecordBizHolder.logger().error("start record failed", it) }.isSuccess
        if (!started) {
            r.release()
            AudioRecordBizHolder.listenerManager().notifyRecordError(ERR_START_FAILED)
            return false
        }
        recorder = r
        file = out
        AudioRecordBizHolder.listenerManager().notifyRecordStarted()
        return true
    }

    /** Stops recording; the file that was written, or null when nothing was recording or the recorder could not stop. */
    @Synchronized
    fun stopRecord(): File? {
        val r = recorder ?: return null
        val stopped = runCatching { r.stop() }.onFailure { AudioRecordBizHolder.logger().error("stop record failed", it) }.isSuccess
        r.release()
        recorder = null
        AudioRecordBizHolder.listenerManager().notifyRecordStopped()
        val out = file.also { file = null }
        if (!stopped) {
            out?.delete()
            return null
        }
        return out
    }

    companion object {
        /** Error codes that MicPermissionChecker takes for a missing permission. */
        const val ERR_NO_PERMISSION = 15
        const val ERR_START_FAILED = 5

        private val INSTANCE by lazy { AudioRecordService() }

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
