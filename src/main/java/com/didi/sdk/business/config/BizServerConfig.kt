/*
 * Reads server-delivered business settings from the cache held by AbsBizServerConfig, mostly by
 * returning the cached string for one fixed key. The interval getters turn seconds into
 * milliseconds, some with defaults for a missing key. The flag getters compare a cached int with
 * 1. getConfigUrl looks for a URL first under a top-level key, then inside the "https_url" JSON
 * object.
 */
package com.didi.sdk.business.config

import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.reflect.TypeToken

abstract class BizServerConfig(cache: BizServerConfigCache) : AbsBizServerConfig(cache) {

    companion object {

        /**
         * 单位：秒
         */
        private const val DEFAULT_LOC_UPLOAD_INTERVAL = 3L

        /**
         * Seconds; checkOrderStatusInterval uses it when the cache has no
         * "polling_check_order_status" value.
         */
        private const val DEFAULT_CHECK_ORDER_STATUS_TIME = 60L

        /**
         * Seconds (30 minutes); checkConfigInterval uses it when "polling_check_config" is absent.
         */
        private const val REFRESH_INTERVAL = 1800L

        private const val HIDDEN_CHANGE_PASSWORD_ENTRANCE = 1

        private const val NEW_STATE_DETECT = 1
    }

    /**
     * A missing key yields 1, so the new state detection is on unless the server sends another
     * value.
     */
    override fun listenCheckV2(): Boolean = cache.getIntValue("listen_check_v2", NEW_STATE_DETECT) == NEW_STATE_DETECT


    override fun personalDataUrl(): String? {
        return cache.getString("personal_data_url")
    }

    override fun cardGradientStartColor(): String? {
        return cache.getString("card_gradient_star_color")
    }

    override fun personalShareUrl(): String? {
        return cache.getString("personal_share_url")
    }

    override fun serviceLink(): String? {
        return cache.getString("service_link")
    }

    override fun aboutUsPublicSecurityRecordNumber(): String? {
        return cache.getString("about_us_public_security_record_number")
    }

    override fun aboutUsIcpRecordNumber(): String? {
        return cache.getString("about_us_icp_record_number")
    }

    override fun aboutUsIcpRecordNumberUrl(): String? {
        return cache.getString("about_us_icp_record_number_url")
    }

    override fun aboutUsAiAlgorithmSecurityRecordNumber(): String? {
        return cache.getString("about_us_ai_algorithm_security_record_number")
    }

    override fun aboutUsContactBrandUrl(): String? {
        return cache.getString("about_us_contact_brand_url")
    }

    override fun locUploadInterval(): Long {
        // The cache is not consulted, so this is always 3 s, i.e. 3000 ms.
        return DEFAULT_LOC_UPLOAD_INTERVAL * 1000
    }

    override fun checkOrderStatusInterval(): Long {
        // For example, a server value of 30 gives 30000 ms, and an absent key gives 60 × 1000 =
        // 60000 ms.
        return cache.getLong("polling_check_order_status", DEFAULT_CHECK_ORDER_STATUS_TIME).times(1000)
    }

    override fun checkConfigInterval(): Long {
        return cache.getLong("polling_check_config", REFRESH_INTERVAL).times(1000)
    }



    override fun <T> getAboutInfo(): List<T>? {
        // The type token is List<Any> whatever T is, so the result is only an unchecked cast to
        // List<T>.
        return cache.getList("about_info",
            object : TypeToken<List<Any>>() {}.type)
    }


    override fun payAccountCancellationUrl(): String? {
        return cache.getString("payaccount_cancellation_url")
    }


    override fun driverInfoUrl(): String? {
        return cache.getString("driver_info_url")
    }


    override fun wechatId(): String? {
        return cache.getString("wechat_id")
    }

    override fun accountCancellationUrl(): String? {
        return cache.getString("account_cancellation_url")
    }


    override fun hiddenChangePasswordEntrance(): Boolean = cache
        .getInt("hidden_changepassword_entrance") == HIDDEN_CHANGE_PASSWORD_ENTRANCE


    override fun serviceNumber(): String? {
        return cache.getString("service_number")
    }


    override fun emergencyContactSettingUrl(): String? {
        return cache.getString("emergency_contact_setting_url")
    }


    override fun getConfigUrl(key: String): String? {
        // 优先从顶层拿
        var value = cache.getString(key)
        // An empty top-level string counts as absent and falls through to the nested lookup.
        if (!TextUtil.isEmpty(value)) {
            return value
        }

        // 然后才从https_url拿
        val httpsUrl = cache.getJsonObject("https_url")
        // Only a JSON string primitive under the key is returned; a missing key, number, boolean,
        // object or array gives null.
        return httpsUrl?.get(key)?.let {
            if (it.isJsonPrimitive) it.asJsonPrimitive else null
        }?.let {
            if (it.isString) it.asString else null
        }
    }


    override fun thermodynamicChartPollingInterval(): Long {
        val time = cache.getInt("thermodynamic_chart_polling")
        // Multiplying by 1000L makes the product a Long, so large second counts do not overflow
        // Int; for example, 15 gives 15000 ms.
        return time * 1000L
    }


    override fun personMsgUrl(): String? {
        return cache.getString("person_msg_url")
    }


    override fun personalDataRuleUrl(): String? {
        return cache.getString("personal_data_rule_url")
    }

    override fun cardGradientEndColor(): String? {
        return cache.getString("card_gradient_end_color")
    }

    override fun changePhoneAlertContent(): String? {
        return cache.getString("change_phone_alert_content")
    }

    override fun virtualBizType(): Int {
        return cache.getInt("virtual_biz_type")
    }

    override fun voiceEvidenceConf(): String? {
        return cache.getString("voice_evidence_conf")
    }

}
