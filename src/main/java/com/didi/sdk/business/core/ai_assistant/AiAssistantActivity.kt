/*
 * Builds the page in code: a message list above ask, stop and reset buttons. Ask reads up to
 * MAX_VOICE_BYTES from the audio source on an IO thread and sends them with the current session
 * id, then on the main thread lists the reply, tracks its card and speaks its text. Reset draws a
 * new session id only after the server confirms.
 */
package com.didi.sdk.business.core.ai_assistant

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.ai_assistant.model.AiAskResponse
import com.didi.sdk.business.core.ai_assistant.record.AIAssistantAudioSourceFactory
import com.didi.sdk.business.core.ai_assistant.record.VoiceDataSource
import com.didi.sdk.business.core.ai_assistant.view.AiMessageAdapter
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tts.engine.TtsPlaybackCoordinator
import com.didi.sdk.tools.utils.Schedulers
import com.peltelin.driver.R
import dh.AiAssistantApi
import eh.AIAssistantCardTrackUtil
import eh.AIAssistantOmegaUtil
import java.io.ByteArrayOutputStream
import java.util.UUID
import tp.TtsListener

/**
 * The AI assistant's page: its dialogue, asked by voice from the assistant's audio source; the reply
 * is listed and spoken. Stop ends the question being answered, reset starts a new session.
 */
class AiAssistantActivity : FragmentActivity() {
    companion object {
        /** Ten seconds of 16 kHz 16-bit mono PCM at most go with a question. */
        const val MAX_VOICE_BYTES = 16000 * 2 * 10
    }

    val adapter = AiMessageAdapter()
    lateinit var ask: Button
    lateinit var stop: Button
    lateinit var reset: Button
    /**
     * Changed only by resetSession after a successful reset; the private setter keeps other
     * classes from writing it.
     */
    var sessionId = UUID.randomUUID().toString()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        ask = button(R.string.ai_assistant_ask) { askByVoice() }
        // Targets the dialogue id of the last message in the adapter under the current session.
        stop = button(R.string.ai_assistant_stop) { AiAssistantApi.stopAsk(sessionId, adapter.lastDialogueId(), null) }
        reset = button(R.string.ai_assistant_reset) { resetSession() }
        setContentView(LinearLayout(this).also {
            it.orientation = LinearLayout.VERTICAL
            it.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            it.addView(LinearLayout(this).apply { addView(ask); addView(stop); addView(reset) })
        })
        AIAssistantOmegaUtil.trackPageShow(sessionId)
    }

    private fun button(text: Int, click: () -> Unit) = Button(this).also {
        it.setText(text)
        it.setOnClickListener { click() }
    }

    /** Reads what the audio source recorded and asks with it; no source, no question. Replies are handled on the main thread. */
    private fun askByVoice() {
        AIAssistantOmegaUtil.trackMicClick(AudioRecordService.getInstance().isMicEnabled, sessionId)
        val source = AIAssistantAudioSourceFactory().createVoiceDataSource() ?: return
        // A snapshot of the id, so the reply's tracking keeps the session it was asked in even if
        // a reset changes sessionId meanwhile.
        val session = sessionId
        // readVoice blocks until the cap or the end of the source, so it runs off the main thread.
        Schedulers.runOnIO {
            AiAssistantApi.ask(session, readVoice(source), object : NetRequestCallback<AiAskResponse> {
                override fun onReceiveResponse(id: String?, response: AiAskResponse?) {
                    runOnUiThread { reply(response, session) }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    AIAssistantOmegaUtil.trackReplyFailShow(null, AIAssistantOmegaUtil.FAIL_REASON_LOCAL, session)
                }
            })
        }
    }

    /** A reply is listed, its card tracked and its text spoken; a failed one is tracked. */
    private fun reply(response: AiAskResponse?, session: String) {
        val message = response?.data
        // A non-zero errno or absent data counts as failure; the server's errno is tracked when
        // there is a response, else the local reason code.
        if (response == null || response.errno != 0 || message == null) {
            AIAssistantOmegaUtil.trackReplyFailShow(message, response?.errno ?: AIAssistantOmegaUtil.FAIL_REASON_LOCAL, session)
            return
        }
        adapter.add(message)
        AIAssistantCardTrackUtil.track(message.trackEvent)
        speak(message.content)
    }

    private fun readVoice(source: VoiceDataSource): ByteArray {
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        while (out.size() < MAX_VOICE_BYTES) {
            // Each read asks for at most what is left under the cap, so the total stops at exactly
            // 320000 bytes: after 78 full 4096-byte reads (319488 bytes), the last read asks for
            // 512.
            val n = source.read(buffer, 0, minOf(buffer.size, MAX_VOICE_BYTES - out.size()))
            // A negative count ends the source, and whatever was read so far is sent.
            if (n < 0) break
            out.write(buffer, 0, n)
        }
        return out.toByteArray()
    }

    /** The reply is spoken as a stream of one piece; a normal text speaking blocks it. */
    private fun speak(text: String?) {
        if (text.isNullOrEmpty()) return
        val taskId = TtsPlaybackCoordinator.startStream(text, false, sessionId, null, object : TtsListener {
            override fun onFinish(taskId: Int) {}
        })
        // A blocked start returns STREAM_PLAY_BLOCKED instead of a task id, so only a real id is
        // finished; the whole text went in at start, so the stream is closed right away.
        if (taskId != TtsPlaybackCoordinator.STREAM_PLAY_BLOCKED) TtsPlaybackCoordinator.finishStream(taskId)
    }

    private fun resetSession() {
        AIAssistantOmegaUtil.trackDeleteClick(sessionId)
        AiAssistantApi.reset(sessionId, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                // Only errno 0 counts; a null response or any other errno leaves the list and the
                // session as they are, and transport errors are ignored.
                if (response?.errno != 0) return
                runOnUiThread {
                    adapter.clear()
                    // Set on the main thread, the same thread the button handlers read it on.
                    sessionId = UUID.randomUUID().toString()
                }
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {}
        })
    }
}
