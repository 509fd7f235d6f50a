/*
 * Records which serving orders were in progress and, on the next launch, reports them with the
 * last saved timestamp to the tracker. updateCacheByIntoCharge merges the current serving order
 * ids into a stored comma-separated list tied to a travel id and stamps the time.
 * reportAppTerminate reads that list at launch, sends one tracking event if it is non-empty, then
 * starts RecoverTimer to keep the stored timestamp fresh. All three pieces share state only
 * through RecoverReportStorage.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import kotlin.jvm.JvmStatic

/**
 * App被杀后，恢复订单，上报后台用
 */
object RecoverReportManager {
    const val TAG = "RecoverReportManager -> "
    @JvmStatic
    fun reportAppTerminate() {
        // Both switches must be on; if either is off, the method returns before the timer is
        // started.
        if (!RecoverConfig.isEnabled()) return
        if (!ConfigCenter.getInstance().isRecoverReportEnabled()) return
        val oids = RecoverReportStorage.getOids()
        if (!TextUtil.isEmpty(oids)) {
            val map = hashMapOf<String, Any>("oid" to oids)
            map["lastkill_timestamp"] = RecoverReportStorage.getLastKillTimestamp()
            // Seconds, matching the unit that both this object and the timer store as the last
            // kill timestamp.
            val curTime = System.currentTimeMillis() / 1000L
            map["launch_timestamp"] = curTime
            BusinessTracker.getInstance().track("hh_driver_terminate_app_bt", map)
            AppLogger.getInstance().log(TAG, "上报：oids = $oids, lastTime = ${map["lastkill_timestamp"]}")
        }
        // Reached even when nothing was stored, so the timestamp refresh runs whenever both
        // switches are on.
        RecoverTimer.start()

    }

    /**
     * 进入进入送驾状态调用
     */
    @JvmStatic
    fun updateCacheByIntoCharge() {
        if (!RecoverConfig.isEnabled()) {
            AppLogger.getInstance().log(TAG, "updateCacheByIntoCharge apollo == false")
            return
        }
        val servings = OrderCache.getInstance().servingOrders
        if (servings.isEmpty()) {
            AppLogger.getInstance().log(TAG, "updateCacheByIntoCharge serving order is empty")
            return
        }
        var oids = RecoverReportStorage.getOids()
        val travelId = RecoverReportStorage.getTravelId()
        var hasNewOrder = false
        for (o in servings) {
            // When no ids are stored, the split yields a single empty entry, so every serving
            // order counts as new.
            if (!oids.split(",").contains(o.mOrderId)) {
                hasNewOrder = true
                break
            }
        }
        if (hasNewOrder) {
            val currentTravelId = OrderCache.getInstance().currentOrder?.travelId
            //本次服务和cache里面本次行程不是同一个服务
            if (TextUtil.isEmpty(travelId) || travelId != currentTravelId) {
                oids = servings.joinToString(",") { it.mOrderId }
            } else {
                var postfix = ""
                for (o in servings) {
                    if (!oids.split(",").contains(o.mOrderId)) {
                        postfix += ",${o.mOrderId}"
                    }
                }
                oids += postfix
            }
            val curTime = System.currentTimeMillis() / 1000L
            RecoverReportStorage.setOids(oids)
            // The travel id may be null when there is no current order.
            RecoverReportStorage.setTravelId(currentTravelId)
            // The time is refreshed on each change so a kill right after this still reports a
            // recent time.
            RecoverReportStorage.setLastKillTimestamp(curTime)
            AppLogger.getInstance().log(TAG, "更新本地缓存信息（进送驾态）：oids = $oids, travelId = $currentTravelId, lastTime = $curTime")

        } else {
            AppLogger.getInstance().log(TAG, "updateCacheByIntoCharge current all order already exist")
        }
    }

}
