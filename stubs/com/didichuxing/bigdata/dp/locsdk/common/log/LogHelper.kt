// Stand-in for the location SDK's common log helper: it writes to Android's log.
package com.didichuxing.bigdata.dp.locsdk.common.log

import android.util.Log

object LogHelper {
    fun log(msg: String) {
        Log.i("locsdk", msg)
    }
}
