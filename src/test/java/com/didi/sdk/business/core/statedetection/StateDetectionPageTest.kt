/*
 * Robolectric tests for the row list of StateDetectionActivity: each kind of item passed to show
 * gets its own view binder, and the tests check the bound views and what taps start. One activity
 * is built for each test instance. rows() shows the items, then measures and lays out the
 * RecyclerView at 1080 by 20000 pixels, so every row has a view holder before it is looked up by
 * position. Started activities are read back from the shadow application, where a null next
 * activity proves that a tap opened nothing. Rebinding tests call rows() twice and check that the
 * same holder resets the views it had changed.
 */
package com.didi.sdk.business.core.statedetection

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse.Data.HotSpot
import com.didi.sdk.tools.utils.ClickUtil
import com.peltelin.driver.TestLooper.await
import model.LowDealRateModel
import model.StateItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import pl.SettingItems
import pl.FixItems
import ul.SolidItemViewBinder
import ul.StrokeItemViewBinder
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StateDetectionPageTest {
    private val controller = Robolectric.buildActivity(StateDetectionActivity::class.java).setup()
    private val page = controller.get()
    /**
     * The shadow application records each activity started from the page, in order.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    /** The click filter remembers the last click across tests, whose clocks all start over. */
    @Before
    fun forgetTheLastClick() {
        // setLong with a null receiver writes the static field. A zero stamp means no earlier
        // click is remembered when the test begins.
        ClickUtil::class.java.getDeclaredField("last").apply { isAccessible = true }.setLong(null, 0L)
    }

    private fun rows(vararg items: Any): RecyclerView {
        page.show(items.toList())
        val list = page.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as RecyclerView }
        // The 20000 pixel height lets every row in these small lists be laid out, so no holder is
        // missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return list
    }

    /**
     * Writes a 3 by 2 PNG to a temp file and returns its path, giving a detail a local icon to
     * load.
     */
    private fun icon() = File.createTempFile("icon", ".png").apply {
        outputStream().use { Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.path

    /**
     * The !! fails the test at once if the row at that position was not laid out.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun solidAndStrokeChecksOpenTheirPage() {
        // Item a is solid with a url, b uses the stroke style with an empty url, and c's button
        // has null text.
        val list = rows(
            FixItems.Item("a", "Solid", "c", FixItems.Button("Fix", "https://fix.test/a")),
            FixItems.Item("b", "Stroke", "c", FixItems.Button("Fix", ""), style = "stroke"),
            FixItems.Item("c", "No button", "c", FixItems.Button(null, "https://fix.test/c")),
        )
        assertTrue(list.row(0) is SolidItemViewBinder.ViewHolder)
        assertTrue(list.row(1) is StrokeItemViewBinder.ViewHolder)
        assertEquals("Stroke", list.row(1).itemView.text(R.id.tx_title))
        // A button with null text hides the setting button.
        assertEquals(View.GONE, list.row(2).itemView.findViewById<View>(R.id.bt_setting).visibility)

        list.row(0).itemView.findViewById<View>(R.id.bt_setting).performClick()
        assertEquals("https://fix.test/a", app.nextStartedActivity.dataString)
        // The stroke binder opens nothing for an empty url.
        list.row(1).itemView.findViewById<View>(R.id.bt_setting).performClick()
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun settingsCheckOpensAppSettings() {
        val list = rows(SettingItems.Item("s", "Location", "off", FixItems.Button("Open")))
        assertEquals("Open", list.row(0).itemView.text(R.id.bt_setting))
        list.row(0).itemView.findViewById<View>(R.id.bt_setting).performClick()
        val intent = app.nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:" + page.packageName, intent.dataString)
    }

    @Test
    fun stateCheckToastsWhenThePageResumes() {
        val list = rows(StateItems.Item("1", "GPS", "weak", StateItems.Button("Check")))
        assertEquals("GPS", list.row(0).itemView.text(R.id.tx_title))
        // Moves the clock forward one second before the click, so the click filter lets the tap
        // through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        list.row(0).itemView.findViewById<View>(R.id.bt_setting).performClick()
        // The tap itself shows no toast. The success toast appears once a StateDetectionActivity
        // resumes, here a second one built right after.
        assertNull(ShadowToast.getLatestToast())
        Robolectric.buildActivity(StateDetectionActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page.getString(R.string.hh_state_detection_new_state_detect_message_notify_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun stateCheckToastsOnlyOnTheFirstResume() {
        val list = rows(StateItems.Item("1", "GPS", "weak", StateItems.Button("Check")))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        list.row(0).itemView.findViewById<View>(R.id.bt_setting).performClick()
        // The extra pause and resume must not add a second toast.
        Robolectric.buildActivity(StateDetectionActivity::class.java).setup().pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun lowDealRateRowShowsItsLinkWhenReboundWithOne() {
        // The first item has a null link. Rebinding the same holder with a linked item must make
        // the see text and arrow visible again.
        val list = rows(LowDealRateModel.Item("e", "No link", "rate", LowDealRateModel.Detail("9", "See", null), emptyList()))
        val holder = list.row(0)
        rows(LowDealRateModel.Item("d", "Low", "rate", LowDealRateModel.Detail("9", "See", "https://deal.test"), emptyList()))
        // Being the same holder object proves the view was reused, not rebuilt.
        assertTrue(list.row(0) === holder)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.tx_bottom_see).visibility)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.iv_more).visibility)
    }

    @Test
    fun lowDealRateRowShowsItsDetailsAndOpensItsLink() {
        val two = listOf(LowDealRateModel.Data("L", "l"), LowDealRateModel.Data("R", "r"))
        val list = rows(
            LowDealRateModel.Item("d", "Low", "rate", LowDealRateModel.Detail("9", "See", "https://deal.test", icon()), two),
            LowDealRateModel.Item("e", "No link", "rate", LowDealRateModel.Detail("9", "See", null), two.take(1)),
        )
        val row = list.row(0).itemView
        // With two data entries the single-detail block is gone and the two-column block shows its
        // values.
        assertEquals(View.GONE, row.findViewById<View>(R.id.ll_detail_content_one).visibility)
        assertEquals("R", row.text(R.id.tx_data_title_two_right))
        // The icon loads asynchronously from the file, so the test waits for a drawable before
        // tapping.
        await { row.findViewById<ImageView>(R.id.iv_icon).drawable != null }
        row.findViewById<View>(R.id.ll_content_bottom).performClick()
        assertEquals("https://deal.test", app.nextStartedActivity.dataString)

        val noLink = list.row(1).itemView
        // With one data entry and no link, the single-detail block is shown and the see text is
        // hidden.
        assertEquals(View.VISIBLE, noLink.findViewById<View>(R.id.ll_detail_content_one).visibility)
        assertEquals(View.GONE, noLink.findViewById<View>(R.id.tx_bottom_see).visibility)
        noLink.findViewById<View>(R.id.ll_content_bottom).performClick()
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun hotSpotShowsThreeLabelsAndNavigates() {
        // Four labels, each with the background colour string "bad colour". Only three are shown,
        // and the bad colour does not stop binding.
        val labels = (1..4).map { HotSpot.Label("t$it", "#FF0000", "bad colour") }
        // With these last two arguments, the recommend block is hidden and the divider is
        // invisible.
        val list = rows(HotSpot(30.5, 114.25, "Station", "1 km", labels, null, false))
        val row = list.row(0).itemView
        assertEquals(3, row.findViewById<LinearLayout>(R.id.ll_labels).childCount)
        assertEquals(View.GONE, row.findViewById<View>(R.id.ll_recommend).visibility)
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.line).visibility)
        row.findViewById<View>(R.id.tv_navi_btn).performClick()
        val intent = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The navigation intent is a geo URI that starts with the latitude and longitude.
        assertTrue(intent.dataString!!.startsWith("geo:30.5,114.25"))
    }

    @Test
    fun hotSpotReboundWithoutLabelsShowsNone() {
        val list = rows(HotSpot(1.0, 2.0, "A", "1 km", listOf(HotSpot.Label("t", "#FF0000", "#FFFFFF"))))
        val holder = list.row(0)
        // Rebinding without labels must remove the label views added by the first binding.
        rows(HotSpot(1.0, 2.0, "B", "2 km"))
        assertTrue(list.row(0) === holder)
        assertEquals(0, holder.itemView.findViewById<LinearLayout>(R.id.ll_labels).childCount)
    }

    @Test
    fun hotSpotDialogClosesWhenThePageIsRecreated() {
        // Tapping a hot-spot row opens a dialog tagged HOT_MAP_DIALOG. After recreate, no fragment
        // with that tag remains.
        rows(HotSpot(1.0, 2.0, "Station")).row(0).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.findFragmentByTag(StateDetectionActivity.HOT_MAP_DIALOG) != null)
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(StateDetectionActivity.HOT_MAP_DIALOG))
    }
}
