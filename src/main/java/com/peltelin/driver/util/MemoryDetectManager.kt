/*
 * Reports memory figures and the name of the top page to a tracker on a repeating timer, but only
 * while a remote toggle is enabled. startMonitor builds a CountDownTimer that reports and then
 * restarts itself when it finishes, and stopMonitor cancels that timer. The toggle and the
 * interval are read lazily once, so later changes to the config are not picked up.
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.AppHolder
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.tools.utils.CountDownTimer

/**
 * 内存状态上报
 */
object MemoryDetectManager {

    /**
     * 定时上报内存状态
     */
    @JvmStatic
    fun startMonitor() {
        // Cancelling first keeps repeated calls from leaving two timers running.
        stopMonitor()
        // An interval of zero or less turns reporting off.
        if (mApolloToggle.isEnabled && mIntervalTime > 0) {
            mTimer = object : CountDownTimer(mIntervalTime * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    reportMemoryState()
                    // Restarting from onFinish makes the one-shot countdown repeat. For example,
                    // an interval of 60 gives one report every 60 s.
                    start()
                }
            }
            mTimer?.start()
        }
    }

    /**
     * 停止上报
     */
    @JvmStatic
    fun stopMonitor() {
        mTimer?.cancel()
        mTimer = null
    }

    /**
     * 上报内存状态
     */
    private fun reportMemoryState() {
        val omegaMap = hashMapOf<String, Any?>()
        omegaMap["consume_mem"] = MemoryUtil.consumeMem() / 1024.0
        omegaMap["avail_mem"] = MemoryUtil.availMem() / (1024.0 * 1024)
        omegaMap["total_mem"] = MemoryUtil.totalMem() / (1024.0 * 1024)
        omegaMap["current_page_name"] = AppHolder.getInstance().topActivity?.javaClass?.canonicalName
        BusinessTracker.getInstance().track("tech_hh_app_memory_state_bt", omegaMap)
    }

    private val mApolloToggle by lazy {
        ToggleService.getInstance().get("hhdriver_memory_detect_toggle")
    }

    /**
     * 内存状态上报间隔，单位:s
     */
    private val mIntervalTime: Int by lazy {
        // Falls back to 60 seconds when the config has no value.
        mApolloToggle.config.getInt("polling_interval_time", 60)
    }

    private var mTimer: CountDownTimer? = null
}
