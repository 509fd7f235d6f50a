/*
 * Maps an order dispatch type to the fixed list of grab dialog resources for that kind of order
 * page, kept as shared lists in a companion object.
 */
package dispatch

import com.didi.sdk.business.core.orderselector.constants.GrabDialogRes

class OrderDispatchResources {
    companion object {

        /**
         * 一般订单页面的所有资源
         *
         */
        private val GRAB_NORMAL_ORDER = arrayListOf(
            GrabDialogRes.CHECK_INTERCEPT_STATUS,
            GrabDialogRes.GRAB_NORMAL,
            GrabDialogRes.PK
        )


        /**
         * 互选页面的所有资源
         *
         */
        private val GRAB_NUTUAL_SELECTION_ORDER = arrayListOf(
            GrabDialogRes.CHECK_INTERCEPT_STATUS,
            GrabDialogRes.GRAB_NUTUAL_SELECTION,
            GrabDialogRes.ASK_IF_PSG_AGREE,
            GrabDialogRes.QUERY_IF_PSG_AGREE
        )

        /**
         * Type 1 gives the four mutual selection resources, while 0, 2 or any other value gives
         * the three normal order resources; each call returns the same shared list instance, not a
         * copy.
         */
        fun resources(orderDispatchType: Int): ArrayList<GrabDialogRes> {

            // 派单类型为 1 时返回互选资源，其余一律按一般订单处理
            return if (orderDispatchType == 1) GRAB_NUTUAL_SELECTION_ORDER else GRAB_NORMAL_ORDER
        }
    }


}
