/*
 * Routes an intercept request to an action chosen by the model's type: opening a page, starting
 * face verification, opening an interrupt URL, or showing a recording dialog. Actions run against
 * the top activity, or the current one if there is none. The Boolean result tells the caller
 * whether an action was started. Face verification reports its outcome later, through the
 * parameter's callback.
 */
package com.didi.sdk.business.core.carstatus.common

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.BusinessPageResolver
import com.didi.sdk.business.api.AppHolder
import com.didi.sdk.business.api.FaceVerifyApi
import com.didi.sdk.business.api.FaceVerifyService
import com.didi.sdk.business.core.carstatus.api.model.InterceptParam
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.TextUtil
import kotlin.jvm.JvmStatic

object CommonInterceptProcessor {
    /**
     * Returns false for null input, a missing model, an unknown type, or missing target data or
     * activity; returns true once an action starts.
     */
    @JvmStatic
    fun intercept(param: InterceptParam?): Boolean {
        if (param == null) return false
        val interceptModel = param.interceptModel ?: return false

        // The fallback may still be null; the availability checks in types 1 to 4 and 7 catch that
        // before the activity is used.
        var activity = AppHolder.getInstance().topActivity()
        if (activity == null) {
            activity = AppHolder.getInstance().currentActivity()
        }

        when (interceptModel.type) {
            // Types 1 to 3 share one path: they open the model's page with the caller's extra.
            1, 2, 3 -> {
                if (interceptModel.page == null || ActivityUtils.isActivityUnavailable(activity)) {
                    return false
                }
                BusinessApi.getInstance().openPage(
                    activity!!,
                    interceptModel.page,
                    param.extra
                )
            }

            // Needs no activity, and true here only means verification began; the result arrives
            // later via faceVerifyCallback, which may be null.
            5 -> {
                val data = interceptModel.otherData ?: return false
                // fall back to the default biz code when none is given
                FaceVerifyService.getInstance().startFaceVerify(FaceVerifyApi.Request.Builder()
                    .setBizCode(if (data.bizCode > 0) data.bizCode else 80000)
                    .setFaceSession(data.faceSession)
                    .build()) { result ->
                    param.faceVerifyCallback?.onResult(result.isSuccess)
                }
            }

            4 -> {
                val data = interceptModel.otherData
                if (TextUtil.isEmpty(data?.interruptUrl) || ActivityUtils.isActivityUnavailable(
                        activity
                    )
                ) {
                    return false
                }
                BusinessPageResolver.getInstance()
                    .openInterruptPage(activity!!, data?.interruptUrl ?: "")
            }

            7 -> {
                if (ActivityUtils.isActivityUnavailable(activity)) {
                    return false
                }
                // The safe cast passes null when the activity is not a FragmentActivity.
                AudioRecordService.getInstance()
                    .showRecordDialog((activity as? FragmentActivity), null)
            }

            else -> return false
        }
        return true
    }
}
