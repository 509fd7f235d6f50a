/*
 * Runs one periodic job that overwrites the stored last kill timestamp with the current time in
 * seconds, so after the process dies the stored value shows roughly when it was last alive. Only
 * the first start schedules the job, and later calls just log.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.tools.utils.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

object RecoverTimer {
    val initFlag = AtomicBoolean(false)

    fun start() {
        if (!initFlag.get()) {
            initFlag.set(true)
            AppLogger.getInstance().log(RecoverReportManager.TAG, "startTimer")
            // 轮询间隔至少 15 秒
            val interval = maxOf(15, RecoverConfig.refreshIntervalSeconds()).toLong()
            Schedulers.schedule(timerRunnable, 0L,
                    interval * 1000)
        } else {
            AppLogger.getInstance().log(RecoverReportManager.TAG, "already init")
        }

    }

    private val timerRunnable = object : Runnable {
        override fun run() {
            val lastTime =
                    System.currentTimeMillis() / 1000L
            RecoverReportStorage.setLastKillTimestamp(lastTime)
            AppLogger.getInstance().log(RecoverReportManager.TAG, "更新本地时间戳（轮询）：lastTime = $lastTime")

        }
    }
}
