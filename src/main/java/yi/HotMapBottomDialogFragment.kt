/*
 * Reuses the parent bottom-style dialog and only adjusts the views the parent builds, resizing the
 * image and enlarging the title.
 */
package yi

import android.widget.ImageView

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dimenToPx
import com.didi.sdk.tools.widgets.KfTextView

class HotMapBottomDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo = DialogServiceProvider.DialogInfo()) : HHDialogFragment(dialogInfo) {


    /**
     * Sets both layout dimensions to 150dp for a square image, then reassigns layoutParams so the
     * view applies them; a null parent view passes through unchanged.
     */
    override fun getImageView(): ImageView? {
        val result = super.getImageView()
        if (result != null) {
            val layoutParams = result.layoutParams
            layoutParams.height = R.dimen._150_dp.dimenToPx()
            layoutParams.width = R.dimen._150_dp.dimenToPx()
            result.layoutParams = layoutParams
        }
        return result
    }

    /**
     * Sets the title text size to 18; a missing title is returned as null.
     */
    override fun getTitleView(): KfTextView? {
        val result = super.getTitleView()
        if (result != null) {
            result.setTextSize(18f)
        }
        return result
    }

}
