/*
 * Sends analytics events for the order-serving and trip-end screens through BusinessTracker. Each
 * method builds a small parameter map under fixed keys and passes it with a fixed event name to
 * BusinessTracker.getInstance().trackEvent; a few send the event name alone. Some methods also add
 * business_id and carlevel, read from the BusinessInfo singleton at the moment of the call. A
 * missing order id is handled in one of three ways depending on the method: the null goes into the
 * map as is, an empty string is put in its place, or the key is left out entirely. Nothing is
 * stored between calls, so the methods can be called in any order.
 */
package com.peltelin.driver.order_serving

import com.didi.sdk.business.api.BusinessInfo
import com.didi.sdk.business.api.BusinessTracker
import com.peltelin.driver.util.StringUtils

/**
 * Holds no instance state; every helper lives in the companion object, so callers never need an
 * instance.
 */
class ServingOmegaUtil {

    companion object {
        /**
         * Page names that are sent as the "page" parameter value.
         */
        const val PAGE_TYPE_ORDER_SERVING = "order_serving"

        const val PAGE_TYPE_ORDER_SERVING_MORE = "order_serving_more"

        const val PAGE_TYPE_ORDER_SERVING_BILL = "order_serving_bill"

        /**
         * Used as the "page" value by trackTripFinishMaskSwitch, trackMaskAnswerClick and
         * trackTripFinishPriceClick.
         */
        const val PAGE_TYPE_TRIP_END = "trip_end"
        const val PAGE_TYPE_TRIP_CANCEL = "trip_cancel"

        /**
         * reportTechOrderCancel1 through reportTechOrderCancel5 all send "tech_order_cancel" and
         * differ only in the fixed "type" number. For example, reportTechOrderCancel3("42") sends
         * oid=42 and type=3.
         */
        @JvmStatic
        fun reportTechOrderCancel1(oid: String?) {
            // mapOf accepts a null oid, so a null id is sent as a null value under "oid" rather
            // than being left out.
            BusinessTracker.getInstance().trackEvent(
                "tech_order_cancel", mapOf(
                    Pair("oid", oid),
                    Pair("type", 1)
                )
            )
        }

        @JvmStatic
        fun reportTechOrderCancel2(oid: String?) {
            BusinessTracker.getInstance().trackEvent(
                "tech_order_cancel", mapOf(
                    Pair("oid", oid),
                    Pair("type", 2)
                )
            )
        }

        @JvmStatic
        fun reportTechOrderCancel3(oid: String?) {
            BusinessTracker.getInstance().trackEvent(
                "tech_order_cancel", mapOf(
                    Pair("oid", oid),
                    Pair("type", 3)
                )
            )
        }

        @JvmStatic
        fun reportTechOrderCancel4(oid: String?) {
            BusinessTracker.getInstance().trackEvent(
                "tech_order_cancel", mapOf(
                    Pair("oid", oid),
                    Pair("type", 4)
                )
            )
        }

        @JvmStatic
        fun reportTechOrderCancel5(oid: String?) {
            BusinessTracker.getInstance().trackEvent(
                "tech_order_cancel", mapOf(
                    Pair("oid", oid),
                    Pair("type", 5)
                )
            )
        }

        /**
         * hh_more_offline_bt_sw
         */
        @JvmStatic
        fun trackOfflineButtonSwitch(oid: String?) {
            // The map is typed Any? on purpose, so a null oid still produces an "order_id" key
            // holding null.
            val map = HashMap<String, Any?>()
            map["order_id"] = oid
            BusinessTracker.getInstance().trackEvent("hh_more_offline_bt_sw", map)
        }

        /**
         * hh_more_offline_bt_ck
         */
        @JvmStatic
        fun trackOfflineButtonClick() {
            // Uses the trackEvent overload that takes no parameter map.
            BusinessTracker.getInstance().trackEvent("hh_more_offline_bt_ck")
        }

        /**
         * hh_trip_navcardstart_ck
         */
        @JvmStatic
        fun trackNavCardStart() {
            BusinessTracker.getInstance()
                .trackEvent("hh_trip_navcardstart_ck")
        }

        /**
         * hh_trip_navcardclose_ck
         */
        @JvmStatic
        fun trackNavCardClose() {
            BusinessTracker.getInstance().trackEvent("hh_trip_navcardclose_ck")
        }

        /**
         * hh_sfc_more_pickuporder_ck
         */
        @JvmStatic
        fun trackMorePickupOrderClick(page: String, travelId: String?) {
            // page is a non-null Kotlin parameter, so a Java caller passing null fails Kotlin's
            // parameter null check before anything is tracked.
            BusinessTracker.getInstance().trackEvent(
                "hh_sfc_more_pickuporder_ck", mapOf(
                    Pair("page", page),
                    Pair("travel_id", travelId)
                )
            )
        }

        /**
         * hh_sfc_pickup_suborder_ck
         */
        @JvmStatic
        fun trackPickupSubOrderClick(orderId: String?, travelId: String?, orderStatus: Int) {
            // orderStatus is boxed into the map as an Int and is never checked against any range.
            BusinessTracker.getInstance().trackEvent(
                "hh_sfc_pickup_suborder_ck", mapOf(
                    Pair("order_id", orderId),
                    Pair("travel_id", travelId),
                    Pair("order_status", orderStatus)
                )
            )
        }

        /**
         * hh_110_ck
         * @param orderId String
         * @param travelId String
         */
        @JvmStatic
        fun trackCall110Click(
            orderId: String?,
            travelId: String?
        ) {
            // The page value is a literal that equals PAGE_TYPE_ORDER_SERVING_MORE, and it is the
            // same no matter which screen calls this method.
            val map = HashMap<String, Any?>()
            map["page"] = "order_serving_more"
            // BusinessInfo is read again on each call, so the event carries the business and car
            // level that are current when it fires, not when the order was created.
            map["business_id"] = BusinessInfo.getInstance().businessId
            map["order_id"] = orderId
            map["travel_id"] = travelId
            map["carlevel"] = BusinessInfo.getInstance().carLevel//车型
            BusinessTracker.getInstance().trackEvent("hh_110_ck", map)
        }

        /**
         * 埋点 hh_tripfinish_mask_sw
         */
        @JvmStatic
        fun trackTripFinishMaskSwitch(oid: String?) {
            val map = HashMap<String, Any?>()
            // The page is always trip end, whatever screen the caller is on.
            map["page"] = PAGE_TYPE_TRIP_END
            map["business_id"] = BusinessInfo.getInstance().businessId
            map["carlevel"] = BusinessInfo.getInstance().carLevel
            // Whenever StringUtils.isEmpty reports oid as empty, an empty string is sent instead,
            // so order_id is a string for every null or empty input that check covers.
            map["order_id"] = if (StringUtils.isEmpty(oid)) "" else oid
            BusinessTracker.getInstance().trackEvent("hh_tripfinish_mask_sw", map)
        }


        /**
         * 埋点 hh_tripfinish_mask_answer_ck
         */
        @JvmStatic
        fun trackMaskAnswerClick(oid: String?, stateEvaluate: Int, answerText: String?, questionId: String?, answerStage: Int) {
            val map = HashMap<String, Any?>()
            map["page"] = PAGE_TYPE_TRIP_END
            map["business_id"] = BusinessInfo.getInstance().businessId
            map["carlevel"] = BusinessInfo.getInstance().carLevel
            map["order_id"] = if (StringUtils.isEmpty(oid)) "" else oid
            // answer_txt and question_id use the same empty-string substitution as order_id.
            map["answer_txt"] = if (StringUtils.isEmpty(answerText)) "" else answerText

            map["question_id"] = if (StringUtils.isEmpty(questionId)) "" else questionId
            // answerStage is sent exactly as given, with no check on its value.
            map["answer_stage"] = answerStage
            BusinessTracker.getInstance().trackEvent("hh_tripfinish_mask_answer_ck", map)
        }

        /**
         * 埋点 hh_tripfinish_price_ck
         */
        @JvmStatic
        fun trackTripFinishPriceClick(oid: String?) {
            val map = HashMap<String, Any?>()
            map["page"] = PAGE_TYPE_TRIP_END
            // Unlike the mask events, oid is put in unchanged and may be null. This event also
            // carries no business_id or carlevel.
            map["order_id"] = oid
            BusinessTracker.getInstance().trackEvent("hh_tripfinish_price_ck", map)
        }

        /**
         * bt_txt用于返回点击的按钮文案
         */
        @JvmStatic
        fun trackCommentMoreClick(bt_txt: String?) {
            val map = HashMap<String, Any?>()
            // The non-null assertion is reached only on the branch where StringUtils.isEmpty
            // returned false for bt_txt.
            map["bt_txt"] = if (StringUtils.isEmpty(bt_txt)) "" else bt_txt!!
            BusinessTracker.getInstance().trackEvent("hh_tripfinish_comt_more_ck", map)
        }

        /**
         * Same bt_txt handling as trackCommentMoreClick; only the event name differs.
         */
        @JvmStatic
        fun trackCommentDetailClick(bt_txt: String?) {
            val map = HashMap<String, Any?>()
            map["bt_txt"] = if (StringUtils.isEmpty(bt_txt)) "" else bt_txt!!
            BusinessTracker.getInstance().trackEvent("hh_tripfinish_comt_detail_ck", map)
        }

        /**
         * Same bt_txt handling again, for the submit event.
         */
        @JvmStatic
        fun trackCommentSubmitClick(bt_txt: String?) {
            val map = HashMap<String, Any?>()
            map["bt_txt"] = if (StringUtils.isEmpty(bt_txt)) "" else bt_txt!!
            BusinessTracker.getInstance().trackEvent("hh_tripfinish_comt_submit_ck", map)
        }

        /**
         * Sends the close event with no parameters.
         */
        @JvmStatic
        fun trackCommentCloseClick() {
            BusinessTracker.getInstance().trackEvent("hh_tripfinish_comt_close_ck")
        }

        /**
         * Defaults logicVersion to "old". For example, trackOfflineYetClick("trip_end") sends
         * page=trip_end and logic_version=old.
         */
        @JvmStatic
        fun trackOfflineYetClick(page: String) {
            trackOfflineYetClick(page, "old")
        }

        /**
         * Both overloads end here, so each offline-yet click is reported under the single event
         * hh_tripfinish_offyet_ck.
         */
        @JvmStatic
        fun trackOfflineYetClick(page: String, logicVersion: String) {
            val map = HashMap<String, Any?>()
            map["page"] = page
            map["logic_version"] = logicVersion
            BusinessTracker.getInstance().trackEvent("hh_tripfinish_offyet_ck", map)
        }

        fun trackDrunkClick(orderId: String?) {
            val map = HashMap<String, Any?>()
            // A null id leaves the order_id key out of the map rather than sending a null value;
            // the cancel and ok variants below do the same.
            if (orderId != null) {
                map["order_id"] = orderId
            }
            BusinessTracker.getInstance().trackEvent("hh_secur_pas_drunk_ck", map)
        }

        fun trackDrunkClickCancel(orderId: String?) {
            val map = HashMap<String, Any?>()
            if (orderId != null) {
                map["order_id"] = orderId
            }
            BusinessTracker.getInstance().trackEvent("hh_secur_pas_drunk_confirm_no_ck", map)
        }

        fun trackDrunkClickOk(orderId: String?) {
            val map = HashMap<String, Any?>()
            if (orderId != null) {
                map["order_id"] = orderId
            }
            BusinessTracker.getInstance().trackEvent("hh_secur_pas_drunk_confirm_yes_ck", map)
        }

        /**
         * hh_pas_verify_code_pg_sw
         */
        @JvmStatic
        fun trackPassVerifyCodeSwitch(oid: String?) {
            // Same empty-string substitution as the trip-finish mask events.
            val map = HashMap<String, Any?>()
            map["order_id"] =
                if (StringUtils.isEmpty(oid)) "" else oid
            BusinessTracker.getInstance().trackEvent("hh_pas_verify_code_pg_sw", map)
        }

        /**
         * hh_tripfinish_black_ck
         */
        @JvmStatic
        fun trackTripFinishBlackClick(page: String?, oid: String?) {
            // This method and the three black-card methods after it build identical maps (page,
            // business_id, order_id, carlevel) and differ only in event name. Here page and oid
            // may both be null and are sent unchanged.
            val map = HashMap<String, Any?>()
            map["page"] = page
            map["business_id"] = BusinessInfo.getInstance().businessId
            map["order_id"] = oid
            map["carlevel"] = BusinessInfo.getInstance().carLevel
            BusinessTracker.getInstance().trackEvent("hh_tripfinish_black_ck", map)
        }

        /**
         * hh_tripfinish_blackcard_sw
         */
        @JvmStatic
        fun trackTripFinishBlackCardSwitch(page: String?, oid: String?) {
            val map = HashMap<String, Any?>()
            map["page"] = page
            map["business_id"] = BusinessInfo.getInstance().businessId
            map["order_id"] = oid
            map["carlevel"] = BusinessInfo.getInstance().carLevel
            BusinessTracker.getInstance().trackEvent("hh_tripfinish_blackcard_sw", map)
        }

        /**
         * hh_tripfinish_blackcardcancel_ck
         */
        @JvmStatic
        fun trackTripFinishBlackCardCancel(page: String?, oid: String?) {
            val map = HashMap<String, Any?>()
            map["page"] = page
            map["business_id"] = BusinessInfo.getInstance().businessId
            map["order_id"] = oid
            map["carlevel"] = BusinessInfo.getInstance().carLevel
            BusinessTracker.getInstance().trackEvent("hh_tripfinish_blackcardcancel_ck", map)
        }

        /**
         * Reports the confirm choice on the same card whose cancel choice is reported above.
         */
        @JvmStatic
        fun trackTripFinishBlackCardOkClick(page: String?, oid: String?) {
            val map = HashMap<String, Any?>()
            map["page"] = page
            map["business_id"] = BusinessInfo.getInstance().businessId
            map["order_id"] = oid
            map["carlevel"] = BusinessInfo.getInstance().carLevel
            BusinessTracker.getInstance().trackEvent("hh_tripfinish_blackcardok_ck", map)
        }

        /**
         * questionText is non-null and is always sent; only order_id is optional.
         */
        fun trackInquirySwitch(orderId: String?, questionText: String) {
            val map = HashMap<String, Any?>()
            if (orderId != null) {
                map["order_id"] = orderId
            }
            // Set after the optional id, so ask_txt is present even when order_id is left out.
            map["ask_txt"] = questionText
            BusinessTracker.getInstance().trackEvent("hh_secur_dri_inquiry_sw", map)
        }

        /**
         * Here the question is optional and the answer is required, which is the reverse of
         * trackInquirySwitch.
         */
        fun trackInquiryAnswerClick(orderId: String?, questionText: String?, answerText: String) {
            val map = HashMap<String, Any?>()
            if (orderId != null) {
                map["order_id"] = orderId
            }
            // A null question leaves ask_txt out of the map instead of sending null.
            if (questionText != null) {
                map["ask_txt"] = questionText
            }
            // answer_txt is always present because answerText cannot be null.
            map["answer_txt"] = answerText
            BusinessTracker.getInstance().trackEvent("hh_secur_dri_inquiry_ck", map)
        }

        fun trackPassengerAddClick(orderId: String?) {
            val map = HashMap<String, Any?>()

            if (orderId != null) {
                map["order_id"] = orderId
            }

            BusinessTracker.getInstance().trackEvent("hh_trip_confirm_passadd_ck", map)
        }

        fun trackPassengerAddSwitch(orderId: String?) {
            val map = HashMap<String, Any?>()

            if (orderId != null) {
                map["order_id"] = orderId
            }

            BusinessTracker.getInstance().trackEvent("hh_trip_confirm_passadd_sw", map)
        }

        /**
         * emoji_id is sent as an Int, with no order id or page attached.
         */
        fun trackEmojiClick(emoji_id: Int) {
            val map = HashMap<String, Any?>()
            map["emoji_id"] = emoji_id
            BusinessTracker.getInstance().trackEvent("hh_tripfinish_comtemoji_card_ck", map)
        }

        /**
         * hh_trip_drunkcard_sw
         */
        @JvmStatic
        fun trackDrunkCardSwitch(oid: String?) {
            // A null oid leaves order_id out of the map; the same rule applies to
            // trackDrunkCardClick.
            val map = HashMap<String, Any?>()
            if (oid != null) {
                map["order_id"] = oid
            }
            BusinessTracker.getInstance().trackEvent("hh_trip_drunkcard_sw", map)
        }

        fun trackDrunkConfirmCardSwitch(orderId: String?) {
            val map = HashMap<String, Any?>()
            if (null!=orderId){
                map["order_id"] = orderId
            }
            BusinessTracker.getInstance().trackEvent("hh_secur_pas_drunk_confirm_card_sw", map)
        }



        /**
         * hh_trip_drunkcard_ck
         * @param oid
         */
        @JvmStatic
        fun trackDrunkCardClick(oid: String?) {
            // Pairs with trackDrunkCardSwitch: one reports that the card was shown, this one that
            // it was tapped, and both use the same optional order_id rule.
            val map = HashMap<String, Any?>()
            if (oid != null) {
                map["order_id"] = oid
            }
            BusinessTracker.getInstance().trackEvent("hh_trip_drunkcard_ck", map)
        }

    }



}
