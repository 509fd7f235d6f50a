package com.didi.flp.v3

import android.hardware.SensorEvent

interface IVDRSensorListener {
    fun onEvent(eventArgs: String?)
}

interface IVDRSensorListenerV3 {
    fun onEvent(list: List<String>)
}

/** The grouped sensor feed; sensors go through [my.VDRSensorManager], so no group is made here yet. */
class VDRSensorManagerV3 private constructor() {
    private val listeners = LinkedHashSet<IVDRSensorListenerV3>()

    @Synchronized
    fun registerSensorListener(listener: IVDRSensorListenerV3) {
        listeners.add(listener)
    }

    @Synchronized
    fun unregisterSensorListener(listener: IVDRSensorListenerV3) {
        listeners.remove(listener)
    }

    companion object {
        private val instance = VDRSensorManagerV3()

        @JvmStatic
        fun getInstance(): VDRSensorManagerV3 = instance

        fun formatSensorEvent(event: SensorEvent): String =
            "${event.sensor?.type},${event.timestamp}," + event.values.take(3).joinToString(",")
    }
}
