package qp

import android.os.Build

/** Facts about the device that the storage choice rests on. */
object DeviceFlags {
    /** Devices before Android 7 (API 24). */
    @JvmStatic
    fun isLegacyDevice(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
}
