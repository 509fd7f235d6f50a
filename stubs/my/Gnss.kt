// Stand-in for the fused-location SDK's native GNSS matcher (not rebuilt): the bytes and route ids fed to it are
// taken and dropped, and it sends no measurement events of its own; it keeps the measurement listeners.
package my

import java.util.concurrent.CopyOnWriteArraySet

interface GnssEventListener {
    fun onEvent(eventArgs: String?)
}

/** Keeps the GNSS measurement listeners; route data fed here is for the native matcher. */
class GnssJniManager private constructor() {
    private val listeners = CopyOnWriteArraySet<GnssEventListener>()

    fun addGnssMeasurementsListener(listener: GnssEventListener) {
        listeners.add(listener)
    }

    fun removeGnssMeasurementsListener(listener: GnssEventListener) {
        listeners.remove(listener)
    }

    fun feedData(data: ByteArray, routeIds: LongArray?, currentRouteId: Long) {
        // the native matcher takes these; there is none to give them to
    }

    companion object {
        private val instance = GnssJniManager()

        @JvmStatic
        fun getInstance(): GnssJniManager = instance
    }
}
