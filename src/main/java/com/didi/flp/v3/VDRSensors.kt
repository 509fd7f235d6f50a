package com.didi.flp.v3

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

interface IVDRSensorListener {
    fun onEvent(eventArgs: String?)
}

interface IVDRSensorListenerV3 {
    fun onEvent(list: List<String>)
}

/**
 * The grouped sensor feed: while listened to, it listens to Android's accelerometer and gyroscope and hands each
 * event on as a group of one "type,timestampNanos,x,y,z" line.
 */
class VDRSensorManagerV3 private constructor() : SensorEventListener {
    private val listeners = LinkedHashSet<IVDRSensorListenerV3>()
    private var sensorManager: SensorManager? = null

    fun init(context: Context) {
        sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    }

    @Synchronized
    fun registerSensorListener(listener: IVDRSensorListenerV3) {
        if (listeners.add(listener) && listeners.size == 1) {
            sensorManager?.let { sm ->
                listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE).forEach { type ->
                    sm.getDefaultSensor(type)?.let { sm.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
                }
            }
        }
    }

    @Synchronized
    fun unregisterSensorListener(listener: IVDRSensorListenerV3) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            sensorManager?.unregisterListener(this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val group = listOf(formatSensorEvent(event))
        synchronized(this) { listeners.toList() }.forEach { it.onEvent(group) }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        private val instance = VDRSensorManagerV3()

        @JvmStatic
        fun getInstance(): VDRSensorManagerV3 = instance

        fun formatSensorEvent(event: SensorEvent): String =
            "${event.sensor?.type},${event.timestamp}," + event.values.take(3).joinToString(",")
    }
}
