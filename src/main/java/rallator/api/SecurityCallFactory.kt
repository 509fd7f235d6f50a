/*
 * Declares a factory that turns a SecurityCallEntity into a SecurityCallHandler.
 */
package rallator.api

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity

/**
 * 根据SecurityCallEntity数据，调用create方法创建一个SecurityCallHandler
 */
interface SecurityCallFactory {
    fun create(securityCallEntity: SecurityCallEntity): SecurityCallHandler
}
