/*
 * A process-wide singleton that maps a resource type to a file named after it under the app's
 * private files directory and to a stored version number, and builds assistant or TTS resource
 * objects from the two. initialize must run before any other method, because each of them reads
 * the lateinit fields it sets.
 */
package com.didi.speech.res.store

import android.content.Context
import android.content.SharedPreferences
import java.io.File

/** A downloaded resource: the file it is in. */
open class SpeechRes(val resType: String, val path: String, val version: Int)

class AssistantRes(resType: String, path: String, version: Int) : SpeechRes(resType, path, version)

class TTSRes(resType: String, path: String, version: Int) : SpeechRes(resType, path, version)

/** Where each speech resource is kept: its file under files/speech_res and its version. */
class SpeechResSP private constructor() {
    companion object {
        val instance by lazy { SpeechResSP() }
    }

    private lateinit var sp: SharedPreferences
    private lateinit var dir: File

    fun initialize(context: Context) {
        sp = context.getSharedPreferences("speech_res", Context.MODE_PRIVATE)
        dir = File(context.filesDir, "speech_res")
    }

    fun fileOf(resType: String) = File(dir, resType)

    /**
     * A type that was never saved reads as -1.
     */
    fun version(resType: String) = sp.getInt(resType, -1)

    /**
     * apply writes to disk in the background, but a following version call already sees the new
     * value.
     */
    fun saved(resType: String, version: Int) = sp.edit().putInt(resType, version).apply()

    fun getAssistantRes(resType: String) = AssistantRes(resType, fileOf(resType).path, version(resType))

    fun getTtsRes(resType: String) = TTSRes(resType, fileOf(resType).path, version(resType))
}
