/*
 * Stores the config, logs the app's native library directory, reports the init with its cost, then
 * tells each registered listener and finally runs the callback. initAsync runs the same steps on a
 * new thread named ultron-init, so listeners and callback are then called on that thread.
 */
package com.didi.tools.ultron.loader

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import logging.LogAdapter

/**
 * Sets up the native-library loader with its logger, tracker and switch, then tells the listeners
 * and the callback. initAsync does it on a worker thread.
 */
object UltronInitializer {
    data class Config(val logger: LogAdapter?, val tracker: Tracker?, val loadSwitch: LoadSwitch?)

    /**
     * Copy-on-write lets listeners be added or removed while initSync is iterating them.
     */
    private val listeners = CopyOnWriteArrayList<InitListener>()

    @Volatile
    var config: Config? = null
        private set

    @JvmStatic
    fun initSync(context: Context, config: Config, callback: (() -> Unit)?) {
        val start = System.currentTimeMillis()
        this.config = config
        val dir = context.applicationInfo.nativeLibraryDir
        config.logger?.info("Ultron", "init with library dir $dir")
        // The cost only covers storing the config and the log call, and a null directory is
        // reported as an empty string.
        config.tracker?.track("tech_ultron_init", mapOf("cost" to System.currentTimeMillis() - start, "dir" to (dir ?: "")))
        listeners.forEach { it.onInitFinished(true) }
        callback?.invoke()
    }

    @JvmStatic
    fun initAsync(context: Context, config: Config, callback: (() -> Unit)?) {
        Thread({ initSync(context, config, callback) }, "ultron-init").start()
    }

    @JvmStatic
    fun addInitListener(listener: InitListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeInitListener(listener: InitListener) {
        listeners.remove(listener)
    }
}
