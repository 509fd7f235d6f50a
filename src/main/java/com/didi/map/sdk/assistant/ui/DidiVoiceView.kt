/*
 * Implements VoiceView as a FrameLayout overlay. One padded TextView pinned to the bottom holds
 * whatever text the latest show call set. Volume and level are only stored, and other code can
 * read them through their public getters.
 */
package com.didi.map.sdk.assistant.ui

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import d6.VoiceView

/** The voice assistant's overlay: a bar at the bottom of the page with the assistant's current text. */
class DidiVoiceView(context: Context) : FrameLayout(context), VoiceView {
    val textView = TextView(context).apply { setPadding(32, 24, 32, 24) }
    var volume = 0f
        private set
    var level = 0
        private set

    init {
        // With Gravity.BOTTOM in the child's layout params, the text stays at the bottom even when
        // the frame fills the page.
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    /**
     * The frame itself is returned as the parent.
     */
    override fun getVoiceViewParent(): ViewGroup = this

    override fun showWakeUp(prompt: CharSequence?) { textView.text = prompt }

    override fun showListening(tip: String?, fromTts: Boolean) { textView.text = tip }

    override fun showListeningTip(tip: String?) { textView.text = tip }

    /**
     * Clears the text instead of showing a listening tip.
     */
    override fun resetToListening() { textView.text = "" }

    override fun showThinking(text: String?) { textView.text = text }

    /**
     * The current text stays unchanged.
     */
    override fun showSpeaking() {}

    override fun showSpeakingException(text: String?) { textView.text = text }

    override fun setVolume(volume: Float) { this.volume = volume }

    override fun setLevel(level: Int) { this.level = level }
}
