package com.didi.map.sdk.assistant.ui

/** Where the assistant was woken (the navigation page, ...) and the tip it shows while listening there. */
class WakeScene(val sceneId: String?, private val listenTip: String?) {
    fun getListenTip() = listenTip
}
