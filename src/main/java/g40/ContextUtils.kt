package g40

import android.os.Build

/** The device facts that a failed runtime hack is reported with. */
object ContextUtils {
    @JvmStatic
    fun failureMessage(): String = "jvmti runtime hack failed"

    @JvmStatic
    fun failureCause(): String = "sdk=${Build.VERSION.SDK_INT}"

    @JvmStatic
    fun failureDetail(): String = Build.SUPPORTED_ABIS.joinToString(",")

    @JvmStatic
    fun failureExtra(): String = Build.FINGERPRINT
}
