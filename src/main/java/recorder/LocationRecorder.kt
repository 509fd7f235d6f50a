package recorder

import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

/** Writes each rejected fix, with the reason, to the location log. */
object LocationRecorder {
    @JvmStatic
    fun record(reason: String, location: DLocation) {
        LogHelper.log("[record] $reason $location")
    }
}
