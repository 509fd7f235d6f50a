/*
 * Checks the payment rows that show deductions and coupons. KfPaymentCouponView and
 * UniversalTopAreaAdapter turn TotalFeeItem models into views and publish the user's choices as
 * UniversalMainPayIntent values on a PublishSubject. The subject is subscribed before any view
 * receives it, so every intent lands in intents in the order it was sent. Views are measured and
 * laid out at a fixed 800 by 1200 so rows are bound without a window pass.
 */
package com.peltelin.driver.acct

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didichuxing.omega.sdk.Omega
import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.UniversalTopAreaAdapter
import com.kf.universal.pay.onecar.view.kf.KfPaymentCouponView
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PayRowsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val intents = mutableListOf<UniversalMainPayIntent>()
    /**
     * A PublishSubject does not replay to late subscribers, so subscribing here, at creation,
     * catches every emission.
     */
    private val subject = PublishSubject.create<UniversalMainPayIntent>().apply { subscribe { intents.add(it) } }

    /**
     * Builds a row model. deductionStatus 1 marks the row as already selected, as the first test
     * shows.
     */
    private fun item(channel: Int, checkbox: Boolean, status: Int, url: String? = null) = TotalFeeItem().apply {
        channelId = channel; isShowDeductionCheckbox = checkbox; deductionStatus = status; deductionURL = url
        name = "row $channel"; value = "-3"
    }

    /**
     * Measuring and laying out by hand makes the RecyclerView bind its rows, so childCount and
     * getChildAt work right after.
     */
    private fun show(list: RecyclerView) {
        activity.setContentView(list, FrameLayout.LayoutParams(800, 1200))
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 1200)
    }

    @Test
    fun couponRowsSelectDeductionsAndOpenLinks() {
        val view = KfPaymentCouponView(activity)
        val opened = mutableListOf<String>()
        view.setPublishSubject(subject)
        view.setItems(listOf(item(177, true, 1), item(5, false, 0, "https://127.0.0.1/coupon"))) { opened.add(it) }
        show(view)
        assertEquals(2, view.childCount)
        // a selected row adds its channel as it shows
        assertEquals(listOf(UniversalMainPayIntent.AddChannelID(177)), intents)
        // Clicking the selected row first removes its channel and then reports the checkbox as
        // unchecked, in that order.
        view.getChildAt(0).performClick()
        assertEquals(listOf(UniversalMainPayIntent.RemoveChannelID(177), UniversalMainPayIntent.CheckBoxClick(177, false)), intents.drop(1))
        // A row without a checkbox passes its deductionURL to the lambda given to setItems.
        view.getChildAt(1).performClick()
        assertEquals(listOf("https://127.0.0.1/coupon"), opened)
        // The click also records a tracking event in Omega's event list.
        assertTrue(Omega.getEvents().any { it.name == "kf_pay_deduction_ck" })
    }

    @Test
    fun topAreaLinkOpensTheMarketingPageWithTheFlags() {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = UniversalTopAreaAdapter(activity, listOf(item(119, true, 0, "https://127.0.0.1/m?a=1")))
        adapter.setPublishSubject(subject)
        // The use_reward flag added to the link carries this value.
        adapter.setUseReward(0)
        list.adapter = adapter
        show(list)
        // The link control is reached by position: the third child of the first child of the row's
        // top_area_view.
        val row = list.getChildAt(0).findViewById<View>(R.id.top_area_view) as android.view.ViewGroup
        ((row.getChildAt(0) as android.view.ViewGroup).getChildAt(2)).performClick()
        // The flags are appended after the link's own query, joined with &.
        assertEquals(listOf(UniversalMainPayIntent.DeductionClick("https://127.0.0.1/m?a=1&use_reward=0&use_save_card=1")), intents)
    }
}
