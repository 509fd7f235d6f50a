/*
 * Loads and edits a user's commute reminder settings for a trip-reminder view. loadCommuteInfo
 * fetches the to-work time, the to-home time and the push switch through CommuteInfoModel, then
 * fills the view. Each of the three update methods builds a changed CommuteParam and sends it
 * through fetchCommuteInfo. That method shows loading and updates the view only after the server
 * reports errno 0. Every callback checks mTargetView.isDetached before touching the view, so
 * responses that arrive after the view is gone are dropped.
 */
package com.sdk.address.commute.presenter

import android.content.Context
import android.text.TextUtils

import com.didi.sdk.util.ToastHelper
import com.sdk.address.R
import com.sdk.address.util.LogUtil
import com.sdk.address.util.NetworkErrorUtil
import com.sdk.address.util.TripRemindTips
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.commute.CommuteParam
import com.sdk.poibase.model.commute.CommuteResult

import model.CommuteInfoModel

import callback.Callback

import java.io.IOException

class TripRemindPresenter(private val mTargetView: TripRemindContract.View, private val mContext: Context, private val mAddressParam: AddressParam<*, *>) : TripRemindContract.Presenter {
    private val mCommuteInfoModel: CommuteInfoModel = CommuteInfoModel(mContext)
    /**
     * This is built once from mAddressParam, and every request starts from it; the update methods
     * set fields only on the value returned by clone().
     */
    private val mCommuteParam: CommuteParam = CommuteParam.getCommuteParam(mAddressParam)
    override fun loadCommuteInfo() {
        LogUtil.debug(TAG, "getCommuteInfo()")
        mCommuteInfoModel.getCommuteInfo(mCommuteParam, object : Callback<CommuteResult?> {
            override fun onSuccess(commuteResult: CommuteResult?) {
                LogUtil.debug(TAG, "onSuccess() commuteResult== $commuteResult")
                // A null result or missing commuteInfo goes through onFail(null), so the view gets
                // onCommuteInfoLoaded(false) just as it does on a network error.
                val commuteInfo = commuteResult?.commuteInfo ?: run {
                    onFail(null)
                    return
                }
                if (commuteResult.errno != 0) {
                    onFail(null)
                    return
                }
                if (mTargetView.isDetached) {
                    return
                }
                // Blank times are skipped, so the view keeps whatever it showed before.
                if (!TextUtils.isEmpty(commuteInfo.toWorkTime)) {
                    mTargetView.setToWorkTime(commuteInfo.toWorkTime)
                }
                if (!TextUtils.isEmpty(commuteInfo.toHomeTime)) {
                    mTargetView.setToHomeTime(commuteInfo.toHomeTime)
                }
                // Only the value 1 counts as on; 0 or any other number shows the switch off.
                mTargetView.setPushSwitch(commuteInfo.isTripMessageTipsOpen == 1)
                mTargetView.onCommuteInfoLoaded(true)
            }

            override fun onFail(e: IOException?) {
                LogUtil.debug(TAG, "onFail() Error: $e")
                if (mTargetView.isDetached) {
                    return
                }
                mTargetView.onCommuteInfoLoaded(false)
            }
        })
    }

    override fun updateHomeTime(oldTime: String, newTime: String?) {
        LogUtil.debug(TAG, "updateHomeTime() oldTime== $oldTime  newTime== $newTime")
        // Nothing is sent for a null or empty newTime or, below, for one equal to oldTime, so an
        // unchanged pick costs no request.
        if ((newTime == null) || newTime.isEmpty()) {
            return
        }
        if (TextUtils.equals(oldTime, newTime)) {
            return
        }
        val clone = mCommuteParam.clone()
        clone.toHomeTime = newTime
        // The view shows the new time only after the server accepts it; otherwise it keeps the old
        // time.
        fetchCommuteInfo(clone) { mTargetView.setToHomeTime(newTime) }
    }

    override fun updateWorkTime(oldTime: String, newTime: String?) {
        LogUtil.debug(TAG, "updateWorkTime() oldTime== $oldTime  newTime== $newTime")
        if ((newTime == null) || newTime.isEmpty()) {
            return
        }
        if (TextUtils.equals(oldTime, newTime)) {
            return
        }
        val clone = mCommuteParam.clone()
        clone.toWorkTime = newTime
        fetchCommuteInfo(clone) { mTargetView.setToWorkTime(newTime) }
    }

    override fun updatePushSwitch(isSwitchOn: Boolean) {
        val clone = mCommuteParam.clone()
        // The switch is encoded as 1 for on and 0 for off.
        clone.commute_push_switch = if (isSwitchOn) 1 else 0
        fetchCommuteInfo(clone) {
            mTargetView.setPushSwitch(isSwitchOn)
            // The same 1 or 0 is stored locally under the current city and user id, and only after
            // the server accepts the change.
            TripRemindTips.saveTripRemindSwitch(TripRemindTips.getCityId(), TripRemindTips.getUserId(), clone.commute_push_switch)
        }
    }

    // Sends the changed commute settings and runs onSuccessCallback once the server accepts them.
    private fun fetchCommuteInfo(commuteParam: CommuteParam, onSuccessCallback: () -> Unit) {
        LogUtil.debug(TAG, "getCommuteInfo()")
        mTargetView.showLoading(true)
        mCommuteInfoModel.updateCommuteInfo(commuteParam, object : Callback<CommuteResult?> {
            override fun onSuccess(commuteResult: CommuteResult?) {
                LogUtil.debug(TAG, "onSuccess() commuteResult== $commuteResult")
                if ((commuteResult == null) || (commuteResult.errno != 0)) {
                    onFail(null)
                    return
                }
                // When the view is detached, this returns before hideLoading and the callback, so
                // the view is left untouched.
                if (mTargetView.isDetached) {
                    return
                }
                mTargetView.hideLoading()
                onSuccessCallback.invoke()
            }

            override fun onFail(e: IOException?) {
                LogUtil.debug(TAG, "onFail() Error: $e")
                if (mTargetView.isDetached) {
                    return
                }
                mTargetView.hideLoading()
                // NetworkErrorUtil's classification of the exception decides whether the
                // network-error toast or the generic error toast is shown.
                if (NetworkErrorUtil.isNetworkError(e)) {
                    ToastHelper.showToast(mContext, R.string.poi_one_address_error_net)
                } else {
                    ToastHelper.showToast(mContext, R.string.poi_one_address_error_message)
                }
            }
        })
    }

    companion object {
        private const val TAG = "TripRemindPresenter"
    }
}
