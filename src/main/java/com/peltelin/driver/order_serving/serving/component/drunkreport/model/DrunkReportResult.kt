package com.peltelin.driver.order_serving.serving.component.drunkreport.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The server's answer to a drunk-passenger report.
 */
class DrunkReportResult : BaseNetResponse() {
    val data: Data? = null

    class Data {
        var title: String? = null
        var content: String? = null
    }
}
