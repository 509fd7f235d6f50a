/*
 * Fetches a server-side route plan for a travel id, shows a loading indicator while waiting, and
 * passes the route list to a listener once it has been checked. start records the travel id and
 * listener, then getRouteList sends the request through RequestHttpBiz with a callback bound to a
 * TimeOutUtil. Each callback returns early once that util reports a timeout and otherwise marks
 * the request handled. A valid list is also stored in companion-level state that every instance
 * shares. An error or rejected response opens a non-cancelable dialog whose retry button repeats
 * the request.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.app.Activity
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

class RoutePlanUtil {
    private var mTravelId: String? = null
    private var mRoutePlanListener: RoutePlanListener? = null

    companion object {
        const val TAG = "RoutePlanUtil =>"

        /**
         * 存储上一次调用的服务端路径规划数据
         */
        private var routeList: MutableList<NRoutePlanData>? = ArrayList()

        @JvmStatic
        fun storeRouteList(routeList: MutableList<NRoutePlanData>?) {
            Companion.routeList = routeList
        }

        @JvmStatic
        @Synchronized
        fun getCachedRouteList(): List<NRoutePlanData>? {
            // Returns the stored reference itself, which is null if storeRouteList was last given
            // null.
            return routeList
        }
    }

    interface RoutePlanListener {
        fun onRouteListReceived(routeList: List<NRoutePlanData>?)
    }

    /**
     * getRouteList and its retries read the travel id and listener set here, so a later start call
     * changes what a pending retry requests and who is notified.
     */
    fun start(context: Activity, travelId: String?, listener: RoutePlanListener?) {
        mTravelId = travelId
        mRoutePlanListener = listener
        getRouteList(context)
    }

    private fun getRouteList(context: Activity) {
        val timeOutUtil = TimeOutUtil()
        // An empty or null travel id ends here without showing loading, notifying the listener or
        // opening a dialog.
        if (TextUtil.isEmpty(mTravelId)) {
            AppLogger.getInstance().info(TAG, "travelId == null")
            return
        }
        BusinessApi.getInstance().showLoading()
        val routePlanResponse = object : NetRequestCallback<QueryRoutePlanningResponse?> {
            override fun onReceiveResponse(requestId: String?, response: QueryRoutePlanningResponse?) {
                BusinessApi.getInstance().hideLoading()
                // Loading is hidden before the timeout check, so the indicator is cleared even
                // when a late response is dropped.
                if (timeOutUtil.isTimeOut) return
                timeOutUtil.setHandled()
                if (!validateResponse(response)) {
                    showRetryDialog(context)
                    return
                }

                // validateResponse has already rejected a null or empty list, so this holds at
                // least one route.
                val routeList = response?.data?.routeList
                storeRouteList(routeList)
                mRoutePlanListener?.onRouteListReceived(routeList)
                AppLogger.getInstance().info(TAG, "routePlan size = ${routeList?.size}")
            }

            override fun onReceiveError(requestId: String?, baseNetResponse: BaseNetResponse?) {
                BusinessApi.getInstance().hideLoading()
                AppLogger.getInstance().info(TAG, "RoutePlanUtil onReceiveError： errno = ${baseNetResponse?.errno}， errmsg = ${baseNetResponse?.errmsg}")
                if (timeOutUtil.isTimeOut) return
                timeOutUtil.setHandled()
                showRetryDialog(context)
            }
        }
        timeOutUtil.bindCallback(routePlanResponse)
        // The !! cannot fail because the empty check above returned for a null travel id.
        RequestHttpBiz().requestRouteList(mTravelId!!, routePlanResponse)
    }

    private fun validateResponse(response: QueryRoutePlanningResponse?): Boolean {
        val routeList = response?.data?.routeList
        // Checks run in order: a missing response or empty list, then a nonzero errno, then the
        // first route's oid. For example, a list whose first oid has no order in OrderCache is
        // rejected even when errno is 0.
        if (response == null || routeList.isNullOrEmpty()) {
            AppLogger.getInstance().info(TAG, "onReceiveResponse：routeList is null")
            return false
        }
        if (response.errno != 0) {
            AppLogger.getInstance().info(TAG, "onReceiveResponse：errno = ${response.errno}， errmsg = ${response.errmsg}")
            return false
        }
        val order = OrderCache.getInstance().getOrderByOid(routeList.first().oid)
        if (order == null) {
            AppLogger.getInstance().info(TAG, "onReceiveResponse：routeList not same oid")
            return false
        }
        return true
    }

    private fun showRetryDialog(context: Activity) {
        // The positive button is built with action 1, and the handler reruns getRouteList only for
        // that action, using the same context.
        BusinessApi.getInstance().showDialog(
            context, DialogServiceProvider.DialogInfo.Builder().setTitle(context.getString(R.string.hh_travel_route_plan_fail_dialog_title)).setMessage(context.getString(R.string.hh_travel_route_plan_fail_dialog_content)).setCancelable(false).setPositiveButton(
                DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                    .setText(context.getString(R.string.retry)).setDismiss(true)
                    .setAction(1).build()
            ).build()
        ) { action: Int, tag: Int, text: String? -> if (action == 1) getRouteList(context) }
    }
}
