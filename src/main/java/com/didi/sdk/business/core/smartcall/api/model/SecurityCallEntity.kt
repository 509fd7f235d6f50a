package com.didi.sdk.business.core.smartcall.api.model

/**
 * What a protected call is placed for: the order and the number to reach.
 */
class SecurityCallEntity(val oid: String?, val phone: String?)
