package com.peltelin.driver.order_serving.push

/** DMC 991008: an intercept (its type and JSON) to show for an order. */
data class CommonDialogDmcResultMsg(val oid: String = "", val interceptType: Int = 0, val interceptJson: String? = null)

/** DMC 991010: whether to show the recommended-passenger floating bar, with its text. */
data class RecommendPsgDmcMsg(val showFloatingBar: Int? = null, val text: String? = null)

/** DMC 991005: the serving order has no location. */
data class ServingNoLocationMsg(val oid: String? = null, val orderStatus: Int? = null)
