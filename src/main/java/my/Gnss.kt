package my

import java.util.concurrent.CopyOnWriteArraySet

interface GnssEventListener {
    fun onEvent(eventArgs: String?)
}

/** Keeps the GNSS measurement listeners; route data fed here is for the native matcher, which this build lacks. */
class GnssJniManager private constructor() {
    private val listeners = CopyOnWriteArraySet<GnssEventListener>()

    fun addGnssMeasurementsListener(listener: GnssEventListener) {
        listeners.add(listener)
    }

    fun removeGnssMeasurementsListener(listener: GnssEventListener) {
        listeners.remove(listener)
    }

    fun feedData(data: ByteArray, routeIds: LongArray?, currentRouteId: Long) {
    }

    companion object {
        private val instance = GnssJniManager()

        @JvmStatic
        fun getInstance(): GnssJniManager = instance
    }
}
