/*
 * Sends a drunk-passenger answer for an order, or fetches the report info for an order, through
 * DrunkReportBiz and turns each network outcome into a success or failure call on a
 * caller-supplied callback. A response counts as success only when it is non-null, its errno is 0
 * and its data is present, and only that data is passed on. The trip-info-page variant sends a
 * broadcast on success before any of the caller's own handling.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

class DrunkReportHelper private constructor() {

    companion object {
        const val ACTION_TRIP_DRUNK_REPORT_SUCCEED = "com.didi.sdk.business.api.action.drunk_report_succeed"

        const val REPORT_LOADING_TIMEOUT = 6000L

        const val REPORT_RESULT_SHOW_DURATION_IN_SECOND = 3

        /**
         * Checks the three ids locally first, so bad input never reaches the network and still
         * ends in onReportFailed.
         */
        fun report(orderId: String?, questionId: String?, answerType: String?, callback: ReportCallback) {
            when {
                // An empty string counts like null here, so an answerType of "" fails at once.
                TextUtil.isEmpty(orderId) || TextUtil.isEmpty(questionId) || TextUtil.isEmpty(answerType) -> {
                    AppLogger.l().info("", "report cancel")
                    callback.onReportFailed()
                }
                else -> {
                    // The non-null assertions depend on the emptiness check in the branch above.
                    DrunkReportBiz.report(orderId!!, questionId!!, answerType!!, object : NetRequestCallback<DrunkReportResult> {
                        override fun onReceiveResponse(id: String?, result: DrunkReportResult?) {
                            when {
                                // A response with errno 1 fails even when its data is present.
                                result == null || result.errno != 0 || result.data == null -> {
                                    callback.onReportFailed()
                                }
                                else -> {
                                    callback.onReportSucceeded(result.data)
                                }
                            }
                        }

                        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                            callback.onReportFailed()
                        }
                    })
                }
            }
        }

        /**
         * Applies the same errno and data test as report, but sends no request-free early failure,
         * because orderId is non-null.
         */
        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
            DrunkReportBiz.requestReportInfo(orderId, object : NetRequestCallback<DrunkReportInfo> {
                override fun onReceiveResponse(id: String?, info: DrunkReportInfo?) {
                    when {
                        info == null || info.errno != 0 || info.data == null -> {
                            callback.onRequestFailed()
                        }
                        else -> {
                            callback.onRequestSucceeded(info.data)
                        }
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onRequestFailed()
                }
            })
        }

        /**
         * Makes it callable from Java as a static method on DrunkReportHelper.
         */
        @JvmStatic
        fun reportTripInfoPage(orderId: String?, questionId: String?, answerType: String, callback: TripInfoPageReportCallback) {
            report(orderId, questionId, answerType, callback)
        }
    }

    interface ReportCallback {
        fun onReportSucceeded(info: DrunkReportResult.Data)

        fun onReportFailed()
    }

    /**
     * A subclass that overrides onReportSucceeded without calling super loses the success
     * broadcast, and each subclass must still implement onReportFailed.
     */
    abstract class TripInfoPageReportCallback : ReportCallback {
        override fun onReportSucceeded(info: DrunkReportResult.Data) {
            BroadcastUtil.sendBroadcast(DrunkReportHelper.ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        }
    }

    interface RequestReportInfoCallback {
        fun onRequestSucceeded(info: DrunkReportInfo.Data)

        fun onRequestFailed()
    }
}
