/*
 * Shares one set of system sensor subscriptions, at game rate, among any number of listeners. The
 * sensors are registered when the first listener joins and released when the last one leaves. init
 * must run before the first listener registers, or no sensor is subscribed.
 */
package my

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.didi.flp.v3.IVDRSensorListener
import com.didi.flp.v3.VDRSensorManagerV3

/** Hands each accelerometer and gyroscope event, as one "type,timestampNanos,x,y,z" line, to the listeners. */
class VDRSensorManager private constructor() : SensorEventListener {
    private val listeners = LinkedHashSet<IVDRSensorListener>()
    private var sensorManager: SensorManager? = null

    fun init(context: Context) {
        sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    }

    @Synchronized
    fun registerSensorListener(listener: IVDRSensorListener) {
        // add returns false for a listener that is already present, so a duplicate never registers
        // the sensors again. A device that lacks one of the two sensors subscribes only to the
        // other.
        if (listeners.add(listener) && listeners.size == 1) {
            sensorManager?.let { sm ->
                listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE).forEach { type ->
                    sm.getDefaultSensor(type)?.let { sm.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
                }
            }
        }
    }

    @Synchronized
    fun unregisterSensorListener(listener: IVDRSensorListener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            sensorManager?.unregisterListener(this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val line = VDRSensorManagerV3.formatSensorEvent(event)
        // The listener set is copied under the lock and called outside it, so a listener may
        // unregister from inside its callback.
        synchronized(this) { listeners.toList() }.forEach { it.onEvent(line) }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        private val instance = VDRSensorManager()

        @JvmStatic
        fun getInstance(): VDRSensorManager = instance
    }
}
