package com.peltelin.driver.order_serving.serving.component.drunkreport.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The drunk-passenger question that the driver may answer while waiting for the passenger.
 */
class DrunkReportInfo : BaseNetResponse() {
    val data: Data? = null

    class Data {
        var questionId: String? = null
        var title: String? = null
    }
}
