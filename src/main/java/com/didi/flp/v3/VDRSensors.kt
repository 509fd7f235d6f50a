package com.didi.flp.v3

import android.hardware.SensorEvent
import my.VDRSensorManager

interface IVDRSensorListener {
    fun onEvent(eventArgs: String?)
}

interface IVDRSensorListenerV3 {
    fun onEvent(list: List<String>)
}

/**
 * The grouped sensor feed: each listener gets every event of [VDRSensorManager] (which listens to Android's
 * accelerometer and gyroscope while anyone listens to it) as a group of one "type,timestampNanos,x,y,z" line.
 */
class VDRSensorManagerV3 private constructor() {
    private val feeds = HashMap<IVDRSensorListenerV3, IVDRSensorListener>()

    @Synchronized
    fun registerSensorListener(listener: IVDRSensorListenerV3) {
        if (listener in feeds) return
        val feed = object : IVDRSensorListener {
            override fun onEvent(eventArgs: String?) {
                listener.onEvent(listOfNotNull(eventArgs))
            }
        }
        feeds[listener] = feed
        VDRSensorManager.getInstance().registerSensorListener(feed)
    }

    @Synchronized
    fun unregisterSensorListener(listener: IVDRSensorListenerV3) {
        feeds.remove(listener)?.let { VDRSensorManager.getInstance().unregisterSensorListener(it) }
    }

    companion object {
        private val instance = VDRSensorManagerV3()

        @JvmStatic
        fun getInstance(): VDRSensorManagerV3 = instance

        fun formatSensorEvent(event: SensorEvent): String =
            "${event.sensor?.type},${event.timestamp}," + event.values.take(3).joinToString(",")
    }
}
