/*
 * Reads memory from two sources: Debug for this process's proportional set size, and
 * ActivityManager for the device's available and total memory. Each call fills a fresh info
 * object.
 */
package com.peltelin.driver.util

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import com.peltelin.driver.app.HHDriverApplication

/** This process's memory use (KB) and the device's memory (bytes). */
object MemoryUtil {
    @JvmStatic
    fun consumeMem(): Long {
        val info = Debug.MemoryInfo()
        Debug.getMemoryInfo(info)
        // totalPss is in kilobytes, so 150000 means about 146 MB.
        return info.totalPss.toLong()
    }

    @JvmStatic
    fun availMem(): Long = memoryInfo().availMem

    @JvmStatic
    fun totalMem(): Long = memoryInfo().totalMem

    /**
     * Queried on each call, so availMem and totalMem come from separate snapshots.
     */
    private fun memoryInfo(): ActivityManager.MemoryInfo {
        val info = ActivityManager.MemoryInfo()
        (HHDriverApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return info
    }
}
