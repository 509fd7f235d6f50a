/*
 * Builds a bottom-style dialog fragment. Before the base class sees the dialog info, the
 * constructor hides the header, centres the title and content, and gives every type-2 button a
 * 6-second countdown with onlyCloseForCountDownFinish set. The title and content overrides run the
 * base setup first, then reset text size and line spacing. setupButton records the type-2 button,
 * saves its label in the tag and lets it wrap to two lines. onCountDownTick rebuilds that button's
 * text from the saved label plus a countdown line, so it has no effect until setupButton has run.
 */
package dialog

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableString
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.BusinessConfig
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dimensionPx
import com.didi.sdk.tools.utils.TextUtil

class OrderGrabFailDialog(dialogInfo: DialogServiceProvider.DialogInfo = DialogServiceProvider.DialogInfo()) : HHDialogFragment(
    // The dialog info is adjusted before it is handed to the base dialog
    dialogInfo.apply {
        showHeader = 0

        titleGravity = Gravity.CENTER_HORIZONTAL
        contentGravity = Gravity.CENTER_HORIZONTAL

        /**
         * A null button list leaves the info unchanged, and buttons of any other type keep their
         * own settings.
         */
        button?.forEach { info ->
            if (info.type == 2) {
                info.btnCountDown = 6
                info.onlyCloseForCountDownFinish = true
            }
        }
    }
) {
    // Holds the last type-2 button passed to setupButton, and stays null when there is none, so
    // countdown ticks then do nothing.
    var cancelButton: TextView? = null

    override fun setupContent(content: String?, highlightColor: String?, contentGravity: Int, contentMaxLineCount: Int, titleViewShown: Boolean): Boolean {
        val r = super.setupContent(content, highlightColor, contentGravity, contentMaxLineCount, titleViewShown)

        getContentTextView()?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen._14_dp).toFloat())
            // On API 28 and later the line height is set exactly. Older versions instead add fixed
            // extra spacing with a multiplier of 1.
            if (Build.VERSION.SDK_INT >= 28) {
                lineHeight = resources.getDimensionPixelSize(R.dimen._20_dp)
            } else {
                setLineSpacing(resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(), 1f)
            }
            (layoutParams as? LinearLayout.LayoutParams)?.let {
                it.topMargin = resources.getDimensionPixelSize(R.dimen._8_dp)

                requestLayout()
            }
        }

        return r
    }

    override fun setupTitle(title: String?, highlightColor: String?, titleGravity: Int): Boolean {
        val r = super.setupTitle(title, highlightColor, titleGravity)

        getTitleTextView()?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen._18_dp).toFloat())
            if (Build.VERSION.SDK_INT >= 28) {
                lineHeight = resources.getDimensionPixelSize(R.dimen._25_dp)
            } else {
                setLineSpacing(resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(), 1f)
            }
        }

        return r
    }

    override fun onCountDownTick(timeLeftInSecond: Int) {
        cancelButton?.run {
            setLineSpacing(dimensionPx(R.dimen._2_dp), 1f)

            // The tag holds the original label stored by setupButton, because this method
            // overwrites the visible text on every tick.
            val text = tag as String
            val countDownText = resources.getString(R.string.hh_orderselector_auto_dismiss_in_few_seconds, "$timeLeftInSecond")
            // For example, a label "Cancel" with 5 seconds left gives "Cancel", a newline and the
            // formatted countdown string containing "5". This fills the two lines the button
            // allows.
            val spannableString = SpannableString("$text\n$countDownText")
            // 大标题
            TextUtil.applyTitleStyle(spannableString, text)
            // 小标题
            TextUtil.applyTextSize(spannableString, countDownText, dimensionPx(R.dimen._12sp))

            this.text = spannableString
        }
    }

    override fun setupButton(button: TextView, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) {
        super.setupButton(button, buttonInfo)

        if (buttonInfo.type == 2) {
            button.tag = button.text
            cancelButton = button

            button.layoutParams.height = button.resources.getDimensionPixelSize(R.dimen._60_dp)
            button.isSingleLine = false
            button.maxLines = 2
            button.setTypeface(null, Typeface.NORMAL)

            // Posting waits until the button has been laid out, so that applyRoundCorners reads a
            // real measuredHeight.
            button.post { applyRoundCorners(button) }
        }
    }

    companion object {
        fun applyRoundCorners(view: TextView) {
            (view.background as? GradientDrawable)?.run {
                // The radius is left untouched when BusinessConfig reports corner radius as
                // disabled, or when the background is not a GradientDrawable.
                if (!BusinessConfig.getInstance().isCornerRadiusDisabled()) {
                    // Half of the measured height gives a pill-shaped background
                    cornerRadius = (view.measuredHeight shr 1).toFloat()
                    view.background = this
                }
            }
        }
    }
}
