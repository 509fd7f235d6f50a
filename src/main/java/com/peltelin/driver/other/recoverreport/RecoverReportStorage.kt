/*
 * Keeps the recovery state in the feature prefs store "ServingRecoverStorage": a comma-separated
 * order id list, the travel id it belongs to, and a timestamp in seconds. Missing entries read
 * back as an empty string or 0, which the manager treats as having no stored orders.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.FeatureManager

object RecoverReportStorage {
    private val servingRecoverPrefs = FeatureManager.getInstance().getPrefs("ServingRecoverStorage")

    fun getLastKillTimestamp(): Long {
        return servingRecoverPrefs.getLong("lastkill_timestamp", 0L)
    }

    fun setTravelId(travelId: String?) {
        servingRecoverPrefs.putString("travel_id", travelId)
    }

    fun getTravelId(): String {
        return servingRecoverPrefs.getString("travel_id", "")
    }

    fun getOids(): String {
        return servingRecoverPrefs.getString("oids", "")
    }

    fun setOids(oid: String) {
        servingRecoverPrefs.putString("oids", oid)

    }

    fun setLastKillTimestamp(timestamp: Long) {
        servingRecoverPrefs.putLong("lastkill_timestamp", timestamp)
    }


}
