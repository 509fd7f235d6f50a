package com.didi.map.sdk.assistant.business

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.didi.map.sdk.assistant.ui.DidiVoiceView
import com.didi.sdk.tools.utils.Schedulers
import com.didi.speech.res.download.SpeechResDownloadManager
import d6.VoiceViewPresenter
import i6.VoiceAssistant
import i6.VoiceAssistantListener
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The voice assistant on a page: listens for the wake-up word; a wake-up opens the overlay and starts
 * recognition, and what is recognized shows in the overlay; the final result goes to the page's
 * [SessionHandler]. Status listeners hear each change.
 */
class VoiceManager private constructor() {
    @JvmField
    var mCurSessionId: String? = null
    private val presenters = CopyOnWriteArrayList<VoiceViewPresenter>()
    private val statusListeners = CopyOnWriteArrayList<StatusListener>()
    private var assistant: VoiceAssistant? = null
    private var handler: SessionHandler? = null

    /** The page's side of a session: it acts on what the driver asked and hears when the session ends. */
    interface SessionHandler {
        fun onAsked(result: Any?)

        fun onSessionEnd()
    }

    fun addStatusListener(l: StatusListener) { statusListeners.addIfAbsent(l) }

    fun currentPresenter(): VoiceViewPresenter? = presenters.lastOrNull()

    /** Starts listening for the wake-up word on [activity]; [prompt] greets the driver once woken. */
    @JvmOverloads
    fun start(activity: Activity, sceneId: String, prompt: String?, sessionHandler: SessionHandler? = null) {
        stop()
        handler = sessionHandler
        lateinit var a: VoiceAssistant
        a = VoiceAssistant(activity, object : VoiceAssistantListener {
            override fun onWakeUp() {
                endSession(VoiceViewPresenter.CLOSE_TYPE_NORMAL)
                val view = DidiVoiceView(activity)
                activity.findViewById<ViewGroup>(android.R.id.content)!!
                    .addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                presenters.add(VoiceViewPresenter.create(activity, view, sceneId).also { it.showWakeUp(prompt) })
                mCurSessionId = UUID.randomUUID().toString()
                a.startAsr(null)
                changed()
            }

            override fun onResult(result: Any?) = update { it.showListening(result?.toString(), false) }

            override fun onFinalResult(result: Any?) {
                update { it.showThinking(result?.toString()) }
                handler?.onAsked(result)
            }

            override fun onVolumeChanged(value: Float) = update { it.setVolume(value) }

            override fun onError(code: Int) = update { it.showSpeakingException("error $code") }

            override fun onReady() {}

            override fun onText(text: String?) {}

            override fun onRecordEnd() {}
        })
        assistant = a
        a.start(null)
    }

    private fun update(action: (VoiceViewPresenter) -> Unit) {
        currentPresenter()?.let(action)
        changed()
    }

    private fun changed() = statusListeners.forEach { it.onStatusChanged() }

    fun removePresenter(presenter: VoiceViewPresenter) {
        presenters.remove(presenter)
    }

    /** Closes the overlays of the session. */
    fun endSession(closeType: Int) {
        val ended = mCurSessionId != null
        presenters.forEach { it.closeOnMainThread(closeType) }
        mCurSessionId = null
        if (ended) handler?.onSessionEnd()
    }

    /** Downloads the speech resources off the main thread; [done] runs on the main thread once all are there. */
    fun downloadResource(context: Context, done: Runnable) {
        Schedulers.runOnIO { if (SpeechResDownloadManager.instance.fetchAll()) Schedulers.post(done) }
    }

    fun stop() {
        assistant?.release()
        assistant = null
        endSession(VoiceViewPresenter.CLOSE_TYPE_NORMAL)
        handler = null
    }

    companion object {
        private val INSTANCE by lazy { VoiceManager() }

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
