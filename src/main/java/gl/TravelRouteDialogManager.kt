/*
 * Fetches a suggested-route dialog model for a trip and shows it as a dialog fragment on the
 * current top activity. queryTravelRoute shows a loading indicator and sends the request. On a
 * valid response it hands the model to showDialog; on any failure it shows a toast instead. The
 * shared mDialogFragment reference is set after a dialog is shown. It is cleared either by
 * dismissDialog or by the fragment's dismiss listener, and showDialog reads it to avoid opening a
 * second dialog while one is showing.
 */
package gl

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import bl.TravelRouteRequest
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.AppHolder
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ToastService
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.TextUtil
import dl.TravelRouteDialogFragment
import kotlin.jvm.JvmStatic

object TravelRouteDialogManager {
    const val TAG = "TravelRouteDialogManager -> "
    /**
     * Single slot for the last shown dialog, shared by showDialog, dismissDialog and
     * DismissListener.
     */
    private var mDialogFragment: TravelRouteDialogFragment? = null

    /**
     * 关闭正在展示的dialog
     */
    @JvmStatic
    fun dismissDialog() {
        val dialogFragment = mDialogFragment
        // Only a referenced dialog that reports it is showing gets dismissed and cleared; a
        // non-null reference that is not showing stays in place.
        if (null != dialogFragment && (dialogFragment == null || dialogFragment.isShowing())) {
            mDialogFragment?.dismiss()
            mDialogFragment = null
        }
    }

    @JvmStatic
    fun queryTravelRoute(travelId: String?) {
        // A null or empty id returns before the loading indicator appears, so no dismissLoading
        // call is owed.
        if (TextUtil.isEmpty(travelId)) {
            return
        }
        BusinessApi.loadingHelper().showLoading()
        TravelRouteRequest().queryRoute(travelId, object : NetRequestCallback<SFCQueryRouteResponse> {
            override fun onReceiveResponse(s: String?, sfcQueryRouteResponse: SFCQueryRouteResponse?) {
                // Both callbacks hide the loading indicator first, so every finished request
                // removes it whatever the outcome.
                BusinessApi.loadingHelper().dismissLoading()
                // A missing model or any nonzero errno counts as failure; for example, errno 0
                // with a null routeDialogModel still only shows a toast, whose errmsg may be null.
                if (sfcQueryRouteResponse?.routeDialogModel == null || sfcQueryRouteResponse.errno != 0) {
                    ToastService.getInstance().showToast(if (sfcQueryRouteResponse != null) sfcQueryRouteResponse.errmsg else null)
                    return
                }
                showDialog(travelId, sfcQueryRouteResponse.routeDialogModel)
            }

            override fun onReceiveError(s: String?, baseNetResponse: BaseNetResponse?) {
                BusinessApi.loadingHelper().dismissLoading()
                ToastService.getInstance().showToast(if (baseNetResponse != null) baseNetResponse.errmsg else null)
            }
        })
    }

    /**
     *
     * 展示dialog
     * @param travelId 行程id
     * @param dialogModel 行程建议路线数据模型
     */
    private fun showDialog(travelId: String, dialogModel: SFCRouteDialogModel) {
        val currentFragment = mDialogFragment
        // Returns early when the referenced dialog is still showing, so repeated queries do not
        // stack dialogs.
        if (null != currentFragment && currentFragment.isShowing()) {
            AppLogger.getLogger().logInfo(TAG, "HomeDmcCenterDialogFragment isShowing")
            return
        }
        val topActivity: Activity? = AppHolder.getInstance().topActivity
        if (ActivityUtils.isIllegal(topActivity)) {
            AppLogger.getLogger().logInfo(TAG, "HomeDmcCenterDialogFragment topActivity is illegal")
            return
        }
        var fragmentManager: FragmentManager? = null
        // Only a FragmentActivity supplies supportFragmentManager; any other activity leaves it
        // null and the method exits below.
        if (topActivity is FragmentActivity) {
            fragmentManager = topActivity.supportFragmentManager
        }
        if (null == fragmentManager) {
            AppLogger.getLogger().logInfo(TAG, "HomeDmcCenterDialogFragment topActivity not is FragmentActivity, or fragmentManager == null")
            return
        }
        val dialogFragment: TravelRouteDialogFragment = TravelRouteDialogFragment.Companion.newInstance(travelId, dialogModel)
        // The listener clears mDialogFragment when the dialog closes, so a stale reference cannot
        // block the next showDialog.
        dialogFragment.setOnDismissListener(DismissListener())
        dialogFragment.show(fragmentManager)
        mDialogFragment = dialogFragment
    }

    private class DismissListener : TravelRouteDialogFragment.OnDismissListener {
        override fun onDismiss() {
            mDialogFragment = null
        }
    }
}
