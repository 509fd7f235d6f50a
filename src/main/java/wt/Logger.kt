/*
 * Writes messages as warnings under the fixed tag FieldUtils.
 */
package wt

import android.util.Log

object Logger {
    @JvmStatic
    fun log(message: String) {
        Log.w("FieldUtils", message)
    }
}
