package com.didi.speech.res.download

/** A speech resource to download: its type (the key callers ask by), URL and kind ("tts" or "assistant"). */
data class DownloadModel(val resType: String, val url: String, val kind: String? = null, val version: Int = 0)
