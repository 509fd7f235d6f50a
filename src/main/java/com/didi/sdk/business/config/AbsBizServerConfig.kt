/*
 * Declares the accessors that a concrete subclass must implement over the BizServerConfigCache it
 * is given: URLs, record numbers, colours, intervals and flags. Nothing is implemented here, so
 * how each value is keyed and defaulted lies in the subclass, and callers depend only on these
 * signatures.
 */
package com.didi.sdk.business.config

/** The server-pushed config values, read from the cache that the config request fills. */
abstract class AbsBizServerConfig(val cache: BizServerConfigCache) {
    abstract fun listenCheckV2(): Boolean

    abstract fun personalDataUrl(): String?

    abstract fun cardGradientStartColor(): String?

    abstract fun personalShareUrl(): String?

    abstract fun serviceLink(): String?

    abstract fun aboutUsPublicSecurityRecordNumber(): String?

    abstract fun aboutUsIcpRecordNumber(): String?

    abstract fun aboutUsIcpRecordNumberUrl(): String?

    abstract fun aboutUsAiAlgorithmSecurityRecordNumber(): String?

    abstract fun aboutUsContactBrandUrl(): String?

    abstract fun locUploadInterval(): Long

    abstract fun checkOrderStatusInterval(): Long

    abstract fun checkConfigInterval(): Long

    /**
     * The element type is picked by the caller at each call; with erased generics a list of
     * another type is not caught here and fails only when an element is used as T.
     */
    abstract fun <T> getAboutInfo(): List<T>?

    abstract fun payAccountCancellationUrl(): String?

    abstract fun driverInfoUrl(): String?

    abstract fun wechatId(): String?

    abstract fun accountCancellationUrl(): String?

    abstract fun hiddenChangePasswordEntrance(): Boolean

    abstract fun serviceNumber(): String?

    abstract fun emergencyContactSettingUrl(): String?

    abstract fun getConfigUrl(key: String): String?

    abstract fun thermodynamicChartPollingInterval(): Long

    abstract fun personMsgUrl(): String?

    abstract fun personalDataRuleUrl(): String?

    abstract fun cardGradientEndColor(): String?

    abstract fun changePhoneAlertContent(): String?

    abstract fun virtualBizType(): Int

    abstract fun voiceEvidenceConf(): String?
}
