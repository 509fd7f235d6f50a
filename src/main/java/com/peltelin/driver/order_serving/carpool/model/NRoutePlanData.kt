package com.peltelin.driver.order_serving.carpool.model

/**
 * One stop of a carpool travel's route plan: the order it serves and where.
 */
class NRoutePlanData {
    var oid: String? = null
    var lat: Double = 0.0
    var lng: Double = 0.0
    var name: String? = null
}
