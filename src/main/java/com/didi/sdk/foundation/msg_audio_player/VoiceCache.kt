/*
 * Stores voice audio by URL: put always writes a file under the app cache's voice folder and, when
 * asked, an in-memory copy, while contains and getData try memory first and then disk. A separate
 * concurrent map holds each URL's download state, written by setState and read by isLoading,
 * isCanceled and removeLoading. A null URL is ignored, or answers false or null.
 */
package com.didi.sdk.foundation.msg_audio_player

import android.util.LruCache
import com.didi.sdk.business.api.AppHolder
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

/**
 * Voice messages' audio by URL: on disk (cache/voice), and in memory when asked; with each URL's
 * download state (1 loading, 2 canceled).
 */
class VoiceCache private constructor() {
    /**
     * Capacity counts bytes through sizeOf: three 1.5 MiB clips exceed 4 MiB, so the least
     * recently used one is evicted.
     */
    private val memory = object : LruCache<String, ByteArray>(4 * 1024 * 1024) {
        override fun sizeOf(key: String, value: ByteArray) = value.size
    }
    private val states = ConcurrentHashMap<String, Int>()

    private fun fileOf(url: String): File {
        val name = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
        return File(AppHolder.getInstance().appContext.cacheDir, "voice/$name")
    }

    fun isLoading(url: String?) = url != null && states[url] == STATE_LOADING

    fun isCanceled(url: String?) = url != null && states[url] == STATE_CANCELED

    fun setState(url: String?, state: Int) {
        if (url != null) states[url] = state
    }

    fun removeLoading(url: String?) {
        // Removes the entry only while it still holds STATE_LOADING, so a cancel recorded in the
        // meantime stays.
        if (url != null) states.remove(url, STATE_LOADING)
    }

    fun contains(url: String?) = url != null && (memory.get(url) != null || fileOf(url).exists())

    fun getData(url: String?): ByteArray? {
        url ?: return null
        return memory.get(url) ?: fileOf(url).takeIf { it.exists() }?.readBytes()
    }

    fun put(url: String?, data: ByteArray?, memCache: Boolean) {
        if (url == null || data == null) return
        fileOf(url).also { it.parentFile?.mkdirs() }.writeBytes(data)
        if (memCache) memory.put(url, data)
    }

    companion object {
        const val STATE_LOADING = 1
        const val STATE_CANCELED = 2

        private val INSTANCE by lazy { VoiceCache() }

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
